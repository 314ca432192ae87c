package app.host;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class ComponentHost {

    /**
     * T must implement both LifecycleOwner and ViewModelStoreOwner. The host is passed along with host.getViewModelStore().
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> ComponentHost of(T host) {
        return new ComponentHostImpl(host, host.getViewModelStore());
    }

    @Deprecated  
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
