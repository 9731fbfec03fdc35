// Stand-in for Google Play Billing (com.android.billingclient:billing), class
// BillingFlowParams: what a purchase flow buys, given as SkuDetails or as ProductDetails. The builders'
// fields carry the names their callers use.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    final List<SkuDetails> skuDetails;
    final List<ProductDetailsParams> productDetailsParams;

    BillingFlowParams(Builder builder) {
        skuDetails = builder.b;
        productDetailsParams = builder.a;
    }

    public static class Builder {
        public List<ProductDetailsParams> a;
        public List<SkuDetails> b;

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }

    public static class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        public ProductDetailsParams(Builder builder) {
            productDetails = builder.a;
            offerToken = builder.b;
        }

        public static class Builder {
            public ProductDetails a;
            public String b;
        }
    }
}
