// Stand-in for the data transport's event store action that runs inside the store's guard.
package eventstore;

public interface EventStoreHandle {
    Object perform();
}
