package app.listeners;

import mivatec.whistlephonefinder.findphonebywhistle.ui.MelodyActivity;
import mivatec.whistlephonefinder.findphonebywhistle.ui.SettingActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.utils.AdState;

/**
 * Click handler for the settings screen. Action 0 goes back like the system Back; any other value
 * opens MelodyActivity.
 */
public final class SettingClickListener implements View.OnClickListener {

    public final SettingActivity activity;
    public final int action;

    public SettingClickListener(SettingActivity settingActivity, int i) {
        this.action = i;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ComponentActivity backActivity = this.activity;
                Intrinsics.checkNotNullParameter(backActivity, "this$0");
                backActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                Activity melodyHost = this.activity;
                Intrinsics.checkNotNullParameter(melodyHost, "this$0");
                // Bumps the same AdState counter as the main menu's settings button before opening
                // the melody screen.
                AdState.counter++;
                melodyHost.startActivity(new Intent(melodyHost, MelodyActivity.class));
                break;
        }
    }
}
