// Stand-in for the legacy ads mediation custom event adapter (InAppUpdateManager kind 1 keeps
// two). No ad network behind it: it loads nothing.
package com.google.ads.mediation.customevent;

public final class CustomEventAdapter {
}
