// Stand-in for the data transport's schedule callback: told whether an event was scheduled for
// sending, with null on success and the failure otherwise.
package app.transport;

public interface ScheduleCallback {
    void onFailure(Exception e);
}
