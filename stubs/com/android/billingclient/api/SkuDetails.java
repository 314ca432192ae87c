// Stand-in for the Play billing library's SkuDetails: one product of the store's catalogue, read
// from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    /** The original JSON text. */
    public final String a;
    /** The parsed JSON. */
    public final JSONObject b;

    /**
     * Bad JSON gives IllegalArgumentException here, where the library's constructor throws
     * JSONException.
     */
    public SkuDetails(String json) {
        this.a = json;
        try {
            this.b = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not SKU details JSON: " + json, e);
        }
    }

    /** The formatted price. */
    public String getPrice() {
        return b.optString("price");
    }

    /** The product id (SKU). */
    public String getSku() {
        return b.optString("productId");
    }

    /** The SKU type, "subs" or "inapp". */
    public String getType() {
        return b.optString("type");
    }

    /** The package name the product belongs to. */
    public String getPackageName() {
        return b.optString("packageName");
    }

    /** The free-trial period as an ISO-8601 period, such as P3D; "" when there is none. */
    public String getFreeTrialPeriod() {
        return b.optString("freeTrialPeriod");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
