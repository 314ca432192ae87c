// Stand-in for the data transport's uploader: the event store it records sends in and the client
// health metrics it records drops in (app.callbacks.ActionCallback kinds 4 and 5).
package app.uploads;

import app.metrics.ClientHealthMetrics;
import eventstore.EventStore;

public final class Uploader {
    public final EventStore eventStore;
    public final ClientHealthMetrics clientHealth;

    public Uploader(EventStore eventStore, ClientHealthMetrics clientHealth) {
        this.eventStore = eventStore;
        this.clientHealth = clientHealth;
    }
}
