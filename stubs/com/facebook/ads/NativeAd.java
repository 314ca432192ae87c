// Stand-in for the Audience Network SDK's native ad (see NativeAdBase: answers no fill).
package com.facebook.ads;

import android.content.Context;

public final class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
