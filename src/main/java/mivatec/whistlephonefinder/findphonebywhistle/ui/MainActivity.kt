/*
 * Main screen of the whistle finder. onCreate binds the views and routes the menu buttons, drawer
 * items and on/off switch to listener objects. It also applies the saved volume percentage to the
 * music stream and, for non-purchasers, opens the subscription screen before requesting ads.
 * onResume reloads the flash, melody and vibration flags from the "WhistlePhoneFinder"
 * preferences, redraws their checkboxes, and shows the switch as on whenever ForegroundService is
 * among the running services. onCLickEvent toggles one flag, saves it and rolls back any change
 * that would leave all three off; the update methods only mirror the in-memory flags, so each flag
 * must be set before its update call.
 */
package mivatec.whistlephonefinder.findphonebywhistle.ui

import mivatec.whistlephonefinder.findphonebywhistle.R
import mivatec.whistlephonefinder.findphonebywhistle.service.ForegroundService

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout

import app.callbacks.CallbackDispatcher
import app.callbacks.DispatchRunnable
import app.callbacks.MainActivity2
import app.dialogs.RateDialog
import app.listeners.DrawerSlideListener
import app.listeners.MainMenuClickListener
import app.melody.PreferenceHelper
import app.utils.ToastHelper

import ads.FbNativeAdLoader
import ads.isPurchased
import ads.loadNativeBanner
import ads.showInterstitial

import com.facebook.ads.NativeAdLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics

