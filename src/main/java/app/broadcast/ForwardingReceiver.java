/*
 * Adapts a platform receiver to the registry: each broadcast's context and intent are passed on
 * unchanged, so all the handling lives in ReceiverRegistry.onReceive.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The one receiver a ReceiverRegistry registers; hands each broadcast to the registry.
 */
public final class ForwardingReceiver extends BroadcastReceiver {
    public final ReceiverRegistry registry;

    public ForwardingReceiver(ReceiverRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        registry.onReceive(context, intent);
    }
}
