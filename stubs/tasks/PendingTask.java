// Stand-in for the Play services task whose completion a listener is told of; the task is made by
// the services, so only its read side is here.
package tasks;

public interface PendingTask {
    boolean isSuccessful();

    Object getResult();
}
