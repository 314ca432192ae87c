/*
 * Runnable that holds the lock on worker.s, checks worker.t, and then either calls worker.b() or
 * hands the future to worker.u.l, so the check and the call happen as one step.
 */
package app.worker;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import futures.ResultFuture;

public class WorkerTask implements Runnable {

  public final ConstraintTrackingWorker worker;
  public final ResultFuture future;

  public WorkerTask(ConstraintTrackingWorker worker, ResultFuture future) {
    this.worker = worker;
    this.future = future;
  }

  @Override
  public void run() {
    synchronized (worker.s) {
      if (worker.t) {
        worker.b();
      } else {
        worker.u.l(future);
      }
    }
  }
}
