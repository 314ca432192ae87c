package app.callbacks;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.billing.BillingViewModel;
import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory;
import org.koin.androidx.viewmodel.factory.StateViewModelFactory;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ViewModelParameter;

/**
 * Resolves the {@link BillingViewModel} instance from the dependency container.
 */
public final class ViewModelResolver extends Lambda implements Function0 {
    /**
     * Only activity and owner are kept. The qualifier, parameters and scope constructor arguments
     * are ignored.
     */
    public final ComponentActivity activity;
    public final Function0 owner;

    /**
     * Constructs a new resolver.
     *
     * @param activity the activity the view model belongs to
     * @param qualifier an optional qualifier of the view model
     * @param parameters a callback supplying the view model parameters
     * @param owner a callback supplying the view model owner
     * @param scope a callback supplying the scope
     */
    public ViewModelResolver(ComponentActivity activity, Qualifier qualifier, Function0 parameters, Function0 owner, Function0 scope) {
        super(0);
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public ViewModel invoke() {
        // Obtain the `ComponentActivity` instance used to create the view model.
        ComponentActivity obj = activity;

        // Obtain the callback supplying the view model owner.
        Function0 owner = this.owner;

        // Obtain the type of the view model to be created.
        KClass viewModelClass = JvmClassMappingKt.getKotlinClass(BillingViewModel.class);

        // Use the activity's own container if it has one, else the global one.
        Koin container;
        // A container owned by the activity takes precedence over the global one. Without either,
        // resolution fails.
        if (obj instanceof KoinComponent) {
            container = ((KoinComponent) obj).getKoin();
        } else {
            container = GlobalContext.INSTANCE.getOrNull();
            if (container == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
        }
        // Factories need the root scope, so a registry without one stops resolution here.
        Scope scope = container.getScopeRegistry().getRootScope();
        if (scope == null) {
            throw new IllegalStateException("No root scope".toString());
        }
        // The owner is invoked on each resolution and supplies the store that the provider caches
        // in.
        ViewModelOwner viewModelOwner = (ViewModelOwner) owner.invoke();

        // No qualifier or initial state is passed, so the store holds one instance per class.
        // Repeated calls return the same view model while the store lives.
        ViewModelParameter parameters = new ViewModelParameter<>(viewModelClass, null, null, null, viewModelOwner.getStore(), viewModelOwner.getStateRegistry());
        // Create the view model provider and get the view model from it.
        ViewModelProvider viewModelProvider = new ViewModelProvider(parameters.getViewModelStore(), parameters.getRegistryOwner() != null && parameters.getInitialState() != null ? new StateViewModelFactory<>(scope, parameters) : new DefaultViewModelFactory<>(scope, parameters));
        KClass clazz = parameters.getClazz();
        Class javaClass = JvmClassMappingKt.getJavaClass(clazz);

        Qualifier qualifier = parameters.getQualifier();
        // A qualifier becomes the store key, so differently qualified instances of one class can
        // coexist.
        ViewModel viewModel = parameters.getQualifier() != null ? viewModelProvider.get(String.valueOf(qualifier), javaClass) : viewModelProvider.get(javaClass);

        return viewModel;
    }
}
