// Stand-in for the Audience Network SDK's entry point. No network: initializing only notes it in
// the log.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    /**
     * Only writes a log line; the SDK's initialize starts the Audience Network SDK.
     */
    public static void initialize(Context context) {
        Log.i(AdError.TAG, "Audience Network stand-in initialized for " + context.getPackageName() + "; every ad request answers no fill");
    }
}
