/*
 * Inflates the subscription layout without a parent and looks up its three views once, in the
 * constructor. The caller shows getRoot as the content view. The root must be a LinearLayout, or
 * the cast in inflate throws ClassCastException, and an id missing from the layout leaves its
 * field null.
 */
package databinding;

import mivatec.whistlephonefinder.findphonebywhistle.R;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of the subscription screen (layout activity_subscription).
 */
public final class SubscriptionBinding {
    private final LinearLayout rootView;
    public final ImageView imgClose;
    public final Button btnBuy;
    public final TextView priceText;

    private SubscriptionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.imgClose = rootView.findViewById(R.id.imgClose);
        this.btnBuy = rootView.findViewById(R.id.btnBuy);
        this.priceText = rootView.findViewById(R.id.priceText);
    }

    public static SubscriptionBinding inflate(LayoutInflater inflater) {
        return new SubscriptionBinding((LinearLayout) inflater.inflate(R.layout.activity_subscription, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
