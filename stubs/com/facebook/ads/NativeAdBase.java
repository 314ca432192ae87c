// Stand-in for the Audience Network SDK's native ad base. No network: every load answers no fill,
// so there are no assets (null) and nothing to bind.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public abstract class NativeAdBase implements Ad {
    public final Context context;
    public final String placementId;
    public View registeredView;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * Reports NO_FILL at once, so callers only ever see null assets, where the SDK loads an ad
     * over the network and fills them.
     */
    public void loadAd(AdListener listener) {
        listener.onError(this, AdError.NO_FILL);
    }

    public String getAdHeadline() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    /** Keeps the view that shows this ad. */
    public void registerViewForInteraction(View view) {
        registeredView = view;
    }
}
