// Stand-in for the crash reporter's logger (android.util.Log under the reporter's tag).
package app.logs;

import android.util.Log;

public final class AppLogger {
    public static final AppLogger defaultLogger = new AppLogger("FirebaseCrashlytics");

    private final String tag;

    public AppLogger(String tag) {
        this.tag = tag;
    }

    /**
     * This stub always logs, unlike the reporter's logger, which skips verbose and debug lines
     * unless the tag is loggable at that level.
     */
    public void trace(String message) {
        Log.v(tag, message);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void warn(String message, Throwable e) {
        Log.w(tag, message, e);
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
