/*
 * Holds the two references it was built with and prints them in dump, one per line, each after
 * prefix. With prefix "  " the output is "  host=" and "  store=", each followed by its object's
 * toString.
 */
package app.host;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The ComponentHost that ComponentHost.of builds: the host and the ViewModelStore it owns.
 */
public class ComponentHostImpl extends ComponentHost {
    public final LifecycleOwner host;
    public final ViewModelStore store;

    public ComponentHostImpl(LifecycleOwner host, ViewModelStore store) {
        this.host = host;
        this.store = store;
    }

    @Deprecated
    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.print(prefix);
        writer.print("host=");
        writer.println(host);
        writer.print(prefix);
        writer.print("store=");
        writer.println(store);
    }
}
