// Stand-in for the component framework's provider of a dependency's value.
package deferred;

public interface ValueProvider {
    Object get();
}
