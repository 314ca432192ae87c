/*
 * Runs one alert job for a foreground service, chosen by taskType: start the alert from saved
 * preferences, tear it down, or pulse the vibrator in a loop. The start and stop jobs coordinate
 * through the static MelodyPlayer fields. The start job stores the playing MediaPlayer in player
 * and clears stopped, and the stop job acts only while stopped is false, then sets it. The loop
 * job rereads the service's vibrating flag on every pass, so it occupies its thread until that
 * flag turns false.
 */
package app.whistle.task;

import mivatec.whistlephonefinder.findphonebywhistle.service.ForegroundService;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import audio.MelodyPlayer;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import app.melody.MelodyRepository;

public final class ForegroundTask implements Runnable {

    /**
     * This is final, so one instance always does the same job; each job needs its own task.
     */
    public final int taskType;
    /**
     * The service whose preferences, torch, vibrator and flags every job works on.
     */
    public final mivatec.whistlephonefinder.findphonebywhistle.service.ForegroundService service;

    /**
     * The service is not checked here; each branch of run checks it before using it.
     */
    public ForegroundTask(mivatec.whistlephonefinder.findphonebywhistle.service.ForegroundService service, int taskType) {
        this.taskType = taskType;
        this.service = service;
    }

    // Task 0 starts the alert, task 1 stops it, any other value runs the vibration loop.
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                ForegroundService foregroundService = this.service;
                // Fails fast on a null service before any preference is read.
                Intrinsics.checkNotNullParameter(foregroundService, "this$0");
                Context context = foregroundService.context;
                Intrinsics.checkNotNull(context);
                // Mode 0 is the private mode, so only this app can read the file.
                SharedPreferences sharedPreferences = context.getSharedPreferences("WhistlePhoneFinder", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer\u2026Constants.preferenceMode)");
                // Reads three "WhistlePhoneFinder" preferences: flashEnabled from "flash" (default
                // false), vibrationEnabled from "vibrate" (default false), and melodyEnabled
                // from "melody" (default true). With nothing saved, only the melody plays.
                foregroundService.flashEnabled = sharedPreferences.getBoolean("flash", false);
                Context context2 = foregroundService.context;
                Intrinsics.checkNotNull(context2);
                SharedPreferences sharedPreferences2 = context2.getSharedPreferences("WhistlePhoneFinder", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "activity.getSharedPrefer\u2026Constants.preferenceMode)");
                foregroundService.vibrationEnabled = sharedPreferences2.getBoolean("vibrate", false);
                Context context3 = foregroundService.context;
                Intrinsics.checkNotNull(context3);
                SharedPreferences sharedPreferences3 = context3.getSharedPreferences("WhistlePhoneFinder", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "activity.getSharedPrefer\u2026Constants.preferenceMode)");
                foregroundService.melodyEnabled = sharedPreferences3.getBoolean("melody", true);
                // The torch turns on only when flashEnabled is set and CAMERA is granted; any
                // other result skips it.
                if (!(!foregroundService.flashEnabled || ContextCompat.checkSelfPermission(foregroundService.getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                    foregroundService.setTorch(true);
                }
                // Vibration likewise needs vibrationEnabled and the RECORD_AUDIO permission.
                if (!(!foregroundService.vibrationEnabled || ContextCompat.checkSelfPermission(foregroundService.getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
                    foregroundService.startVibration(true);
                }
                // Chooses between a user melody loaded from a stored path and a bundled melody
                // picked by index.
                if (foregroundService.melodyEnabled) {
                    Context context4 = foregroundService.context;
                    Intrinsics.checkNotNull(context4);
                    SharedPreferences sharedPreferences4 = context4.getSharedPreferences("WhistlePhoneFinder", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences4, "activity.getSharedPrefer\u2026Constants.preferenceMode)");
                    // The isCustomMelody flag defaults to false, so the bundled list is used
                    // unless the flag was saved.
                    if (sharedPreferences4.getBoolean("isCustomMelody", false)) {
                        Context context5 = foregroundService.context;
                        Intrinsics.checkNotNull(context5);
                        SharedPreferences sharedPreferences5 = context5.getSharedPreferences("WhistlePhoneFinder", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences5, "activity.getSharedPrefer\u2026Constants.preferenceMode)");
                        String str = sharedPreferences5.getString("MelodyPath", "");
                        // String.valueOf turns a null result into text, so Uri.parse never
                        // receives null.
                        String valueOf = String.valueOf(str);
                        // MediaPlayer.create returns null when the source cannot be prepared,
                        // hence the null checks. In that case the melody stays silent, but the
                        // task still completes.
                        MelodyPlayer.player = MediaPlayer.create(foregroundService.getApplicationContext(), Uri.parse(valueOf));
                        MediaPlayer mediaPlayer = MelodyPlayer.player;
                        if (mediaPlayer != null) {
                            // The service is notified when playback ends.
                            mediaPlayer.setOnCompletionListener(foregroundService);
                        }
                        MediaPlayer mediaPlayer2 = MelodyPlayer.player;
                        if (mediaPlayer2 != null) {
                            mediaPlayer2.start();
                        }
                    } else {
                        Context context6 = foregroundService.context;
                        Intrinsics.checkNotNull(context6);
                        SharedPreferences sharedPreferences6 = context6.getSharedPreferences("WhistlePhoneFinder", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences6, "activity.getSharedPrefer\u2026Constants.preferenceMode)");
                        // The bundled melody comes from the saved melodySongId, which is index 0
                        // when nothing is saved; its resource id is passed to MediaPlayer.create.
                        MediaPlayer create = MediaPlayer.create(foregroundService.getApplicationContext(), MelodyRepository.getMelodies().get(sharedPreferences6.getInt("melodySongId", 0)).resId);
                        MelodyPlayer.player = create;
                        if (create != null) {
                            create.setOnCompletionListener(foregroundService);
                        }
                        MediaPlayer mediaPlayer3 = MelodyPlayer.player;
                        if (mediaPlayer3 != null) {
                            mediaPlayer3.start();
                        }
                    }
                }
                // Task 1 tears the alert down only while this is false, whether or not a melody
                // plays.
                MelodyPlayer.stopped = false;
                return;
            case 1:
                ForegroundService foregroundService2 = this.service;
                Intrinsics.checkNotNullParameter(foregroundService2, "this$0");
                // Checking stopped makes repeated stop tasks harmless: only the first one after a
                // start tears anything down.
                if (!MelodyPlayer.stopped) {
                    // The stopAlarm call, vibration off and torch off all run regardless of which
                    // parts the start job turned on.
                    foregroundService2.stopAlarm();
                    foregroundService2.startVibration(false);
                    foregroundService2.setTorch(false);
                    MelodyPlayer.stopped = true;
                    return;
                }
                return;
            default:
                ForegroundService foregroundService3 = this.service;
                Intrinsics.checkNotNullParameter(foregroundService3, "this$0");
                // Each pass sleeps one second and then starts a 500 ms pulse. Because vibrate
                // returns at once, pulses repeat about every second for as long as vibrating stays
                // true.
                while (foregroundService3.vibrating) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // VibrationEffect exists only from API 26; older devices use the plain
                        // millisecond overload.
                        if (Build.VERSION.SDK_INT >= 26) {
                            Vibrator vibrator = foregroundService3.vibrator;
                            // A null vibrator skips the pulse but keeps the loop running.
                            if (vibrator != null) {
                                // The value -1 is VibrationEffect.DEFAULT_AMPLITUDE, which leaves
                                // the strength to the device.
                                vibrator.vibrate(VibrationEffect.createOneShot(500, -1));
                            }
                        } else {
                            Vibrator vibrator2 = foregroundService3.vibrator;
                            if (vibrator2 != null) {
                                vibrator2.vibrate(500);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return;
        }
    }
}
