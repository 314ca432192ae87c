/*
 * Covers the settings and melody screens, and checks that the melody chosen there is the one the
 * alarm plays. The screens and the service share the "WhistlePhoneFinder" preferences, so the test
 * reads stored choices from that file. alarm() runs the service's start task to see which source
 * MelodyPlayer received. Interstitial requests are detected only through log lines under "Ads".
 */
package mivatec.whistlephonefinder.findphonebywhistle.ui;

import static android.media.AudioManager.STREAM_MUSIC;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ListView;
import android.widget.SeekBar;
import app.utils.AdState;
import app.whistle.task.ForegroundTask;
import audio.MelodyPlayer;
import java.io.File;
import java.time.Duration;
import mivatec.whistlephonefinder.findphonebywhistle.R;
import mivatec.whistlephonefinder.findphonebywhistle.service.ForegroundService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingsMelodyTest {
    SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WhistlePhoneFinder", 0);
        // Every media source lasts 500 ms, so a preview has ended by the one-second idle below.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stop();
    }

    /**
     * True once any "Ads" log line starts with "Interstitial", the mark of an interstitial
     * request.
     */
    static boolean interstitialAsked() {
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.startsWith("Interstitial"));
    }

    @Test
    public void seekBarSetsVolumeChangeMelodyOpensMelodyScreenAndEverySecondOpeningAsksForAnInterstitial() {
        // Starting the shared counter at 1 makes the melody-screen click raise it to 2, so the
        // next settings screen opens at an even count.
        AdState.counter = 1;
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SeekBar bar = a.findViewById(R.id.volumeSeekBar);
        // Without stored progress, the bar starts at 50.
        assertEquals(50, bar.getProgress());
        AudioManager am = a.getSystemService(AudioManager.class);
        int max = am.getStreamMaxVolume(STREAM_MUSIC);
        bar.setProgress(30);
        assertEquals(30, prefs.getInt("progress", -1));
        // Progress 30 is stored and sets the music stream to (int)(0.3*max); a maximum of 15 gives
        // 4.
        assertEquals((int) (30 / 100f * max), am.getStreamVolume(STREAM_MUSIC));
        assertEquals(1, AdState.counter);
        assertFalse(interstitialAsked());

        // Opening the melody screen raises the counter to 2 and starts MelodyActivity; back then
        // finishes settings.
        a.findViewById(R.id.txtChangeMelody).performClick();
        assertEquals(2, AdState.counter);
        assertEquals(MelodyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.imgBack).performClick();
        assertTrue(a.isFinishing());

        // Even with the stream set to maximum, a new settings screen restores the stored 30 and
        // its volume. Created at an even counter, it requests an interstitial and resets the
        // counter to 0.
        am.setStreamVolume(STREAM_MUSIC, max, 0);
        SettingActivity b = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(30, ((SeekBar) b.findViewById(R.id.volumeSeekBar)).getProgress());
        assertEquals((int) (30 / 100f * max), am.getStreamVolume(STREAM_MUSIC));
        assertEquals(0, AdState.counter);
        assertTrue(interstitialAsked());
    }

    /** The melody the alarm's start task plays now. */
    static MediaPlayer alarm() {
        // The service gets the stop action as its first command, and ForegroundTask with 0 then
        // runs on this thread, leaving in MelodyPlayer.player the melody the alarm plays.
        ForegroundService s = Robolectric.buildService(ForegroundService.class, new Intent().putExtra("action", "stop"))
                .create().startCommand(0, 1).get();
        new ForegroundTask(s, 0).run();
        return MelodyPlayer.player;
    }

    static void pick(ShadowActivity sa, ListView list, int result, Uri uri) {
        // Row 38, the last of the 39, opens the system document picker for MP3 audio; the given
        // result and uri are then fed back to the activity.
        list.performItemClick(null, 38, 38);
        Intent pick = sa.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("audio/mpeg", pick.getType());
        sa.receiveResult(pick, result, new Intent().setData(uri));
    }

    @Test
    public void melodyScreenPreviewsStoresAndGatesChoicesAndTheAlarmPlaysTheStoredOne() throws Exception {
        MelodyActivity a = Robolectric.buildActivity(MelodyActivity.class).setup().get();
        ShadowActivity sa = shadowOf(a);
        ListView list = a.findViewById(R.id.melodyList);
        // 39 rows, with the first checked by default.
        assertEquals(39, list.getCount());
        assertEquals(0, list.getCheckedItemPosition());

        // A built-in row stores its id, clears the custom flag, checks the row and starts a
        // preview, which has stopped after a second.
        list.performItemClick(null, 5, 5);
        assertEquals(5, prefs.getInt("melodySongId", -1));
        assertFalse(prefs.getBoolean("isCustomMelody", true));
        assertEquals(5, list.getCheckedItemPosition());
        MediaPlayer preview = a.getPreviewPlayer();
        assertTrue(preview.isPlaying());
        assertEquals(R.raw.guitar, shadowOf(preview).getSourceResId());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(preview).getState());
        assertEquals(R.raw.guitar, shadowOf(alarm()).getSourceResId());

        // Without a purchase, row 33 opens the subscription screen and keeps 5; with
        // KEY_IS_PURCHASED set, the same row is accepted.
        list.performItemClick(null, 33, 33);
        assertEquals(SubscriptionActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, prefs.getInt("melodySongId", -1));
        assertEquals(5, list.getCheckedItemPosition());
        prefs.edit().putBoolean("KEY_IS_PURCHASED", true).commit();
        list.performItemClick(null, 33, 33);
        assertEquals(33, prefs.getInt("melodySongId", -1));

        File f = File.createTempFile("song", ".mp3");
        f.deleteOnExit();
        // A canceled pick and a file that does not exist both leave row 33 chosen, with no custom
        // flag or path stored.
        pick(sa, list, Activity.RESULT_CANCELED, Uri.fromFile(f));
        pick(sa, list, Activity.RESULT_OK, Uri.fromFile(new File(f + ".gone")));
        assertFalse(prefs.getBoolean("isCustomMelody", false));
        assertFalse(prefs.contains("MelodyPath"));
        assertEquals(33, list.getCheckedItemPosition());
        assertEquals(R.raw.instrumental2, shadowOf(alarm()).getSourceResId());

        // An existing file is stored as a custom melody by its uri and row 38 is checked. Read
        // access is persisted, and the alarm plays that uri.
        pick(sa, list, Activity.RESULT_OK, Uri.fromFile(f));
        assertTrue(prefs.getBoolean("isCustomMelody", false));
        assertEquals(Uri.fromFile(f).toString(), prefs.getString("MelodyPath", null));
        assertEquals(38, list.getCheckedItemPosition());
        assertEquals(1, a.getContentResolver().getPersistedUriPermissions().size());
        assertEquals(Uri.fromFile(f), shadowOf(alarm()).getSourceUri());
    }
}
