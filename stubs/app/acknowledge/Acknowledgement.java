// Stand-in for the Play billing library's acknowledge request: the token of the purchase to
// acknowledge, and the listener that receives the store's answer.
package app.acknowledge;

import billingresult.BillingOutcome;

public final class Acknowledgement {
    public final String purchaseToken;

    public Acknowledgement(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public interface Listener {
        void onAcknowledge(BillingOutcome result);
    }
}
