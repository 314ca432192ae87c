// Stand-in for the Play billing library's SKU details listener: receives the answer to a SKU
// details query.
package com.android.billingclient.api;

import billingresult.BillingOutcome;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingOutcome result, List<SkuDetails> skuDetailsList);
}
