// Stand-in for the Play billing library's proxy activity, which shows the store's purchase
// screen for a BUY_INTENT. The billing stand-in never hands out a buy intent, so nothing starts
// it.
package com.android.billingclient.api;

import android.app.Activity;

/**
 * Empty body, unlike the library's activity, which runs the purchase flow.
 */
public class ProxyBillingActivity extends Activity {
}
