// Stand-in for the component framework's deferred dependency: a value that arrives later and the
// handler told when it does.
package deferred;

public interface DeferredSource {

    interface ReadyHandler {
        void onAvailable(ValueProvider provider);
    }
}
