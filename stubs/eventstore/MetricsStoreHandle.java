// Stand-in for the data transport's client metrics action that runs inside the store's guard.
package eventstore;

public interface MetricsStoreHandle {
    Object perform();
}
