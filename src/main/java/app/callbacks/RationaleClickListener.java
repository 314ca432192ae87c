/*
 * The dialog and the button it gets are ignored; requestCode comes back with the answer in the
 * activity's onRequestPermissionsResult, so the caller can tell this request apart.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * OK of the permission dialog while a rationale may still be shown: asks for the permissions
 * again under the given request code.
 */
public final class RationaleClickListener implements DialogInterface.OnClickListener {

    public final MainActivity2 activity;
    public final int requestCode;

    public RationaleClickListener(MainActivity2 activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, activity.permissions, requestCode);
    }
}
