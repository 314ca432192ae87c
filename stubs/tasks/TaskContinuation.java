// Stand-in for the Play services task continuation: maps a finished task to the next result.
package tasks;

public interface TaskContinuation {
    Object proceed(TaskResult task);
}
