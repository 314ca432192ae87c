/*
 * Subscription screen: the binding is inflated and set as content, and the billing view model's
 * sku details are observed through a CallbackDispatcher bound to this activity. The close and buy
 * buttons share SubscriptionClickListener and are told apart by its second argument.
 */
package mivatec.whistlephonefinder.findphonebywhistle.ui

import android.os.Bundle

import app.base.BaseActivity
import app.billing.BillingViewModel
import app.callbacks.CallbackDispatcher
import app.callbacks.StoreOwnerProvider
import app.callbacks.ViewModelResolver
import app.listeners.SubscriptionClickListener

import databinding.SubscriptionBinding

class SubscriptionActivity : BaseActivity() {
    /**
     * Set in onCreate before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SubscriptionBinding

    companion object {
        /**
         * Identifies the subscription screen.
         */
        const val SCREEN_ID: Int = 5
    }

    /**
     * Resolved from Koin on first use, the same way as MainActivity2's view model.
     */
    val viewModelLazy = lazy {
        ViewModelResolver(this, null, null, StoreOwnerProvider(this), null).invoke()
    }

    fun getViewModel(): BillingViewModel = viewModelLazy.value as BillingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Shows the subscription's price; once it is purchased, stores KEY_IS_PURCHASED and
        // returns to the main screen.
        getViewModel().skuDetailsLiveData.observe(this, CallbackDispatcher(this))
        // 0 selects the close action and 1 the buy action; in the tests, close finishes the screen
        // and buy starts the purchase flow.
        binding.imgClose.setOnClickListener(SubscriptionClickListener(this, 0))
        binding.btnBuy.setOnClickListener(SubscriptionClickListener(this, 1))
    }
}
