// Stand-in for Google Play Billing (com.android.billingclient:billing), class
// ProductDetails: an in-app product of the store. Its fields carry the names their callers use.
package com.android.billingclient.api;

import java.util.List;

public class ProductDetails {
    /** Product id, type, title, name and description. */
    public final String c, d, e, f, g;
    /** Subscription offers: none, the stand-in's store sells in-app products only. */
    public final List<SubscriptionOfferDetails> j = null;
    private final OneTimePurchaseOfferDetails oneTimeOffer;

    ProductDetails(String productId, String type, OneTimePurchaseOfferDetails offer) {
        c = productId;
        d = type;
        e = f = g = productId;
        oneTimeOffer = offer;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    public static class OneTimePurchaseOfferDetails {
        /** Formatted price, price in micros, currency code, offer token. */
        public final String a;
        public final long b;
        public final String c, d;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String currencyCode, String offerToken) {
            a = formattedPrice;
            b = priceAmountMicros;
            c = currencyCode;
            d = offerToken;
        }
    }

    public static class SubscriptionOfferDetails {
        /** Offer token, pricing phases, offer tags. */
        public String a;
        public PricingPhases b;
        public List<String> c;
    }

    public static class PricingPhases {
        public List<PricingPhase> a;
    }

    public static class PricingPhase {
        /** Price in micros. */
        public long a;
    }
}
