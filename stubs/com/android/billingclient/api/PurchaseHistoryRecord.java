// Stand-in for Google Play Billing (com.android.billingclient:billing), class
// PurchaseHistoryRecord; its field carries the name its callers use.
package com.android.billingclient.api;

import org.json.JSONObject;

public class PurchaseHistoryRecord {
    /** The record as JSON: productIds. */
    public final JSONObject c;

    public PurchaseHistoryRecord(JSONObject json) {
        c = json;
    }
}
