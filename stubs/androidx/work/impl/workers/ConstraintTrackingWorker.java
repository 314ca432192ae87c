// Stand-in for WorkManager's constraint tracking worker: the lock (s), the flag that constraints
// stopped being met (t), the worker's own result future (u) and b(), which sets that result to
// retry. app.worker.WorkerTask hands the delegate's result over to u unless t is set.
package androidx.work.impl.workers;

import futures.ResultFuture;

public class ConstraintTrackingWorker {
    public final Object s = new Object();
    public volatile boolean t;
    public final ResultFuture u = new ResultFuture();

    public enum Result {
        RETRY
    }

    public void b() {
        u.set(Result.RETRY);
    }
}
