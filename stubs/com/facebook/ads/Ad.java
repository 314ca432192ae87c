// Stand-in for the Audience Network SDK's ad type: what a listener is told about.
package com.facebook.ads;

/**
 * Empty, unlike the SDK's Ad, which declares getPlacementId and destroy.
 */
public interface Ad {
}
