// Stand-in for Google Play Billing (com.android.billingclient:billing), class
// AcknowledgePurchaseParams; its field carries the name its callers use.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    /** The purchase token. */
    public String a;
}
