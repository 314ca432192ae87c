/*
 * Links the billing client to the app. connectToPlayBillingService starts the connection,
 * onBillingSetupFinished queries the subscription details once setup succeeds, and onResult
 * handles purchase updates. billingClient and localDatabase are set from outside. They must be set
 * before getClient or skuDetailsLiveData is first used, or an UninitializedPropertyAccessException
 * is thrown.
 */
package app.billing;

import mivatec.whistlephonefinder.findphonebywhistle.billing.AugmentedSkuDetails;
import mivatec.whistlephonefinder.findphonebywhistle.billing.LocalDatabase;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;

import app.acknowledge.Acknowledgement;
import app.callbacks.ActionCallback;
import app.callbacks.CallbackDispatcher;

import billingflow.PurchaseListener;

import billingresult.BillingOutcome;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClientImpl;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app's one billing repository, shared by every BillingViewModel. It connects the billing
 * client, caches the SKU details of BillingSkus.SKU_LIST in the local database once connected,
 * and acknowledges the purchases the store reports; an acknowledged purchase is disbursed by
 * ActionCallback.
 */
public final class BillingRepository implements BillingClientStateListener, PurchaseListener {
    /** The lock the shared instance is built under. */
    public static final Companion lock = new Companion();
    /**
     * Volatile, so a shared instance written on one thread is seen by the others.
     */
    public static volatile BillingRepository instance;

    /**
     * An ISO-8601 period of years, weeks and days, such as P1Y2W3D. Groups 1, 3 and 5 are the
     * parts, groups 2, 4 and 6 their numbers.
     */
    public final String regex = "P((\\d+)Y)?((\\d+)W)?((\\d+)D)?";

    public final Application application;
    public BillingClientImpl billingClient;
    public LocalDatabase localDatabase;

    /** All cached SKU rows; built on first use, once localDatabase is set. */
    public final Lazy<LiveData<List<AugmentedSkuDetails>>> skuDetailsLiveData = LazyKt.lazy(() -> {
        // Read only on first access; a localDatabase set later does not change the LiveData
        // already built.
        LocalDatabase database = localDatabase;
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localDatabase");
            throw null;
        }
        return database.getSkuDao().getSkuDetails();
    });

    public BillingRepository(Application application) {
        this.application = application;
    }

    public final BillingClientImpl getClient() {
        BillingClientImpl client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        return client;
    }

    public final void connectToPlayBillingService() {
        Log.d("BillingRepository", "connectToPlayBillingService");
        // Starting only when the client is not ready keeps repeated calls from opening a second
        // connection; the outcome arrives in onBillingSetupFinished, since this object is the
        // listener.
        if (!getClient().isReady()) {
            getClient().startConnection(this);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingOutcome result) {
        // Code 0 is the billing OK response; any other code only logs its message and queries
        // nothing.
        if (result.code == 0) {
            Log.d("BillingRepository", "onBillingSetupFinished successfully");
            // Asks for the details of the subscription-type SKUs; the reply goes to
            // CallbackDispatcher.onSkuDetailsResponse.
            getClient().querySkuDetailsAsync("subs", BillingSkus.SKU_LIST, new CallbackDispatcher(this)::onSkuDetailsResponse);
        } else {
            Log.d("BillingRepository", result.message);
        }
    }

    /** Purchase updates: each new purchase is acknowledged, then disbursed by ActionCallback. */
    @Override
    public void onResult(BillingOutcome result, List<Purchase> purchases) {
        // A null list goes to the log branch, even with code 0.
        if (result.code == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Purchases that are already acknowledged are skipped, so a repeated update does
                // not acknowledge them twice.
                if (!purchase.isAcknowledged()) {
                    // The acknowledgement carries only the purchase token; ActionCallback keeps
                    // the purchase and this repository for the reply.
                    getClient().acknowledgePurchase(new Acknowledgement(purchase.getPurchaseToken()),
                            new ActionCallback(purchase, this));
                }
            }
        } else {
            Log.d("BillingRepository", "onPurchasesUpdated: " + result.message);
        }
    }

    public static final class Companion {
    }
}
