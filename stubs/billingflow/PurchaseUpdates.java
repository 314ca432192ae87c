// Stand-in for the Play billing library's purchase-update broadcast manager: o is the receiver
// (a ListenerHolder) that passes purchase updates to the app's listener.
package billingflow;

public final class PurchaseUpdates {
    public final Object o;

    public PurchaseUpdates(PurchaseListener listener) {
        this.o = new ListenerHolder(listener);
    }
}
