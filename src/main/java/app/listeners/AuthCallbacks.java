/*
 * Implements three callback interfaces in one class, with the int kind choosing the behaviour
 * inside apply and read, while onComplete behaves the same for every kind. The shared static
 * instances fix kinds 0, 1 and 4.
 */
package app.listeners;

import android.util.JsonReader;
import android.util.Log;

import eventstore.EventStore;

import java.io.IOException;

import json.JsonParsers;
import kotlin.jvm.internal.Intrinsics;
import locking.LockTimeoutException;
import tasks.PendingTask;
import tasks.TaskCompleteListener;
import values.ValueHolder;

public final class AuthCallbacks
        implements TaskCompleteListener, EventStore.Operation, JsonParsers.ValueReader {

    public static final AuthCallbacks timeoutWrapper = new AuthCallbacks(0);
    public static final AuthCallbacks valueUnwrapper = new AuthCallbacks(1);
    public static final AuthCallbacks fallbackHandler = new AuthCallbacks(4);

    public final int kind;

    public AuthCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        return switch (kind) {
            case 1 -> ((ValueHolder) arg).unwrap();
            // Every kind but 1 lands here, so timeoutWrapper and fallbackHandler both rethrow
            // their Throwable argument as a LockTimeoutException with it as the cause.
            default -> {
                Throwable e = (Throwable) arg;
                throw new LockTimeoutException("Timed out while trying to acquire the lock.", e);
            }
        };
    }

    @Override
    public void onComplete(PendingTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Only a successful task's String result is logged, and a failed task is ignored.
        if (task.isSuccessful()) {
            Log.e("Token", ((String) task.getResult()).toString());
        }
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        return switch (kind) {
            case 3 -> JsonParsers.parseObject(reader);
            default -> JsonParsers.parseValue(reader);
        };
    }
}
