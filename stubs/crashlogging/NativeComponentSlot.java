// Stand-in for the crash reporter's holder of the native crash component, filled when the
// component becomes available (app.callbacks.CallbackDispatcher kind 14).
package crashlogging;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentSlot {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
