// Stand-in for the Play billing library's result type: a response code (0 = OK) and a debug
// message. One type serves every billing answer: connection setup, SKU detail queries,
// acknowledgements, buy requests and purchase updates.
package billingresult;

public final class BillingOutcome {
    public int code;
    public String message;

    public BillingOutcome() {
    }

    public BillingOutcome(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
