// Stand-in for the Play tasks success listener: receives a completed task's result.
package app.tasks;

public interface SuccessListener {
    void onUpdateCheck(Object result);
}
