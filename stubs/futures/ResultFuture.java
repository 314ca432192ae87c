// Stand-in for WorkManager's settable future: completes once with a value, either set directly or
// taken over from another ResultFuture when that one completes.
package futures;

import java.util.ArrayList;
import java.util.List;

public final class ResultFuture {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private Object value;

    /** Completes with value; false when already complete. */
    public boolean set(Object value) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.value = value;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    /** Completes with source's value once source completes. */
    public void l(ResultFuture source) {
        source.whenDone(() -> set(source.value));
    }

    /** Waits for completion and returns the value. */
    public synchronized Object get() throws InterruptedException {
        while (!done) {
            wait();
        }
        return value;
    }

    private void whenDone(Runnable listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }
}
