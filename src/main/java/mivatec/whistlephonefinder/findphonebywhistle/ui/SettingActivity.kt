/*
 * Settings screen. onCreate binds the back button, the change-melody text and the volume seek bar
 * to listener objects, applies the saved "progress" percentage to the music stream, then shows
 * that same value on the bar. It shows an interstitial only when the shared AdState.counter is
 * exactly 2, resetting it to 0 afterwards, and always loads a large native ad.
 */
package mivatec.whistlephonefinder.findphonebywhistle.ui

import mivatec.whistlephonefinder.findphonebywhistle.R

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import ads.FbNativeAdLoader
import ads.showInterstitial

import app.base.BaseActivity
import app.listeners.SettingClickListener
import app.listeners.VolumeSeekListener
import app.utils.AdState

import com.facebook.ads.NativeAdLayout

class SettingActivity : BaseActivity() {
    lateinit var backImage: ImageView
    lateinit var changeMelodyText: TextView
    lateinit var volumeSeekBar: SeekBar

    companion object {
        const val defaultValue: Int = 0
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        backImage = findViewById(R.id.imgBack)
        changeMelodyText = findViewById(R.id.txtChangeMelody)
        volumeSeekBar = findViewById(R.id.volumeSeekBar)

        backImage.setOnClickListener(
            SettingClickListener(
                this,
                0
            )
        )
        changeMelodyText.setOnClickListener(
            SettingClickListener(
                this,
                1
            )
        )
        // The listener is attached before progress is assigned below, so that assignment reaches
        // VolumeSeekListener as a non-user progress change whenever it differs from the bar's
        // current value.
        volumeSeekBar.setOnSeekBarChangeListener(
            VolumeSeekListener(
                this
            )
        )

        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolumeLevel = 100
        val currentVolumeLevel =
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume =
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
        val sharedPreference =
            getSharedPreferences("WhistlePhoneFinder", defaultValue)
            val slideValue = sharedPreference.getInt("progress", 50)
            // Same arithmetic as the main screen: progress 80 with a stream maximum of 15 gives
            // 80.0 / 100 * 15 = 12.0, so the volume becomes 12.
            val sliderPos = maxVolumeLevel / 100.0f * slideValue
            val volumePos = (sliderPos / 100.0f * maxVolume).toInt()
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumePos, 0)
        // The bar reads the same key with the same default of 50, so the bar and the stream start
        // in agreement.
        volumeSeekBar.progress = getSharedPreferences(
            "WhistlePhoneFinder",
            defaultValue
        ).getInt("progress", 50)
        // Show an interstitial once the counter reaches 2, then reset it
       if (AdState.counter == 2) {
            showInterstitial()
            AdState.counter = 0
        }
        val adContainerView = findViewById<View>(R.id.nativeAdView)
        val adContainerView2 = findViewById<NativeAdLayout>(R.id.nativeAdFbLarge)
        FbNativeAdLoader.loadNativeAd(
            this,
            adContainerView,
            adContainerView2,
            R.layout.custom_ad_fb
        )
    }
}
