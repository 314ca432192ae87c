// Stand-in for the component framework's deferred value and the handler it calls when the value's
// provider is ready.
package app.deferred;

public interface Deferred {

    interface Handler<T> {
        void onError(ValueProvider<T> provider);
    }
}
