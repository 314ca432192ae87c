// Stand-in for the Play billing library's connection listener: told when the connection to the
// billing service is set up.
package com.android.billingclient.api;

import billingresult.BillingOutcome;

public interface BillingClientStateListener {
    /**
     * Only the setup callback is declared; the Play billing library's listener also has
     * onBillingServiceDisconnected.
     */
    void onBillingSetupFinished(BillingOutcome result);
}
