package app.callbacks;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.billing.BillingViewModel;
import app.callables.Action0;
import app.component.ContainerOwner;
import app.di.Container;
import app.factories.DefaultViewModelFactory;
import app.factories.StateViewModelFactory;
import app.filter.Matcher2;
import app.functions.ArityFunction;
import app.functions.ClassRef;
import app.functions.ClassRefs;
import app.global.GlobalContainer;
import app.qualifier.Qualifier;
import app.registry.ScopeRegistry;
import app.scope.Scope;
import app.viewmodel.ViewModelOwner;
import app.viewmodel.ViewModelParameters;

/**
 * Resolves the {@link BillingViewModel} instance from the dependency container.
 */
public final class ViewModelResolver extends ArityFunction implements Action0 {
    /**
     * Only activity and owner are kept. The qualifier, parameters and scope constructor arguments
     * are ignored.
     */
    public final ComponentActivity activity;
    public final Action0 owner;

    /**
     * Constructs a new resolver.
     *
     * @param activity the activity the view model belongs to
     * @param qualifier an optional qualifier of the view model
     * @param parameters a callback supplying the view model parameters
     * @param owner a callback supplying the view model owner
     * @param scope a callback supplying the scope
     */
    public ViewModelResolver(ComponentActivity activity, Qualifier qualifier, Action0 parameters, Action0 owner, Action0 scope) {
        super(0);
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public ViewModel invoke() {
        // Obtain the `ComponentActivity` instance used to create the view model.
        ComponentActivity obj = activity;

        // Obtain the callback supplying the view model owner.
        Action0 owner = this.owner;

        // Obtain the type of the view model to be created.
        Matcher2 matcher = ClassRefs.of(BillingViewModel.class);

        // Use the activity's own container if it has one, else the global one.
        Container container;
        // A container owned by the activity takes precedence over the global one. Without either,
        // resolution fails.
        if (obj instanceof ContainerOwner) {
            container = ((ContainerOwner) obj).getContainer();
        } else {
            container = GlobalContainer.instance;
            if (container == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
        }
        // Factories need the root scope, so a registry without one stops resolution here.
        Scope scope = (Scope) ((ScopeRegistry) container.registry).rootScope;
        if (scope == null) {
            throw new IllegalStateException("No root scope".toString());
        }
        // The owner is invoked on each resolution and supplies the store that the provider caches
        // in.
        ViewModelOwner viewModelOwner = (ViewModelOwner) owner.invoke();

        // No qualifier or initial state is passed, so the store holds one instance per class.
        // Repeated calls return the same view model while the store lives.
        ViewModelParameters parameters = new ViewModelParameters<>(matcher, null, null, null, viewModelOwner.store, viewModelOwner.owner);
        // Create the view model provider and get the view model from it.
        ViewModelProvider viewModelProvider = new ViewModelProvider(parameters.viewModelStore, parameters.registryOwner != null && parameters.initialState != null ? new StateViewModelFactory<>(scope, parameters) : new DefaultViewModelFactory<>(scope, parameters));
        Matcher2 matcher2 = parameters.clazz;
        Class javaClass = ((ClassRef) matcher2).javaClass();

        Qualifier qualifier = parameters.qualifier;
        // A qualifier becomes the store key, so differently qualified instances of one class can
        // coexist.
        ViewModel viewModel = parameters.qualifier != null ? viewModelProvider.get(String.valueOf(qualifier), javaClass) : viewModelProvider.get(javaClass);

        return viewModel;
    }
}
