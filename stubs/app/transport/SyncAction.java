// Stand-in for the data transport's action run inside the store's guard. It is also a
// ScheduleCallback, as app.callbacks.ActionCallback is both through this one type.
package app.transport;

public interface SyncAction extends ScheduleCallback {
    Object dispatch();
}
