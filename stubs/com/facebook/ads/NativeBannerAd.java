// Stand-in for the Audience Network SDK's native banner ad (see NativeAdBase: answers no fill).
package com.facebook.ads;

import android.content.Context;

public final class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
