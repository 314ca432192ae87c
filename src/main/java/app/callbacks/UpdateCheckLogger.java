package app.callbacks;

import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton callback that logs whether an update is available or not.
 */
public final class UpdateCheckLogger extends Lambda implements Function1 {
    // The single instance of this class.
    public static final UpdateCheckLogger INSTANCE = new UpdateCheckLogger();

    /**
     * Arity 1 because invoke takes exactly one argument.
     */
    public UpdateCheckLogger() {
        super(1);
    }

    /**
     * Logs the update availability.
     *
     * @param value a Boolean telling whether an update is available
     * @return {@link Unit#INSTANCE}
     */
    @Override
    public Object invoke(Object value) {
        // A non-Boolean argument throws ClassCastException here.
        Boolean isUpdateAvailable = (Boolean) value;
        // Log a message indicating whether an update is available.
        Log.e("TAG", "onCreate: " + isUpdateAvailable);

        // A null value counts as no update instead of failing on unboxing.
        if (Boolean.TRUE.equals(isUpdateAvailable)) {
            // Log an additional message if an update is available.
            Log.e("TAG", "Update available");
        }

        return Unit.INSTANCE;
    }
}
