// Stand-in for the Mobile Ads SDK's mediation custom event adapter (InAppUpdateManager kind 2
// keeps two). No ad network behind it: it loads nothing.
package com.google.android.gms.ads.mediation.customevent;

public final class CustomEventAdapter {
}
