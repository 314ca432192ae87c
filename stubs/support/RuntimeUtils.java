// Stand-in for the data transport's logging helpers (android.util.Log under the caller's tag).
package support;

import android.util.Log;

public final class RuntimeUtils {

    private RuntimeUtils() {
    }

    /**
     * No tag prefix or Log.isLoggable check here, unlike the data transport's own Logging helpers.
     */
    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebugFormat(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
