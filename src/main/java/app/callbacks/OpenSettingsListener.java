/*
 * Builds a package Uri from the app's own name, so the details settings page opens for this app.
 * Launching through the launcher instead of startActivity is what brings control back to the
 * activity's result callback.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * OK of the permission dialog when the system will not ask again: opens the app's settings page
 * through the activity's permissionLauncher, which checks the permissions on return.
 */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {

    public final MainActivity2 activity;

    public OpenSettingsListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.permissionLauncher.launch(intent);
    }
}
