// Stand-in for the data transport's work initializer: on start it schedules every context that has
// stored events (app.callbacks.DispatchRunnable kind 4, CallbackDispatcher kind 10).
package uploader;

import eventstore.EventStore;
import synchronization.Guard;

/**
 * Only holds its parts; the data transport's WorkInitializer also schedules an upload for each
 * active context.
 */
public final class WorkInitializer {
    public final EventStore store;
    public final WorkScheduler scheduler;
    public final Guard guard;

    public WorkInitializer(EventStore store, WorkScheduler scheduler, Guard guard) {
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
