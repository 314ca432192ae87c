// Stand-in for the Play billing library's logging helper: logs, and reads the response code and
// debug message out of a billing service answer.
package billinglog;

import android.os.Bundle;
import android.util.Log;

public final class BillingLog {

    private BillingLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    /** A missing answer is an error (6); an answer without a code means OK (0). */
    public static int responseCodeOf(Bundle bundle, String tag) {
        if (bundle == null) {
            warn(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String debugMessageOf(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
