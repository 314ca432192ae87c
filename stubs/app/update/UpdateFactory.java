// Stand-in for the Play in-app update library's factory: holds the one update component that
// InAppUpdateManager creates on first use and shares afterwards.
package app.update;

import app.internal.UpdateComponent;

public final class UpdateFactory {
    public static UpdateComponent component;
}
