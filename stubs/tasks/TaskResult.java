// Stand-in for the Play services task a continuation receives: success, result or failure.
package tasks;

public interface TaskResult {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
