// Stand-in for Google Play Billing (com.android.billingclient:billing), class Purchase; its
// field carries the name its callers use.
package com.android.billingclient.api;

import org.json.JSONObject;

public class Purchase {
    /** The purchase as JSON: productIds, purchaseState, acknowledged, purchaseToken. */
    public final JSONObject c;

    public Purchase(JSONObject json) {
        c = json;
    }
}
