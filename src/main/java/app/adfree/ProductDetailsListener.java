/*
 * Launches a purchase flow for every product returned by a details query. One-time products use
 * the product's one-time offer token. For subscriptions it picks the offer token with the lowest
 * pricing-phase price. When offerFilter is set, it first considers only offers whose c list
 * contains the filter, then falls back to offers with an empty c list. It builds BillingFlowParams
 * from that product and token and starts the flow on the manager's activity through the manager's
 * BillingClient.
 */
package app.adfree;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsListener implements ProductDetailsResponseListener {

    public final BillingManager manager;
    /**
     * Null or empty selects the cheapest offer across all subscription offers. Otherwise, offers
     * whose c list contains this value are preferred.
     */
    public final String offerFilter;

    public ProductDetailsListener(BillingManager manager, String offerFilter) {
        this.manager = manager;
        this.offerFilter = offerFilter;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // A non-zero response code launches nothing and is not reported.
        if (billingResult.getResponseCode() == 0) {
            // Each returned product starts its own billing flow, so a query for several products
            // launches several flows in a row.
            for (ProductDetails details : productDetailsList) {
                Activity activity = manager.activity;
                // Products whose type d is inapp use the one-time offer; any other type goes
                // through the subscription-offer selection.
                boolean inApp = TextUtils.equals(details.d, "inapp");
                // Stays empty if no offer qualifies; an empty string still passes the non-null
                // check further down.
                String offerToken = "";
                if (inApp) {
                    ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = details.getOneTimePurchaseOfferDetails();
                    if (oneTimeOffer != null) {
                        offerToken = oneTimeOffer.d;
                    }
                    Log.e("BillingManager", "INAPP offerToken " + offerToken);
                } else {
                    List offers = details.j;
                    // Starts at the int maximum, so any phase priced below it wins. Ties keep the
                    // earlier offer because the comparison is strict.
                    int lowestPrice = Integer.MAX_VALUE;
                    if (TextUtils.isEmpty(offerFilter)) {
                        // Pick the offer with the cheapest pricing phase
                        if (offers != null && offers.size() > 0) {
                            for (ProductDetails.SubscriptionOfferDetails offer : (List<ProductDetails.SubscriptionOfferDetails>) offers) {
                                for (ProductDetails.PricingPhase phase : (List<ProductDetails.PricingPhase>) offer.b.a) {
                                    // Every phase of every offer is compared. For example, with
                                    // offer A having phases 0 and 4990000 and offer B having
                                    // 1990000, A's 0 becomes the lowest and B's token is never
                                    // chosen.
                                    long price = phase.a;
                                    if (price < lowestPrice) {
                                        lowestPrice = (int) price;
                                        offerToken = offer.a;
                                    }
                                }
                            }
                        }
                    } else if (offers != null && offers.size() > 0) {
                        // Prefer offers tagged with the filter, then untagged ones
                        for (ProductDetails.SubscriptionOfferDetails offer : (List<ProductDetails.SubscriptionOfferDetails>) offers) {
                            // Only offers whose c list contains the filter are considered in this
                            // first pass.
                            if (offer.c.size() > 0 && offer.c.contains(offerFilter)) {
                                for (ProductDetails.PricingPhase phase : (List<ProductDetails.PricingPhase>) offer.b.a) {
                                    long price = phase.a;
                                    if (price < lowestPrice) {
                                        lowestPrice = (int) price;
                                        offerToken = offer.a;
                                    }
                                }
                            }
                        }
                        // Runs only when no matching offer set a token. It then considers only
                        // offers with an empty c list, still picking the lowest phase price.
                        if (TextUtils.isEmpty(offerToken)) {
                            for (ProductDetails.SubscriptionOfferDetails offer : (List<ProductDetails.SubscriptionOfferDetails>) offers) {
                                if (offer.c.size() == 0) {
                                    for (ProductDetails.PricingPhase phase : (List<ProductDetails.PricingPhase>) offer.b.a) {
                                        long price = phase.a;
                                        if (price < lowestPrice) {
                                            lowestPrice = (int) price;
                                            offerToken = offer.a;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Log.e("BillingManager", "SUBS offerToken " + offerToken);
                }
                ArrayList<BillingFlowParams.ProductDetailsParams> productParamsList = new ArrayList<>();
                BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                // The chosen token is set first, then replaced by the one-time offer token
                // whenever the product has one, whatever its type.
                productParamsBuilder.b = offerToken;
                productParamsBuilder.a = details;
                if (details.getOneTimePurchaseOfferDetails() != null) {
                    productParamsBuilder.b = details.getOneTimePurchaseOfferDetails().d;
                }
                // Objects.requireNonNull throws NullPointerException with this message. For the
                // token, that happens only if a selected offer itself carried a null token.
                java.util.Objects.requireNonNull(productParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                java.util.Objects.requireNonNull(productParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                productParamsList.add(new BillingFlowParams.ProductDetailsParams(productParamsBuilder));
                BillingFlowParams.Builder flowParamsBuilder = new BillingFlowParams.Builder();
                flowParamsBuilder.a = new ArrayList<>(productParamsList);
                BillingFlowParams flowParams = flowParamsBuilder.build();
                // An activity with no intent is given an empty Intent, so launchBillingFlow never
                // receives an activity whose intent is null.
                if (activity.getIntent() == null) {
                    activity.setIntent(new Intent());
                }
                int responseCode = manager.billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
            }
        }
    }
}
