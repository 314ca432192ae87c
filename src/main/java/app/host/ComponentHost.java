package app.host;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.n_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class ComponentHost {

    /**
     * T must implement both n_2 and e0_2. The host is passed along with host.k().
     */
    public static <T extends n_2 & e0_2> ComponentHost of(T host) {
        return new ComponentHostImpl(host, host.k());
    }

    @Deprecated  
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
