// Stand-in for the Mobile Ads SDK's mediation listener that the SDK hands a custom event adapter
// (InAppUpdateManager kind 2 keeps it). The app calls none of its methods.
package app.adcallbacks;

public interface AdCallback {
}
