package app.callbacks;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ViewModelOwner;

/**
 * Provides a {@link ViewModelOwner} built from the given activity and its view model store.
 */
public final class StoreOwnerProvider extends Lambda implements Function0 {

    /**
     * The activity used to provide the view model owner.
     */
    public final ComponentActivity activity;

    /**
     * Constructs a new provider for the given activity.
     *
     * @param activity the activity used to provide the view model owner
     */
    public StoreOwnerProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public ViewModelOwner invoke() {
        // This reads the store on each invoke. The activity must already be attached to its
        // application, or getViewModelStore throws.
        ComponentActivity storeOwner = activity;

        // Get the `ViewModelStore` instance from the `ComponentActivity`.
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();

        // Create and return a new owner with the obtained `ViewModelStore` and `ComponentActivity`.
        return new ViewModelOwner(viewModelStore, storeOwner);
    }
}
