// Stand-in for the Play billing library's purchases-updated listener: the store reports each
// purchase (or the error of a buy flow) to it.
package billingflow;

import billingresult.BillingOutcome;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseListener {
    void onResult(BillingOutcome result, List<Purchase> purchases);
}
