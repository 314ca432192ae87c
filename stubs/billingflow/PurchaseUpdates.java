// Stand-in for the Play billing library's purchase-update broadcast manager: its receiver passes
// purchase updates to the app's listener.
package billingflow;

public final class PurchaseUpdates {
    public final ListenerHolder receiver;

    public PurchaseUpdates(PurchaseListener listener) {
        this.receiver = new ListenerHolder(listener);
    }
}
