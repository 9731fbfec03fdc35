// Stand-in for Google Play Billing (com.android.billingclient:billing), class
// SkuDetailsParams; its fields carry the names their callers use.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    /** The product type. */
    public String a;
    /** The product ids. */
    public List<String> b;
}
