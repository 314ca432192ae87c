/*
 * Smoke test of app start under Robolectric. It checks that the application is AppClass and has
 * started Koin, and that the splash keeps Get Started hidden until its delayed task runs. A click
 * then opens MainActivity, whose layout holds the on/off image and the navigation view.
 */
package mivatec.whistlephonefinder.findphonebywhistle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import mivatec.whistlephonefinder.findphonebywhistle.app.AppClass;
import mivatec.whistlephonefinder.findphonebywhistle.ui.MainActivity;
import mivatec.whistlephonefinder.findphonebywhistle.ui.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stop();
    }

    @Test
    public void appStartsKoinAndSplashOpensTheMainScreen() {
        assertEquals(AppClass.class, RuntimeEnvironment.getApplication().getClass());
        assertNotNull(GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View getStarted = splash.findViewById(R.id.txtGetStarted);
        // Hidden may mean INVISIBLE or GONE, and both pass.
        assertEquals(View.INVISIBLE == getStarted.getVisibility() || View.GONE == getStarted.getVisibility(), true);
        // Five seconds of main-looper time covers the splash's 2000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, getStarted.getVisibility());

        getStarted.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from the recorded intent starts it the same way the click would
        // have.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.img_OnOff));
        assertNotNull(main.findViewById(R.id.navView));
    }
}
