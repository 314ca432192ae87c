// Stand-in for the Play billing library's fixed results of a billing flow, with the library's
// response codes: 0 OK, -3 service timeout, -2 feature not supported, 2 service unavailable.
package billingflow;

import billingresult.BillingOutcome;

public final class BillingResponses {
    public static final BillingOutcome OK = new BillingOutcome(0, "");
    public static final BillingOutcome SERVICE_UNAVAILABLE = new BillingOutcome(2, "Service unavailable on device.");
    public static final BillingOutcome SUBSCRIPTIONS_NOT_SUPPORTED = new BillingOutcome(-2, "Client does not support subscriptions.");
    public static final BillingOutcome SUBSCRIPTION_UPDATE_NOT_SUPPORTED = new BillingOutcome(-2, "Client does not support subscriptions update.");
    public static final BillingOutcome EXTRA_PARAMS_NOT_SUPPORTED = new BillingOutcome(-2, "Client does not support extra params.");
    public static final BillingOutcome MULTI_ITEM_NOT_SUPPORTED = new BillingOutcome(-2, "Client does not support multi-item purchases.");
    public static final BillingOutcome OFFER_TOKENS_NOT_SUPPORTED = new BillingOutcome(-2, "Client does not support offer_id_token.");
    public static final BillingOutcome TIMED_OUT = new BillingOutcome(-3, "Timeout communicating with service.");

    private BillingResponses() {
    }
}
