// Stand-in for the legacy ads custom event listener interface that InAppUpdateManager implements.
// InAppUpdateManager implements none of its callbacks, so the stand-in declares none.
package app.mediation;

public interface AdEventListener {
}
