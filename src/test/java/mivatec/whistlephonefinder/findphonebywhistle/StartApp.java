/*
 * Runs the normal start path, splash then Get Started then main screen. It prints the main
 * screen's title, its switch text and the on/off state of its Flash, Melody and Vibration options
 * instead of asserting anything.
 */
package mivatec.whistlephonefinder.findphonebywhistle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import mivatec.whistlephonefinder.findphonebywhistle.ui.MainActivity;
import mivatec.whistlephonefinder.findphonebywhistle.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part of starting the app: `mvn -q test -Dtest=StartApp` (see README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling five seconds lets the splash's delayed task show Get Started before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        splash.findViewById(R.id.txtGetStarted).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Main screen: " + main.getTitle());
        System.out.println("  switch: " + ((TextView) main.findViewById(R.id.txtONOff)).getText());
        for (int[] row : new int[][]{{R.id.txtFlash, R.id.checkboxFlash}, {R.id.txtMelody, R.id.checkboxMelody},
                {R.id.txtVibration, R.id.checkboxVibration}}) {
            String name = ((TextView) main.findViewById(row[0])).getText().toString();
            // The label text picks the getter, so a row whose label is neither Melody nor Flash is
            // reported with getVibrationEnabled.
            boolean on = name.equals("Melody") ? main.getMelodyEnabled()
                    : name.equals("Flash") ? main.getFlashEnabled() : main.getVibrationEnabled();
            System.out.println("  " + name + ": " + (on ? "on" : "off"));
        }
        // Whatever MainActivity started during setup, if anything, is printed by its short class
        // name.
        Intent opened = shadowOf(main).getNextStartedActivity();
        System.out.println("  opened over it: " + (opened == null ? "nothing" : opened.getComponent().getShortClassName()));
    }
}
