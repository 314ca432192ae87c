// Stand-in for the Play billing library's buy-intent request that carries its parameters in a
// Bundle: asks the billing service for a buy intent.
package billingflow;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class ExtraParamsBuyIntentCallable implements Callable<Bundle> {
    private final BillingClientImpl client;

    /**
     * Only the client is kept. The library builds its buy request from the other arguments, which
     * this stub drops.
     */
    public ExtraParamsBuyIntentCallable(BillingClientImpl client, int launchMode, SkuDetails skuDetails, String skuType,
                                        FlowParams params, Bundle extraParams) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent();
    }
}
