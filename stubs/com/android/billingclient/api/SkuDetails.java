// Stand-in for Google Play Billing (com.android.billingclient:billing), class SkuDetails; its
// field carries the name its callers use.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    /** The product as JSON: productId, type, price. */
    public final JSONObject b;

    public SkuDetails(JSONObject json) {
        b = json;
    }

    public String getSku() {
        return b.optString("productId");
    }
}
