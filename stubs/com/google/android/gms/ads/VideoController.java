// Stand-in for the Mobile Ads SDK's video controller that app.ads.NativeAdMapper holds for a
// native ad's video. Nothing calls it.
package com.google.android.gms.ads;

/**
 * Empty, unlike the SDK's VideoController, which has play, pause and mute controls.
 */
public final class VideoController {
}
