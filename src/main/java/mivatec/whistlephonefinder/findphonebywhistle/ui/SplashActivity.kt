/*
 * Launcher screen: it inflates the splash layout, starts observing the billing view model's sku
 * details through a CallbackDispatcher bound to this activity, and after 2000 ms on the main
 * looper runs SplashTask, which makes Get Started visible. Tapping Get Started opens MainActivity
 * and finishes the splash.
 */
package mivatec.whistlephonefinder.findphonebywhistle.ui

import mivatec.whistlephonefinder.findphonebywhistle.R

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView

import app.base.BaseActivity
import app.billing.BillingViewModel
import app.callbacks.CallbackDispatcher
import app.callbacks.StoreOwnerProvider
import app.callbacks.ViewModelResolver
import app.listeners.SplashTask

class SplashActivity : BaseActivity() {

    companion object {
        /**
         * Identifies the launcher screen.
         */
        const val SCREEN_ID: Int = 0
    }

    /**
     * Resolved from Koin on first use, the same way as MainActivity2's view model.
     */
    val viewModelLazy = lazy {
        // The lazy block runs once, on the first getViewModel call from onCreate, and later calls
        // reuse the same instance.
        ViewModelResolver(this, null, null, StoreOwnerProvider(this), null).invoke()
    }

    /**
     * The unchecked cast throws ClassCastException if the resolver yields anything other than a
     * BillingViewModel.
     */
    fun getViewModel(): BillingViewModel = viewModelLazy.value as BillingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val txtGetStarted: TextView = findViewById(R.id.txtGetStarted)
        val progressBar: ProgressBar = findViewById(R.id.progressBar)

        // Stores KEY_IS_PURCHASED from the subscription's state as the sku details arrive.
        getViewModel().skuDetailsLiveData.observe(this, CallbackDispatcher(this))
        // Shows Get Started after a short delay.
        Handler(Looper.getMainLooper()).postDelayed(
            SplashTask(txtGetStarted, progressBar, this), 2000
        )
        txtGetStarted.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing removes the splash from the back stack, so Back from the main screen does
            // not return here.
            finish()
        }
    }
}
