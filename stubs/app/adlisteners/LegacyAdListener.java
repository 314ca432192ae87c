// Stand-in for the legacy ads mediation listener that the SDK hands a custom event adapter
// (InAppUpdateManager kind 1 keeps it). The app calls none of its methods.
package app.adlisteners;

public interface LegacyAdListener {
}
