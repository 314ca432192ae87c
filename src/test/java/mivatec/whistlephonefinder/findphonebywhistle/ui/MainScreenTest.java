/*
 * Exercises MainActivity through Robolectric. launch builds and resumes it, optionally after
 * granting camera and microphone access, and the helpers read back what it did through shadows:
 * drawable resource ids, queued activity starts, log lines, dialogs and toasts. The activity and
 * the test share the "WhistlePhoneFinder" preferences, so tests seed flags before launch and read
 * stored results after clicks. Koin's global context is stopped after each test so the next launch
 * can start it again.
 */
package mivatec.whistlephonefinder.findphonebywhistle.ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import java.time.Duration;
import java.util.Collections;

import app.dialogs.RateDialog;
import app.utils.AdState;
import com.google.firebase.analytics.FirebaseAnalytics;
import mivatec.whistlephonefinder.findphonebywhistle.R;
import mivatec.whistlephonefinder.findphonebywhistle.service.ForegroundService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The permission order the activity requests with code 200; assertArrayEquals compares that
     * order.
     */
    static final String[] P = {CAMERA, RECORD_AUDIO};
    /**
     * Kept so tests can drive pause and resume on the launched activity.
     */
    ActivityController<MainActivity> ctl;

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stop();
    }

    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("WhistlePhoneFinder", 0);
    }

    /**
     * Permissions must be granted before setup, because creating the activity already checks them
     * and requests any that are missing. setup runs the lifecycle up to a visible, resumed
     * activity.
     */
    MainActivity launch(boolean perms) {
        if (perms) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(P);
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        return ctl.get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Resource id the ImageView's current drawable was created from, so checkbox and switch states
     * compare as R.drawable ids.
     */
    static int img(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Pops the next queued activity start. An explicit intent gives its class name, an implicit
     * one gives "action data", and an empty queue gives null. Calls that ignore the result drop
     * the SubscriptionActivity start that an unpurchased launch queues.
     */
    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() == null ? i.getAction() + " " + i.getData() : i.getComponent().getClassName();
    }

    static long logs(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
    }

    /**
     * Idles the main looper after the click so the dialog's dismissal and any posted work run
     * before the assertions.
     */
    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Steps 100 frames of 16 ms, 1.6 s of clock in all, calling computeScroll each frame so the
     * drawer's slide advances to its end position.
     */
    static void settle(MainActivity a) {
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            a.getDrawerLayout().computeScroll();
        }
    }

    @Test
    public void alertOptionsToggleStoredFlagsAndImages() {
        // Only vibration is stored; the absent flash flag reads as off and the absent melody flag
        // as on.
        prefs().edit().putBoolean("vibrate", true).commit();
        MainActivity a = launch(true);
        assertEquals(R.drawable.checkbox_off, img(a, R.id.checkboxFlash));
        assertEquals(R.drawable.checkbox_on, img(a, R.id.checkboxMelody));
        assertEquals(R.drawable.checkbox_on, img(a, R.id.checkboxVibration));
        click(a, R.id.checkboxFlash);
        click(a, R.id.checkboxVibration);
        assertTrue(prefs().getBoolean("flash", false));
        assertFalse(prefs().getBoolean("vibrate", true));
        assertEquals(R.drawable.checkbox_on, img(a, R.id.checkboxFlash));
        assertEquals(R.drawable.checkbox_off, img(a, R.id.checkboxVibration));
    }

    @Test
    public void turningTheLastAlertOffIsRefusedAndRestored() {
        MainActivity a = launch(true);
        // With the defaults, the melody is the only alert on, so turning it off is refused with a
        // toast and both the field and the stored flag stay true.
        click(a, R.id.checkboxMelody);
        assertEquals("You Can't Turn Off All!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.getMelodyEnabled() && prefs().getBoolean("melody", false));
        assertEquals(R.drawable.checkbox_on, img(a, R.id.checkboxMelody));
        // Once flash is on, the melody may go off without another toast; flash is then the last
        // alert, and its refusal makes the second toast.
        click(a, R.id.checkboxFlash);
        click(a, R.id.checkboxMelody);
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(prefs().getBoolean("melody", true));
        click(a, R.id.checkboxFlash);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(a.getFlashEnabled() && prefs().getBoolean("flash", false));
        assertFalse(a.getMelodyEnabled() || a.getVibrationEnabled());
        assertEquals(R.drawable.checkbox_on, img(a, R.id.checkboxFlash));
    }

    @Test
    public void serviceSwitchStartsStopsAndAsksForPermissions() {
        MainActivity a = launch(true);
        TextView text = a.findViewById(R.id.txtONOff);
        assertEquals(a.getString(R.string.tap_to_start), text.getText().toString());
        assertEquals(R.drawable.switch_off, img(a, R.id.img_OnOff));
        // The first tap starts the service. The screen takes on/off from the services
        // ActivityManager reports, so the list is filled and a pause-resume cycle refreshes it.
        click(a, R.id.img_OnOff);
        ComponentName svc = new ComponentName(a, ForegroundService.class);
        assertEquals(svc, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent());
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = svc;
        shadowOf((ActivityManager) a.getSystemService(Activity.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        ctl.pause().resume();
        assertEquals(a.getString(R.string.service_on), text.getText().toString());
        assertEquals(R.drawable.switch_on, img(a, R.id.img_OnOff));
        click(a, R.id.img_OnOff);
        assertEquals(svc, shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent());

        // Without microphone access, the tap only requests both permissions with code 200 and
        // neither starts nor stops the service.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(RECORD_AUDIO);
        PermissionsRequest before = shadowOf(a).getLastRequestedPermission();
        click(a, R.id.img_OnOff);
        PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertNotSame(before, req);
        assertArrayEquals(P, req.requestedPermissions);
        assertEquals(200, req.requestCode);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void everySecondToggleShowsAnInterstitial() {
        MainActivity a = launch(true);
        // Launch already logs one interstitial request. After taps 1 to 4 the count reads 1, 2, 2,
        // 3 and stateCounter reads 1, 0, 1, 0, so every second tap asks.
        assertEquals(1, logs("Ads", "Interstitial"));
        for (int i = 1; i <= 4; i++) {
            click(a, R.id.img_OnOff);
            assertEquals(1 + i / 2, logs("Ads", "Interstitial"));
            assertEquals(i % 2, a.stateCounter);
        }
    }

    @Test
    public void volumeIsSetFromStoredProgress() {
        // Stored progress 80 sets the music stream to max*80/100 with integer division; a maximum
        // of 15 gives 12.
        prefs().edit().putInt("progress", 80).commit();
        AudioManager am = (AudioManager) launch(true).getSystemService(Activity.AUDIO_SERVICE);
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 80 / 100, am.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void menuButtonsOpenScreensAndRateDialog() {
        MainActivity a = launch(true);
        // An unpurchased launch opens SubscriptionActivity first.
        assertEquals(SubscriptionActivity.class.getName(), started(a));
        int count = AdState.counter;
        click(a, R.id.imgSetting);
        assertEquals(SettingActivity.class.getName(), started(a));
        // Opening settings raises the shared ad counter by exactly one.
        assertEquals(count + 1, AdState.counter);
        click(a, R.id.imgSubscription);
        assertEquals(SubscriptionActivity.class.getName(), started(a));
        click(a, R.id.imgRateApp);
        RateDialog d = (RateDialog) ShadowDialog.getLatestDialog();
        // Opened from the button, the rating dialog is marked as not coming from back.
        assertTrue(d.isShowing() && !d.fromBack);
    }

    @Test
    public void drawerSlidesContentAndItsItemsActLikeTheButtons() {
        MainActivity a = launch(true);
        started(a);
        View content = a.findViewById(R.id.contentMain);
        View nav = a.findViewById(R.id.navView);
        click(a, R.id.imgDrawer);
        // Fully open, the content shrinks to 0.875 and is shifted and raised by the drawer's
        // width, within one pixel.
        settle(a);
        assertTrue(a.getDrawerLayout().isDrawerOpen(GravityCompat.START));
        assertEquals(0.875f, content.getScaleX(), 1e-3);
        assertTrue(nav.getWidth() > 0);
        assertEquals(nav.getWidth(), content.getTranslationX(), 1);
        assertEquals(nav.getWidth(), content.getElevation(), 1);

        // A menu item opens its screen like the matching button and closes the drawer, which
        // returns the content to full scale.
        a.getNavigationView().getMenu().performIdentifierAction(R.id.nav_setting, 0);
        assertEquals(SettingActivity.class.getName(), started(a));
        settle(a);
        assertFalse(a.getDrawerLayout().isDrawerOpen(GravityCompat.START));
        assertEquals(1f, content.getScaleX(), 1e-3);
        a.getNavigationView().getMenu().performIdentifierAction(R.id.nav_subscription, 0);
        assertEquals(SubscriptionActivity.class.getName(), started(a));
        a.getNavigationView().getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
    }

    @Test
    public void backFirstAsksForRatingWhoseOtherButtonExits() {
        MainActivity a = launch(true);
        // With no stored rating, back shows the rating dialog instead of exiting, and the dialog's
        // negative button is the exit.
        a.onBackPressed();
        RateDialog d = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing() && d.fromBack);
        assertEquals(a.getString(R.string.rate_exit), d.getButton(BUTTON_NEGATIVE).getText().toString());
        press(d, BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateDialogStoresRateAndOpensTheStorePage() {
        MainActivity a = launch(true);
        started(a);
        click(a, R.id.imgRateApp);
        RateDialog d = (RateDialog) ShadowDialog.getLatestDialog();
        // From the button, the negative choice only dismisses: the activity doesn't finish and no
        // rating is stored.
        press(d, BUTTON_NEGATIVE);
        assertFalse(a.isFinishing() || d.isShowing());
        assertFalse(prefs().getBoolean("rate", false));
        click(a, R.id.imgRateApp);
        // The positive choice stores rate and opens this package's Play Store page with
        // ACTION_VIEW.
        press((RateDialog) ShadowDialog.getLatestDialog(), BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("rate", false));
        assertEquals(Intent.ACTION_VIEW + " https://play.google.com/store/apps/details?id=" + a.getPackageName(), started(a));
        // Once rated, back shows the double-back toast instead of the dialog.
        a.onBackPressed();
        assertEquals("Please click BACK again to exit!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doubleBackWithinOneAndAHalfSecondsExits() {
        prefs().edit().putBoolean("rate", true).commit();
        MainActivity a = launch(true);
        a.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Please click BACK again to exit!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.backPressedOnce);
        // The first-press flag survives 1450 ms and is cleared by 1550 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1450));
        assertTrue(a.backPressedOnce);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(a.backPressedOnce);
        // After the flag has expired, a press only arms it again; the press right after finishes.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingPermissionsAreRequestedAndTheirAlertsCleared() {
        prefs().edit().putBoolean("flash", true).putBoolean("vibrate", true).commit();
        MainActivity a = launch(false);
        // Launched without permissions, the activity requests both with code 200, clears the
        // stored flash and vibrate flags, and shows flash unchecked.
        PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(P, req.requestedPermissions);
        assertEquals(200, req.requestCode);
        assertFalse(prefs().getBoolean("flash", true) || prefs().getBoolean("vibrate", true));
        assertEquals(R.drawable.checkbox_off, img(a, R.id.checkboxFlash));
    }

    @Test
    public void permissionResultBranches() {
        MainActivity a = launch(false);
        // Discards any start-for-result queued during launch, so the later read returns the
        // settings intent.
        shadowOf(a).getNextStartedActivityForResult();
        // An empty result array, as an interrupted request gives, and an all-granted result both
        // show no dialog.
        a.onRequestPermissionsResult(200, P, new int[0]);
        a.onRequestPermissionsResult(200, P, new int[]{0, 0});
        assertNull(ShadowDialog.getLatestDialog());

        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. A denial with no rationale to show
        // gets a dialog whose positive button opens this app's details in system settings for a
        // result.
        a.onRequestPermissionsResult(200, P, new int[]{0, -1});
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.allow_all_permissions), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        press(d, BUTTON_POSITIVE);
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
        // Permissions are granted before the return from settings, which arrives as canceled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(P);
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);

        // When a rationale can be shown for the denied camera permission, the dialog's positive
        // button requests both permissions again with code 200.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        PermissionsRequest before = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(200, P, new int[]{-1, 0});
        press((AlertDialog) ShadowDialog.getLatestDialog(), BUTTON_POSITIVE);
        PermissionsRequest again = shadowOf(a).getLastRequestedPermission();
        assertNotSame(before, again);
        assertEquals(200, again.requestCode);
        assertArrayEquals(P, again.requestedPermissions);
    }

    @Test
    public void updateIsCheckedOnEveryResume() {
        MainActivity a = launch(true);
        // Every resume checks for an update. None is reported here, so each check adds one log
        // line and no update flow is launched.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, logs("MyInAppUpdate", "checkUpdate: No Available"));
        assertEquals(1, logs("TAG", "onCreate: false"));
        ctl.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, logs("MyInAppUpdate", "checkUpdate: No Available"));
        assertNull(shadowOf(a).getLastIntentSenderRequest());
    }

    @Test
    public void adsHideOnNoFillAndAreSkippedWhenPurchased() {
        MainActivity a = launch(true);
        // Launch logs an analytics event named "MainActivity" that carries the same "value".
        assertEquals("MainActivity", FirebaseAnalytics.getInstance(a).events.get(0).first);
        assertEquals("MainActivity", FirebaseAnalytics.getInstance(a).events.get(0).second.getString("value"));
        int[] ids = {R.id.nativeAdLayoutFb, R.id.adViewContainer, R.id.nativeBannerAdLayout};
        // Without a purchase, each ad container is hidden when its ad gets no fill, and "Ads" has
        // three log lines in all.
        for (int id : ids) assertEquals(View.GONE, a.findViewById(id).getVisibility());
        assertEquals(3, ShadowLog.getLogsForTag("Ads").size());
        started(a);

        ShadowLog.clear();
        // With the purchase flag set, a new launch opens no subscription screen, leaves the ad
        // containers visible and logs no ad requests even across toggles; the subscription button
        // only shows a toast.
        prefs().edit().putBoolean("KEY_IS_PURCHASED", true).commit();
        MainActivity p = launch(true);
        assertNull(started(p));
        for (int id : ids) assertEquals(View.VISIBLE, p.findViewById(id).getVisibility());
        click(p, R.id.img_OnOff);
        click(p, R.id.img_OnOff);
        assertEquals(0, ShadowLog.getLogsForTag("Ads").size());
        click(p, R.id.imgSubscription);
        assertEquals("Already Subscribed!", ShadowToast.getTextOfLatestToast());
        assertNull(started(p));
    }
}
