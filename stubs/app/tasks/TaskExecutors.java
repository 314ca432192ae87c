// Stand-in for the Play tasks executors: the default one runs listeners on the main thread.
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor defaultExecutor = command -> new Handler(Looper.getMainLooper()).post(command);
}
