/*
 * Runs whistle detection as an Android foreground service. onStartCommand posts the notification,
 * then starts or stops listening depending on the "action" extra. startListening opens an
 * AudioRecorder, gives up and stops the service if recording did not begin, and otherwise hands
 * the recorder to a WhistleDetector that reports back to this service. AlarmState.active is the
 * shared flag: startListening sets it, while stopListening, whistle handling and melody completion
 * clear it.
 */
package mivatec.whistlephonefinder.findphonebywhistle.service

import mivatec.whistlephonefinder.findphonebywhistle.R
import mivatec.whistlephonefinder.findphonebywhistle.ui.SplashActivity
import app.whistle.task.ForegroundTask
import alarm.AlarmState
import audio.MelodyPlayer
import whistle.AudioRecorder
import whistle.WhistleDetector
import androidx.core.app.NotificationCompat
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.media.AudioRecord
import android.media.MediaPlayer
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.IBinder
import android.os.Vibrator
import android.util.Log

/**
 * Acts as the detector's listener and as a melody completion listener, so both whistle events and
 * the end of playback come back here.
 */
class ForegroundService : Service(), WhistleDetector.Listener,
    MediaPlayer.OnCompletionListener {

    companion object {
        /**
         * Used as the PendingIntent flags below API 23, where FLAG_IMMUTABLE is not available.
         */
        const val defaultFlags = 0
    }

    val channelId = "ForegroundServiceChannel"

    @JvmField var context: Context? = null

    @JvmField var vibrationEnabled = false

    @JvmField var melodyEnabled = false

    @JvmField var flashEnabled = false

    var detector: WhistleDetector? = null

    var recorder: AudioRecorder? = null

    @JvmField var vibrator: Vibrator? = null

    /**
     * Set by startVibration just before the vibration thread starts.
     */
    @JvmField var vibrating = false
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        stopListening()
        stopSelf()
    }

    /**
     * Handles a whistle only while the alarm is active, and clears the flag first, so a repeated
     * whistle does nothing until listening restarts.
     */
    override fun onWhistleDetected() {
        Log.e("*Whistle:", "Whistle ${AlarmState.active}")
        if (AlarmState.active) {
            AlarmState.active = false
            stopAlarm()
            startVibration(false)
            setTorch(false)
            Handler(mainLooper).postAtTime(ForegroundTask(this, 0), 1000)
            // ForegroundTask runs with code 0 and then code 1 on the main thread, the second after
            // 6000 ms.
            Handler(mainLooper).postDelayed(ForegroundTask(this, 1), 6000)
        }
    }

    fun startListening() {
        try {
            // Releases any earlier detector and recorder, so the service holds only one
            // AudioRecord at a time.
            stopListening()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        recorder = AudioRecorder()
        try {
            recorder?.audioRecord?.startRecording()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Without a recording (no microphone permission, or the microphone busy) no whistle can be
        // heard, so the service stops instead of looking on.
        if (recorder?.audioRecord?.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            stopListening()
            stopSelf()
            return
        }
        detector = WhistleDetector(recorder)
        detector?.listener = this@ForegroundService
        detector?.start()
        AlarmState.active = true
    }

    fun stopAlarm() {
        MelodyPlayer.player?.run {
            if (isPlaying) {
                stop()
            }
        }
    }

    /**
     * Detaching callback and listener stops further whistle events from reaching this service.
     */
    fun stopListening() {
        detector?.apply {
            callback = null
            listener = null
            detector = null
        }
        recorder?.apply {
            try {
                // A failure while stopping is only logged, so AlarmState is still cleared below.
                audioRecord.stop()
                audioRecord.release()
            } catch (exp: java.lang.Exception) {
                exp.printStackTrace()
            }
            recorder = null
        }
        AlarmState.active = false
    }

    /**
     * Replays the melody once if the alarm is still active. Clearing the flag means the second
     * completion ends playback: first completion with active true restarts the player, the next
     * finds it false.
     */
    override fun onCompletion(player: MediaPlayer?) {
        if (AlarmState.active) {
            player?.start()
        }
        AlarmState.active = false

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val input = intent?.getStringExtra("inputExtra")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                channelId, "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(
                NotificationManager::class.java
            )
            manager!!.createNotificationChannel(serviceChannel)
        }
        val notificationIntent = Intent(this, SplashActivity::class.java)
        val pendingIntent =
            if (SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(this, 0, notificationIntent, defaultFlags)
            }
        val notification: Notification =
            NotificationCompat.Builder(this, channelId)
                .setContentTitle("Whistle Phone Finder")
                .setContentText(input)
                .setSmallIcon(R.drawable.switch_on)
                .setContentIntent(pendingIntent)
                .build()
        // Called before the action is handled, so the service is already in the foreground even
        // when it then stops itself.
        startForeground(1, notification)

        try {
            context=this
            // When extras exist but have no "action" key, nothing starts. Only an intent with no
            // extras at all falls through to startListening.
            intent?.extras?.run {
                if (containsKey("action")) {
                    if (intent.getStringExtra("action") == "start")
                        startListening()
                    if (intent.getStringExtra("action") == "stop") {
                        stopListening()
                        stopSelf()
                    }
                }
            } ?: startListening() // no extras: start listening by default
        } catch (exp: java.lang.Exception) {
            exp.printStackTrace()
        }
        // The system does not recreate the service after killing it, so listening resumes only on
        // a new start command.
        return Service.START_NOT_STICKY
    }

    /**
     * Uses the first camera id in the list. Below API 23 the torch is left untouched, and camera
     * errors are only logged.
     */
    fun setTorch(value:Boolean) {
        val camManager = getSystemService(CAMERA_SERVICE) as CameraManager;
        var cameraId: String? = null;
        try {
            if(camManager.cameraIdList.isNotEmpty()) {
                cameraId = camManager.cameraIdList[0];
                if (SDK_INT >= Build.VERSION_CODES.M) {
                    camManager.setTorchMode(cameraId, value);
                }
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace();
        }catch (e1:IllegalArgumentException){
            e1.printStackTrace();
        }
    }
    /**
     * Stores the flag and the vibrator, then runs ForegroundTask with code 2 on a new thread, off
     * the main thread.
     */
    fun startVibration( vibrate:Boolean) {
        vibrating = vibrate;
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator;
        val vibratorThread = Thread(ForegroundTask(this,2))
        vibratorThread.start();
    }
}
