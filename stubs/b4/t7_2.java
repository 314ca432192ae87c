// Stand-in for the Mobile Ads SDK's logger: writes to the Android log.
package b4;

import android.util.Log;

public final class t7_2 {
    public static final String TAG = "Ads";

    public static void b(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
