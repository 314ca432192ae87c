// Stand-in for the component framework's provider of a deferred value.
package app.deferred;

public interface ValueProvider<T> {
    T get();
}
