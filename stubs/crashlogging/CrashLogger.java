// Stand-in for the crash reporter's logger (android.util.Log under the reporter's tag).
package crashlogging;

import android.util.Log;

public final class CrashLogger {
    public static final CrashLogger INSTANCE = new CrashLogger("FirebaseCrashlytics");

    private final String tag;

    private CrashLogger(String tag) {
        this.tag = tag;
    }

    public void logDebug(String message) {
        // Logs unconditionally, where the crash reporter's logger first checks Log.isLoggable for
        // its tag.
        Log.d(tag, message);
    }

    public void logWarning(String message) {
        Log.w(tag, message);
    }
}
