// Stand-in for the Play billing client and the store behind it. It connects, answers SKU detail
// queries from the small product catalogue below, and answers every buy request unpaid: it takes
// no payment and so records no purchase. It holds a purchase only when a test's own call to
// recordPurchase records one; it then reports that purchase to the purchases listener as the
// store does after a payment, and acknowledges it on request. Answers come on the main thread.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.acknowledge.Acknowledgement;

import billingflow.BillingResponses;
import billingflow.PurchaseListener;
import billingflow.PurchaseUpdates;

import billingresult.BillingOutcome;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl {
    /** The store's product catalogue: one monthly subscription with a three-day free trial. */
    public static final String[] CATALOGUE = {
            "{\"productId\":\"sku_monthly_whistle\",\"type\":\"subs\",\"price\":\"$1.99\","
                    + "\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\","
                    + "\"title\":\"Monthly subscription\",\"description\":\"All melodies and no ads\","
                    + "\"subscriptionPeriod\":\"P1M\",\"freeTrialPeriod\":\"P3D\"}"
    };

    /** The library version sent with a buy request. */
    public final String libraryVersion;
    /** Passes purchase updates to the app's purchases listener. */
    public final PurchaseUpdates broadcastManager;
    public final Context context;
    /** What the connected store supports. All stay false until the connection is set up. */
    public boolean subscriptionsSupported, subscriptionUpdateSupported, extraParamsSupported,
            api9Supported, offerTokensSupported, api15Supported, multiItemSupported;
    /** Whether the app enabled pending purchases; it never does here. */
    public boolean pendingPurchasesEnabled;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Purchase> purchases = new ArrayList<>();
    private boolean connected;

    public BillingClientImpl(String libraryVersion, Context context, PurchaseListener listener) {
        this.libraryVersion = libraryVersion != null ? libraryVersion : "stand-in";
        this.context = context;
        this.broadcastManager = new PurchaseUpdates(listener);
    }

    /** Whether the client is connected to the billing service. */
    public boolean isReady() {
        return connected;
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            connected = true;
            subscriptionsSupported = subscriptionUpdateSupported = extraParamsSupported = true;
            api9Supported = offerTokensSupported = api15Supported = multiItemSupported = true;
            listener.onBillingSetupFinished(BillingResponses.OK);
        });
    }

    /** Answers with the catalogue entries of the given type whose SKU is in the list. */
    public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener listener) {
        // The library answers SERVICE_DISCONNECTED (-1) when the client is not ready. This stub
        // answers from the catalogue whether or not startConnection has run.
        List<SkuDetails> found = new ArrayList<>();
        for (String entry : CATALOGUE) {
            try {
                JSONObject product = new JSONObject(entry);
                if (skus.contains(product.getString("productId")) && skuType.equals(product.getString("type"))) {
                    product.put("packageName", context.getPackageName());
                    found.add(new SkuDetails(product.toString()));
                }
            } catch (JSONException error) {
                throw new IllegalStateException(error);
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(BillingResponses.OK, found));
    }

    /** The billing service's answer to a buy request: it takes no payment, so it answers
     *  BILLING_UNAVAILABLE (3) and records nothing. */
    public Bundle getBuyIntent() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 3);
        answer.putString("DEBUG_MESSAGE", "The billing stand-in takes no payment.");
        return answer;
    }

    /** Runs a request to the billing service off the caller's thread; cancels it after timeout
     *  ms and then runs onTimeout, if given. */
    public Future<?> executeAsync(Callable<?> request, long timeout, Runnable onTimeout) {
        Future<?> future = executor.submit(request);
        mainHandler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeout);
        return future;
    }

    /** Reports the failed end of a billing flow to the purchases listener, with no purchases. */
    public void reportFailure(BillingOutcome result) {
        mainHandler.post(() -> broadcastManager.receiver.listener.onResult(result, null));
    }

    /** Acknowledges a purchase this store holds; any other token is not owned (8). */
    public void acknowledgePurchase(Acknowledgement params, Acknowledgement.Listener listener) {
        // The connection is not checked here, unlike the library, which answers
        // SERVICE_DISCONNECTED when the client is not ready.
        BillingOutcome result = new BillingOutcome(8, "Item not owned.");
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                result = BillingResponses.OK;
            }
        }
        BillingOutcome answer = result;
        mainHandler.post(() -> listener.onAcknowledge(answer));
    }

    /** For tests only: records a paid, not yet acknowledged purchase of sku, as the store does
     *  after a payment, and reports it to the purchases listener. */
    public Purchase recordPurchase(String sku) {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", sku);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("acknowledged", false);
        } catch (JSONException error) {
            throw new IllegalStateException(error);
        }
        Purchase purchase = new Purchase(json.toString());
        purchases.add(purchase);
        mainHandler.post(() -> broadcastManager.receiver.listener.onResult(BillingResponses.OK,
                Collections.singletonList(purchase)));
        return purchase;
    }
}
