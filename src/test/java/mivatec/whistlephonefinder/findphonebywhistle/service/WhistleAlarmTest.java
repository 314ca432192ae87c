/*
 * Drives ForegroundService under Robolectric with a synthetic microphone: setUp installs an
 * AudioRecord source that turns the shared mode field into 16-bit PCM, so a test only has to flip
 * mode and wait for the detector. waitFor polls in real time while the main looper's clock stands
 * still, and idle then moves that clock to fire the alarm's timed steps. This split lets each test
 * check detection apart from the torch, vibration and melody it triggers. Static MelodyPlayer
 * state and the Koin global context are reset around every test, and the service controller kept
 * in c is destroyed afterwards.
 */
package mivatec.whistlephonefinder.findphonebywhistle.service;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import alarm.AlarmState;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Vibrator;
import audio.MelodyPlayer;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;
import mivatec.whistlephonefinder.findphonebywhistle.R;
import mivatec.whistlephonefinder.findphonebywhistle.ui.SplashActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WhistleAlarmTest {
    /**
     * Signal kinds the synthetic microphone can emit; SILENCE writes all-zero samples.
     */
    static final int SILENCE = 0, WHISTLE = 1, NOISE = 2, SPEECH = 3;
    /**
     * Written by the test and read inside readInByteArray, so volatile makes a switch visible to
     * whichever thread pulls the audio.
     */
    volatile int mode = SILENCE;
    /**
     * Running sample index across reads, so a tone continues in phase from one buffer to the next;
     * it is not reset when the mode changes.
     */
    long n;
    /**
     * A fixed seed gives the same NOISE samples on every run.
     */
    final Random rnd = new Random(3);
    Application app;
    SharedPreferences prefs;
    ShadowCameraManager cam;
    /**
     * Kept so stopKoin can destroy the service and a test can send it further start commands.
     */
    ServiceController<ForegroundService> c;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same preferences file the service reads, so values put here reach it.
        prefs = app.getSharedPreferences("WhistlePhoneFinder", 0);
        // Static player state outlives a test; clearing it keeps an earlier test's player from
        // satisfying assertions on MelodyPlayer.player.
        MelodyPlayer.player = null;
        MelodyPlayer.stopped = false;
        // Every data source reports 60 s of duration and no preparation delay, so a melody is
        // ready at once and still playing when checked seconds later.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        cam = shadowOf(app.getSystemService(CameraManager.class));
        // Gives the torch a camera with id "0", the id under which the tests read its torch mode.
        cam.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int size, boolean blocking) {
                // Fills the buffer as little-endian 16-bit mono PCM at 44100 Hz, two bytes per
                // sample, and leaves a trailing odd byte untouched. WHISTLE is a 2000 Hz sine at
                // 0.4 of full scale. NOISE is Gaussian with deviation 0.3. SPEECH sums the first
                // 14 harmonics of 140 Hz at amplitude 0.15/h, so it reaches at most about 0.49.
                for (int i = 0; i + 1 < size; i += 2, n++) {
                    double t = n / 44100.0, v = 0;
                    if (mode == WHISTLE) v = .4 * Math.sin(2 * Math.PI * 2000 * t);
                    if (mode == NOISE) v = .3 * rnd.nextGaussian();
                    if (mode == SPEECH) for (int h = 1; h < 15; h++) v += .15 * Math.sin(2 * Math.PI * 140 * h * t) / h;
                    // Clamps to the 16-bit range, which the Gaussian noise can exceed; v = 1.2
                    // gives 32767 rather than an overflowing 39320.
                    int s = (int) Math.max(-32768, Math.min(32767, v * 32767));
                    // Low byte first, then the high byte; for s = -2 this writes 0xFE, then 0xFF.
                    b[off + i] = (byte) s;
                    b[off + i + 1] = (byte) (s >> 8);
                }
                try {
                    // Paces reads at about real time: 44100 two-byte samples are 88200 bytes per
                    // second, so 4096 bytes sleep 4096/88 = 46 ms for about 46.4 ms of audio.
                    Thread.sleep(size / 88);
                } catch (InterruptedException e) {
                    return -1;
                }
                return size;
            }
        });
    }

    @After
    public void stopKoin() {
        // Destroys the service this test started, if any; stopping Koin lets the next test's
        // application start the global context afresh.
        if (c != null) c.destroy();
        ShadowAudioRecord.clearSource();
        GlobalContext.INSTANCE.stop();
    }

    ForegroundService start() {
        // Creates the service and delivers one start command with no flags and start id 1; c stays
        // the controller for later commands.
        c = Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1);
        return c.get();
    }

    /** Lets the detector run for up to ms of real time, main looper idle, clock held; true once done. */
    static boolean waitFor(long ms, BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms, running only tasks already due on the main looper, so timers the
        // alarm posts do not fire here. The condition is checked once more after the deadline, so
        // a condition met during the last sleep still counts.
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /**
     * Advances the paused main-looper clock by ms and runs every task that falls due, which is
     * what fires the alarm's delayed steps.
     */
    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void whistleRingsChosenMelodyWithTorchAndVibrationOnceAndAllStopsSixSecondsLater() throws Exception {
        // Song id 5 must map to R.raw.guitar; flash and vibration are on, and both permissions are
        // granted before start.
        prefs.edit().putBoolean("flash", true).putBoolean("vibrate", true).putInt("melodySongId", 5).commit();
        shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO);
        ForegroundService s = start();
        // The service goes foreground with notification id 1, and tapping that notification opens
        // SplashActivity.
        assertEquals(1, shadowOf(s).getLastForegroundNotificationId());
        assertEquals(SplashActivity.class.getName(), shadowOf(shadowOf(s).getLastForegroundNotification().contentIntent)
                .getSavedIntent().getComponent().getClassName());
        int[] heard = {0};
        // Counts detector callbacks so the test can wait for exactly one detection and then two.
        s.getDetector().callback = () -> heard[0]++;
        // Through 300 ms of silence the listening flag stays set, so this wait times out and
        // returns false.
        assertFalse(waitFor(300, () -> !AlarmState.active));

        mode = WHISTLE;
        // A tone makes the detector fire once within 3 s, and that detection clears the listening
        // flag.
        assertTrue(waitFor(3000, () -> heard[0] == 1));
        assertFalse(AlarmState.active);
        // The alarm's effects appear only once the clock moves, since waitFor never advances it.
        idle(1000);
        MediaPlayer p = MelodyPlayer.player;
        assertTrue(p.isPlaying());
        assertEquals(R.raw.guitar, shadowOf(p).getSourceResId());
        assertTrue(cam.getTorchMode("0"));
        Vibrator vib = app.getSystemService(Vibrator.class);
        // The vibrator's last reported duration must reach 500 ms within 3 s.
        assertTrue(waitFor(3000, () -> shadowOf(vib).getMilliseconds() == 500));

        // 200 ms of silence separates the whistles, so the second detection comes from a new tone.
        mode = SILENCE;
        waitFor(200, () -> false);
        mode = WHISTLE;
        assertTrue(waitFor(3000, () -> heard[0] == 2));
        idle(1000);
        // The second alert keeps the melody already playing rather than opening a new player.
        assertSame(p, MelodyPlayer.player);
        assertTrue(p.isPlaying());

        // Clock trace: the first alert ran at time T and the second at T+1000. This idle reaches
        // T+5900 with everything still on, and the next reaches T+6000 with all off. So the stop
        // comes six seconds after the first alert, and the second whistle does not push it back.
        idle(3900);
        assertTrue(p.isPlaying() && cam.getTorchMode("0") && s.vibrating);
        idle(100);
        assertFalse(p.isPlaying() || cam.getTorchMode("0") || s.vibrating);
        assertTrue(MelodyPlayer.stopped);
    }

    @Test
    public void speechNoiseAndSilenceDoNotRingAndStopActionStopsListening() throws Exception {
        ForegroundService s = start();
        // Each non-whistle mode gets 600 ms of real time; the listening flag staying set means
        // nothing was detected.
        for (int m : new int[] {NOISE, SPEECH, SILENCE}) {
            mode = m;
            assertFalse(waitFor(600, () -> !AlarmState.active));
        }
        idle(1000);
        assertNull(MelodyPlayer.player);

        // Taken before the stop because the service drops its recorder during the stop.
        AudioRecord rec = s.getRecorder().audioRecord;
        // The stop action arrives as a second start command with id 2. It clears listening,
        // releases the AudioRecord and makes the service stop itself.
        c.withIntent(new Intent().putExtra("action", "stop")).startCommand(0, 2);
        assertFalse(AlarmState.active);
        assertNull(s.getRecorder());
        assertEquals(AudioRecord.STATE_UNINITIALIZED, rec.getState());
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    @Test
    public void torchVibrationAndMelodyFollowPreferencesAndPermissions() {
        ForegroundService s = start();
        // Preferences and permissions change after start and still take effect, so they are read
        // at alert time. onWhistleDetected is called directly, without audio.
        prefs.edit().putBoolean("flash", true).putBoolean("vibrate", true).putBoolean("melody", false).commit();
        // With only microphone access, the torch stays off despite the flash flag, while vibration
        // runs.
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        s.onWhistleDetected();
        idle(1000);
        assertFalse(cam.getTorchMode("0"));
        assertTrue(s.vibrating);

        // Listening is restarted before each further alert.
        s.startListening();
        // With CAMERA but without RECORD_AUDIO, the torch lights while neither vibration nor
        // melody starts.
        shadowOf(app).denyPermissions(RECORD_AUDIO);
        shadowOf(app).grantPermissions(CAMERA);
        s.onWhistleDetected();
        idle(1000);
        assertTrue(cam.getTorchMode("0"));
        assertFalse(s.vibrating);
        assertNull(MelodyPlayer.player);

        s.startListening();
        // Cleared preferences give the defaults: no torch, no vibration, and the melody on with
        // R.raw.iphone.
        prefs.edit().clear().commit();
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        s.onWhistleDetected();
        idle(1000);
        assertFalse(cam.getTorchMode("0") || s.vibrating);
        assertTrue(MelodyPlayer.player.isPlaying());
        assertEquals(R.raw.iphone, shadowOf(MelodyPlayer.player).getSourceResId());
    }

    @Test
    public void torchAndVibrationWithoutMelodyStopAfterEveryAlert() {
        ForegroundService s = start();
        prefs.edit().putBoolean("flash", true).putBoolean("vibrate", true).putBoolean("melody", false).commit();
        shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO);
        // Two rounds show the stop timer works for a later alert too: with the melody disabled,
        // torch and vibration are on one second after the alert and off by six seconds.
        for (int alert = 0; alert < 2; alert++) {
            s.startListening();
            s.onWhistleDetected();
            idle(1000);
            assertTrue(cam.getTorchMode("0") && s.vibrating);
            idle(5000);
            assertFalse(cam.getTorchMode("0") || s.vibrating);
        }
    }

    /** A microphone that another app holds: the recording does not start. */
    @Implements(AudioRecord.class)
    public static class BusyMicrophone {
        /**
         * Robolectric runs this in place of AudioRecord's native start, so every start attempt
         * reports ERROR.
         */
        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            return AudioRecord.ERROR;
        }
    }

    @Test
    @Config(shadows = BusyMicrophone.class)
    public void serviceStopsWhenTheMicrophoneCannotRecord() {
        // When recording cannot start, listening is never set, no detector is kept, and the
        // service stops itself during start.
        ForegroundService s = start();
        assertFalse(AlarmState.active);
        assertNull(s.getDetector());
        assertTrue(shadowOf(s).isStoppedBySelf());
    }
}