class MainActivity : MainActivity2() {
    /**
     * These checkbox views are bound in onCreate, so calling any update method before onCreate
     * throws because these lateinit fields are still unset.
     */
    lateinit var checkboxMelody: ImageView
    lateinit var checkboxFlash: ImageView
    lateinit var checkboxVibration: ImageView
    /**
     * In-memory alert flags that onResume overwrites from preferences and onCLickEvent flips, so
     * they match storage only after one of those has run.
     */
    var melodyEnabled = false
    var flashEnabled = false
    var vibrationEnabled = false
    @JvmField var stateCounter = defaultValue

    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateFlashState(){
        Log.e("setFlashState "," Status = $flashEnabled")
        checkboxFlash.setImageDrawable(
            resources.getDrawable(
                if (flashEnabled) R.drawable.checkbox_on else R.drawable.checkbox_off,theme
            ))
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateMelodyState(){
        Log.e("setMelodyState "," Status = $melodyEnabled")
        checkboxMelody.setImageDrawable(
            resources.getDrawable(
                if (melodyEnabled) R.drawable.checkbox_on else R.drawable.checkbox_off,theme
            ))
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateOnOffState() {
        if (isServiceRunning(ForegroundService::class.java)) {
            onOffImage.setImageDrawable(
                resources.getDrawable(
                    R.drawable.switch_on,theme
                )
            )
            onOffText.setText(getString(R.string.service_on))
        } else {
            onOffImage.setImageDrawable(
                resources.getDrawable(
                    R.drawable.switch_off,theme
                )
            )
            onOffText.setText(getString(R.string.tap_to_start))
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateVibrationState(){
        Log.e("setVibrationState "," Status = $vibrationEnabled")
        checkboxVibration.setImageDrawable(
            resources.getDrawable(
                if (vibrationEnabled) R.drawable.checkbox_on else R.drawable.checkbox_off,theme
            ))
    }

    companion object {
        /**
         * Passed as the mode argument to getSharedPreferences, where 0 is the value of
         * Context.MODE_PRIVATE.
         */
        const val defaultValue: Int = 0
    }

    /**
     * While the "rate" preference is false, every BACK press reopens RateDialog and the screen
     * never exits. Once it is true, the first press sets backPressedOnce and posts
     * DispatchRunnable on the main looper, and a press while the flag is still set calls
     * finishAffinity, closing every activity of this task affinity.
     */
    override fun onBackPressed() {
        val sharedPreferences =
            getSharedPreferences(
                "WhistlePhoneFinder",
                defaultValue
            )
        // Ask for a rating first; afterwards a second BACK press within 1.5 s exits
        if (!sharedPreferences.getBoolean("rate", false)) {
            RateDialog(this, true).show()
        } else if (!backPressedOnce) {
            backPressedOnce = true
            ToastHelper.showToast(this, "Please click BACK again to exit!")
            Handler(Looper.getMainLooper()).postDelayed(
                DispatchRunnable(
                    this
                ), 1500
            )
        } else {
            finishAffinity()
        }
    }
    lateinit var settingImage: ImageView
    lateinit var subscriptionImage: ImageView
    lateinit var rateAppImage: ImageView
    lateinit var onOffImage: ImageView
    lateinit var onOffText: TextView
    lateinit var navigationView: NavigationView
    lateinit var drawerLayout: DrawerLayout
    lateinit var mainLayout: ConstraintLayout
    lateinit var contentLayout: CoordinatorLayout
    lateinit var drawerImage: ImageView
    /**
     * Scans the list from ActivityManager.getRunningServices and returns true at the first entry
     * whose component class name equals serviceClass.name; an empty list gives false. Only the
     * fully qualified class name is compared.
     */
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the lookups below, otherwise findViewById returns null and
        // assigning it to the non-null fields throws.
        setContentView(R.layout.activity_main)

        // Logs one "MainActivity" event each time the activity is created, including re-creation
        // after a configuration change.
        var mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val parameters = Bundle()
        parameters.putString("value", "MainActivity")
        mFirebaseAnalytics.logEvent("MainActivity", parameters)
        settingImage = findViewById(R.id.imgSetting)
        subscriptionImage = findViewById(R.id.imgSubscription)
        rateAppImage = findViewById(R.id.imgRateApp)
        navigationView = findViewById(R.id.navView)
        drawerLayout = findViewById(R.id.drawerLayout)
        mainLayout = findViewById(R.id.mainLayout)
        contentLayout = findViewById(R.id.contentMain)
        drawerImage = findViewById(R.id.imgDrawer)

        val flashImage: ImageView = findViewById(R.id.imgFlash)
        val melodyImage : ImageView = findViewById(R.id.imgMelody)
        val vibrationImage: ImageView = findViewById(R.id.imgVibration)
        onOffImage = findViewById(R.id.img_OnOff)
        onOffText = findViewById(R.id.txtONOff)
        checkboxFlash = findViewById(R.id.checkboxFlash)
        checkboxMelody= findViewById(R.id.checkboxMelody)
        checkboxVibration = findViewById(R.id.checkboxVibration)
        val flashText: TextView = findViewById(R.id.txtFlash)
        val melodyText = findViewById<TextView>(R.id.txtMelody)
        val vibrationText: TextView = findViewById(R.id.txtVibration)


        // A transparent scrim and zero elevation leave the content undimmed and unshadowed while
        // the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT)
        drawerLayout.setDrawerElevation(0f)
        val openSlideListener = DrawerSlideListener(
            this,
            drawerLayout
        )
        drawerLayout.addDrawerListener(openSlideListener)
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolumeLevel = 100
        val currentVolumeLevel =
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume =
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
        val sharedPreference =
            getSharedPreferences(
                "WhistlePhoneFinder",
                defaultValue
            )
        // Stored progress is a percentage of the music stream's maximum volume
        val slideValue = sharedPreference.getInt("progress", 50)
        // Worked example: with the default progress 50 and a stream maximum of 15, sliderPos = 100
        // / 100 * 50 = 50.0 and volumePos = 50 / 100 * 15 = 7.5, truncated to 7; progress 0 gives
        // volume 0. Flags 0 shows no volume UI and plays no sound.
        val sliderPos = maxVolumeLevel / 100.0f * slideValue
        val volumePos = (sliderPos / 100.0f * maxVolume).toInt()
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumePos, 0)
        // The five buttons get MainMenuClickListener instances that differ only by the integer 0
        // to 4, so that number is what separates their behaviour.
        settingImage.setOnClickListener(
            MainMenuClickListener(
                this,
                0
            )
        )
        subscriptionImage.setOnClickListener(
            MainMenuClickListener(
                this,
                1
            )
        )
        rateAppImage.setOnClickListener(
            MainMenuClickListener(
                this,
                2
            )
        )
        onOffImage.setOnClickListener(
            MainMenuClickListener(
                this,
                3
            )
        )
        drawerImage.setOnClickListener(
            MainMenuClickListener(
                this,
                4
            )
        )

        // A null tint list keeps the drawer menu icons in their own colors instead of the default
        // tint.
        navigationView.itemIconTintList = null
        navigationView.setNavigationItemSelectedListener(
            CallbackDispatcher(
                this
            )
        )
        // This check runs on every creation, so a non-purchaser gets SubscriptionActivity launched
        // on top; showInterstitial below is called whatever the purchase state.
        if (!isPurchased()) {
            Intent(this, SubscriptionActivity::class.java).apply {
                startActivity(this)
            }
        }
        showInterstitial()

        val adContainerView = findViewById<View>(R.id.nativeAdView)
        val adContainerView2 = findViewById<NativeAdLayout>(R.id.nativeAdLayoutFb)
       // The native ad is given both a plain view and a NativeAdLayout container and uses the
       // native_ad_layout_fb layout; a separate native banner fills the three containers below.
       FbNativeAdLoader.loadNativeAd(
            this,
            adContainerView,
            adContainerView2,
            R.layout.native_ad_layout_fb
        )
        val adViewContainer = findViewById<FrameLayout>(R.id.adViewContainer)
        val constraintLayout = findViewById<FrameLayout>(R.id.constraintAd)
        val nativeBannerLayout = findViewById<NativeAdLayout>(R.id.nativeBannerAdLayout)
        loadNativeBanner(this,adViewContainer,constraintLayout,nativeBannerLayout)
    }

    /**
     * Flags are read before the update calls, so the checkboxes show the stored state. The
     * defaults are flash false, melody true and vibrate false, so a fresh install starts with only
     * melody on, which already satisfies the at-least-one rule in onCLickEvent.
     */
    override fun onResume() {
        super.onResume()
        updateOnOffState()
        flashEnabled =
            getSharedPreferences(
                "WhistlePhoneFinder",
                defaultValue
            ).getBoolean("flash", false)
        melodyEnabled = getSharedPreferences(
            "WhistlePhoneFinder",
            defaultValue
        ).getBoolean("melody", true)
        vibrationEnabled =
            getSharedPreferences(
                "WhistlePhoneFinder",
                defaultValue
            ).getBoolean("vibrate", false)
        updateFlashState()
        updateMelodyState()
        updateVibrationState()

    }

    /**
     * view.id picks the flag to flip; any other id flips nothing but still redraws all three. The
     * previous values are read from PreferenceHelper before the toggle, so a rollback restores
     * what PreferenceHelper returned, not the in-memory flags.
     */
    fun onCLickEvent(view: View){
        val prevIsFlash = PreferenceHelper.getPreferenceBoolean(this, "flash",false)
        val prevIsMelody = PreferenceHelper.getPreferenceBoolean(this, "melody",true)
        val prevIsVibration = PreferenceHelper.getPreferenceBoolean(this, "vibrate",false)
        when(view.id){
            R.id.checkboxFlash -> {
                flashEnabled = !flashEnabled
                PreferenceHelper.setPreferenceBoolean(this, "flash",flashEnabled)
                Log.e("isFlash "," Status = $flashEnabled")
            }
            R.id.checkboxMelody -> {
                melodyEnabled = !melodyEnabled
                PreferenceHelper.setPreferenceBoolean(this, "melody",melodyEnabled)
                Log.e("Melody "," Status = $melodyEnabled")

            }
            R.id.checkboxVibration -> {
                vibrationEnabled = !vibrationEnabled
                PreferenceHelper.setPreferenceBoolean(this, "vibrate",vibrationEnabled)
                Log.e("isVibrate "," Status = $vibrationEnabled")

            }
        }
        // At least one alert mode has to stay enabled; otherwise restore the previous state
        if (!flashEnabled&&!melodyEnabled&&!vibrationEnabled){
            Toast.makeText(this, "You Can't Turn Off All!", Toast.LENGTH_SHORT).show()
            flashEnabled = prevIsFlash
            melodyEnabled = prevIsMelody
            vibrationEnabled = prevIsVibration
            PreferenceHelper.setPreferenceBoolean(this,"flash",prevIsFlash)
            PreferenceHelper.setPreferenceBoolean(this,"melody",melodyEnabled)
            PreferenceHelper.setPreferenceBoolean(this,"vibrate",vibrationEnabled)
        }
        // Redrawing after the possible rollback keeps the checkboxes from showing the rejected
        // all-off state.
        updateFlashState()
        updateMelodyState()
        updateVibrationState()
    }


}
