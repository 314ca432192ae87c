/*
 * Shows the app's ads unless a purchase is recorded. Every loader first checks isPurchased, then
 * builds an ad object for a fixed placement and loads it asynchronously. The listener does the
 * rest later: an interstitial shows itself, a native ad is bound through bindAd and its containers
 * are made visible, and a failed load hides the containers so no empty space is left. No reference
 * to an ad is kept beyond its listener.
 */
package ads

import mivatec.whistlephonefinder.findphonebywhistle.R

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd

private const val TAG = "Ads"
/**
 * Placement ids handed to the SDK constructors, one per ad format.
 */
private const val INTERSTITIAL_PLACEMENT = "interstitial"
private const val NATIVE_PLACEMENT = "native"
private const val NATIVE_BANNER_PLACEMENT = "native_banner"

/**
 * True once a purchase is recorded. A purchased user gets no ads at all.
 */
fun Context.isPurchased(): Boolean =
    getSharedPreferences("WhistlePhoneFinder", Context.MODE_PRIVATE).getBoolean("KEY_IS_PURCHASED", false)

/**
 * Loads an interstitial and shows it once loaded; a failed load shows nothing.
 */
fun Activity.showInterstitial() {
    // Returning before the ad is built means a purchased user causes no ad request at all.
    if (isPurchased()) return
    val interstitialAd = InterstitialAd(this, INTERSTITIAL_PLACEMENT)
    interstitialAd.loadAd(object : AdListener {
        override fun onAdLoaded(ad: Ad) {
            // The load finishes later; if the activity is closing by then, the show is skipped so
            // the ad never opens over a finishing screen.
            if (!isFinishing) interstitialAd.show()
        }

        override fun onError(ad: Ad, adError: AdError) {
            Log.d(TAG, "Interstitial not loaded: ${adError.errorMessage}")
        }
    })
}

/**
 * Loads a native banner into nativeBannerLayout and shows the three containers once loaded; a
 * failed load hides them.
 */
fun loadNativeBanner(
    activity: Activity,
    adViewContainer: FrameLayout,
    constraintLayout: FrameLayout,
    nativeBannerLayout: NativeAdLayout
) {
    if (activity.isPurchased()) return
    val nativeBannerAd = NativeBannerAd(activity, NATIVE_BANNER_PLACEMENT)
    nativeBannerAd.loadAd(object : AdListener {
        override fun onAdLoaded(ad: Ad) {
            // Binding comes before the views turn visible, so the texts are already set when the
            // banner appears.
            bindAd(nativeBannerAd, nativeBannerLayout)
            adViewContainer.visibility = View.VISIBLE
            constraintLayout.visibility = View.VISIBLE
            nativeBannerLayout.visibility = View.VISIBLE
        }

        override fun onError(ad: Ad, adError: AdError) {
            Log.d(TAG, "Native banner not loaded: ${adError.errorMessage}")
            adViewContainer.visibility = View.GONE
            constraintLayout.visibility = View.GONE
            nativeBannerLayout.visibility = View.GONE
        }
    })
}

/**
 * Shows the ad's headline, body and call to action in the views of adView that carry those ids,
 * and registers adView for the ad's clicks.
 */
private fun bindAd(nativeAd: NativeAdBase, adView: View) {
    // Each ?. skips an id the layout lacks, so a layout may leave out any of the three texts.
    adView.findViewById<TextView>(R.id.native_ad_title)?.text = nativeAd.adHeadline
    adView.findViewById<TextView>(R.id.native_ad_body)?.text = nativeAd.adBodyText
    adView.findViewById<TextView>(R.id.native_ad_call_to_action)?.text = nativeAd.adCallToAction
    // Registering the whole adView hands clicks anywhere on it to the ad SDK.
    nativeAd.registerViewForInteraction(adView)
}

object FbNativeAdLoader {
    /**
     * Loads a native ad, shows it in layoutRes inside nativeAdLayout and shows both containers
     * once loaded; a failed load hides them.
     */
    fun loadNativeAd(activity: Activity, adContainerView: View, nativeAdLayout: NativeAdLayout, layoutRes: Int) {
        if (activity.isPurchased()) return
        val nativeAd = NativeAd(activity, NATIVE_PLACEMENT)
        nativeAd.loadAd(object : AdListener {
            override fun onAdLoaded(ad: Ad) {
                // Inflated with attachToRoot false so the view gets nativeAdLayout's layout
                // params, then added by hand once the old content is cleared.
                val adView = LayoutInflater.from(activity).inflate(layoutRes, nativeAdLayout, false)
                // Clearing first replaces the ad of an earlier load instead of stacking a second
                // one.
                nativeAdLayout.removeAllViews()
                nativeAdLayout.addView(adView)
                bindAd(nativeAd, adView)
                adContainerView.visibility = View.VISIBLE
                nativeAdLayout.visibility = View.VISIBLE
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.d(TAG, "Native ad not loaded: ${adError.errorMessage}")
                adContainerView.visibility = View.GONE
                nativeAdLayout.visibility = View.GONE
            }
        })
    }
}
