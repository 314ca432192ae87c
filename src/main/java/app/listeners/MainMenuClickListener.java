/*
 * Routes main-screen taps by action code: 0 opens settings, 1 opens the subscription screen unless
 * a purchase is recorded, 2 shows the rate dialog, 3 toggles the foreground service, and every
 * other code opens the drawer from the start edge. Each branch works on the MainActivity passed in
 * and reads its fields and helpers, so that activity's views and counters must be set up before
 * taps arrive.
 */
package app.listeners;

import mivatec.whistlephonefinder.findphonebywhistle.service.ForegroundService;
import mivatec.whistlephonefinder.findphonebywhistle.ui.MainActivity;
import mivatec.whistlephonefinder.findphonebywhistle.ui.SettingActivity;
import mivatec.whistlephonefinder.findphonebywhistle.ui.SubscriptionActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import ads.AdHelpersKt;
import androidx.core.content.ContextCompat;
import app.dialogs.RateDialog;
import kotlin.jvm.internal.Intrinsics;
import app.utils.AdState;
import app.utils.ToastHelper;

/**
 * Click handlers for the main screen; {@link #action} selects which one runs.
 */
public final class MainMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                MainActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The AdState counter is a static field, so every settings tap adds to one count
                // shared by all screens.
                AdState.counter++;
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 1:
                Activity buyActivity = this.activity;
                Intrinsics.checkNotNullParameter(buyActivity, "this$0");
                if (!AdHelpersKt.isPurchased(buyActivity)) {
                    buyActivity.startActivity(new Intent(buyActivity, SubscriptionActivity.class));
                } else
                    ToastHelper.showToast(buyActivity, "Already Subscribed!");
                break;
            case 2:
                MainActivity rateActivity = this.activity;
                Intrinsics.checkNotNullParameter(rateActivity, "this$0");
                RateDialog rateDialog = new RateDialog(rateActivity, false);
                rateDialog.show();
                break;
            case 3:
                MainActivity startActivity = this.activity;
                Intrinsics.checkNotNullParameter(startActivity, "this$0");
                // Without every required permission, only a permission request is made: the
                // service is not touched and stateCounter does not advance.
                if (startActivity.hasAllPermissions()) {
                    try {
                        // A running service is stopped. Otherwise it is started, through
                        // startForegroundService on API 26 and above.
                        if (startActivity.isServiceRunning(ForegroundService.class)) {
                            startActivity.stopService(new Intent(startActivity, ForegroundService.class));
                        } else if (Build.VERSION.SDK_INT >= 26) {
                            Intent serviceIntent = new Intent(startActivity, ForegroundService.class);
                            if (Build.VERSION.SDK_INT >= 26) {
                                ContextCompat.startForegroundService(startActivity, serviceIntent);
                            } else {
                                startActivity.startService(serviceIntent);
                            }
                        } else {
                            startActivity.startService(
                                    new Intent(startActivity, ForegroundService.class));
                        }
                        // Every second successful toggle shows an interstitial: the count goes to
                        // 1, then to 2, which resets it to 0 and shows the ad. The counter is
                        // stored on the activity, so all listeners built for that activity share
                        // it.
                        startActivity.stateCounter++;
                        if (startActivity.stateCounter == 2) {
                            startActivity.stateCounter = 0;
                            AdHelpersKt.showInterstitial(startActivity);
                        }
                        // Runs only if nothing above threw, because the empty catch swallows any
                        // exception from starting or stopping the service and leaves the on/off
                        // display unrefreshed.
                        startActivity.updateOnOffState();
                    } catch (Exception ignored) {
                    }
                } else
                    startActivity.requestPermissions();
                break;
            default:
                MainActivity closeActivity = this.activity;
                Intrinsics.checkNotNullParameter(closeActivity, "this$0");
                // drawerLayout must have been assigned on the activity, or the Kotlin
                // uninitialized-property exception is thrown before the drawer opens.
                DrawerLayout drawerLayout = closeActivity.drawerLayout;
                if (drawerLayout == null) Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                drawerLayout.openDrawer(Gravity.START);
                break;
        }
    }
}
