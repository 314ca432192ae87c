// Stand-in for Play services' object wrapper interface, which passes an object across a binder;
// Stub.fromBinder turns a received binder back into one (null stays null).
package wrapper;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {

    String DESCRIPTOR = "wrapper.ObjectWrapper";

    final class Stub {

        private Stub() {
        }

        /** The local wrapper when the binder lives in this process, else a proxy for the remote one. */
        public static ObjectWrapper fromBinder(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            return new Proxy(binder);
        }
    }

    final class Proxy implements ObjectWrapper {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
