// Stand-in for the Play billing library's Purchase: a purchase the store holds, read from its
// JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String json;
    private final JSONObject parsed;

    /**
     * Takes no signature and throws IllegalArgumentException on bad JSON, where the library's
     * constructor also takes a signature and throws JSONException.
     */
    public Purchase(String json) {
        this.json = json;
        try {
            this.parsed = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not purchase JSON: " + json, e);
        }
    }

    public String getSku() {
        return parsed.optString("productId");
    }

    public String getPurchaseToken() {
        return parsed.optString("purchaseToken");
    }

    public boolean isAcknowledged() {
        return parsed.optBoolean("acknowledged", true);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + json;
    }
}
