// Stand-in for the Play billing library's buy-intent request without extra parameters (a plain
// buy, or a subscription replacement): asks the billing service for a buy intent.
package billingflow;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class BuyIntentCallable implements Callable<Bundle> {
    private final BillingClientImpl client;

    /**
     * Both constructors keep only the client. The library builds its buy request from the flow
     * params and SKU details that this stub drops.
     */
    public BuyIntentCallable(BillingClientImpl client, FlowParams params, SkuDetails skuDetails) {
        this.client = client;
    }

    public BuyIntentCallable(BillingClientImpl client, SkuDetails skuDetails, String skuType) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent();
    }
}
