// Stand-in for the Play billing library's purchase-update receiver: holds the app's purchases
// listener.
package billingflow;

public final class ListenerHolder {
    public final PurchaseListener listener;

    public ListenerHolder(PurchaseListener listener) {
        this.listener = listener;
    }
}
