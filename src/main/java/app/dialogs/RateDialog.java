/*
 * Both buttons send their clicks to the dialog itself, and onClick tells them apart by which. With
 * fromBack true the negative button reads rate_exit and closes the app; with fromBack false it
 * reads rate_later and the dialog simply closes.
 */
package app.dialogs;

import mivatec.whistlephonefinder.findphonebywhistle.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for a rating. Rate stores "rate" and opens the app's store page; the other button exits the
 * app when the dialog was opened from Back, and only closes it otherwise.
 */
public final class RateDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final boolean fromBack;

    public RateDialog(Activity activity, boolean fromBack) {
        super(activity, R.style.MyCustomDialog);
        this.activity = activity;
        this.fromBack = fromBack;
        setTitle(R.string.rate_title);
        setMessage(activity.getString(R.string.rate_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.rate_now), this);
        setButton(BUTTON_NEGATIVE, activity.getString(fromBack ? R.string.rate_exit : R.string.rate_later), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            // The flag is stored before the store page opens, so it is recorded even if the user
            // never comes back from there.
            activity.getSharedPreferences("WhistlePhoneFinder", Context.MODE_PRIVATE).edit().putBoolean("rate", true).apply();
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } else if (fromBack) {
            // finishAffinity closes this activity and those below it in the same task.
            activity.finishAffinity();
        }
    }
}
