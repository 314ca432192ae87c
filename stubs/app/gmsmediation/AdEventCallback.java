// Stand-in for the Mobile Ads SDK's custom event listener interface that InAppUpdateManager
// implements. InAppUpdateManager implements none of its callbacks, so the stand-in declares none.
package app.gmsmediation;

public interface AdEventCallback {
}
