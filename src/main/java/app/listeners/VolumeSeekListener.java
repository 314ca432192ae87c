/*
 * Every progress change is stored and applied at once, whether it came from the user or from
 * setProgress, since fromUser is not checked. The progress is read as a percent of the stream's
 * maximum: progress 50 with a maximum of 15 gives 7.5, which is truncated to volume 7, and
 * progress 0 mutes the stream.
 */
package app.listeners;

import mivatec.whistlephonefinder.findphonebywhistle.ui.SettingActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Volume seek bar of the settings screen: stores each progress as "progress" and sets the music
 * stream to that percent of its maximum, the same mapping the screens apply on opening.
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingActivity activity;

    public VolumeSeekListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("WhistlePhoneFinder", Context.MODE_PRIVATE).edit();
        edit.putInt("progress", progress);
        edit.apply();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Flags 0 change the volume without showing the system volume panel or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (progress / 100.0f * maxVolume), 0);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
