// Stand-in for a Play task: the stand-in update service answers at once, so the task is complete
// when made and each success listener gets the result on its executor.
package app.tasks;

import java.util.concurrent.Executor;

public final class PendingTask {
    public final Object result;

    public PendingTask(Object result) {
        this.result = result;
    }

    public PendingTask addOnSuccessListener(Executor executor, SuccessListener listener) {
        executor.execute(() -> listener.onUpdateCheck(result));
        return this;
    }
}
