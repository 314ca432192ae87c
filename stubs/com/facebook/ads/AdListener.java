// Stand-in for the Audience Network SDK's ad listener: told when an ad loaded or failed to.
package com.facebook.ads;

/**
 * Only two callbacks; the SDK's AdListener also has onAdClicked and onLoggingImpression.
 */
public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);
}
