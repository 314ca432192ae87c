// Stand-in for the Audience Network SDK's interstitial ad. No network: every load answers no fill,
// so there is never an ad to show.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * Reports NO_FILL at once, on the calling thread; the SDK requests the ad over the network and
     * answers later.
     */
    public void loadAd(AdListener listener) {
        loaded = false;
        listener.onError(this, AdError.NO_FILL);
    }

    /** Shows the loaded ad; false when none is loaded. */
    public boolean show() {
        return loaded;
    }
}
