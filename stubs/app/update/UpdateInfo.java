// Stand-in for the Play in-app update info: the availability the stand-in service answered.
package app.update;

import android.app.PendingIntent;

public final class UpdateInfo {
    public final int availability;

    public UpdateInfo(int availability) {
        this.availability = availability;
    }

    // Only the store hands out an intent for an available update; the stand-in service has none.
    public PendingIntent pendingIntentFor(UpdateOptions options) {
        return null;
    }
}
