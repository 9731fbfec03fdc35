package app.adfree;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.google.android.gms.internal.play_billing.zzm;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches a purchase flow for each returned product, choosing one offer token per product.
 */
public final class ProductDetailsListener implements n_2 {

    public final BillingManager manager;
    public final String offerFilter;

    public ProductDetailsListener(BillingManager manager, String offerFilter) {
        this.manager = manager;
        this.offerFilter = offerFilter;
    }

    @Override
    public final void a(i_2 billingResult, List<m_2> productDetailsList) {
        if (billingResult.a == 0) {
            // Each product starts its own flow, so a list of several products launches several
            // flows in turn.
            for (m_2 details : productDetailsList) {
                Activity activity = manager.activity;
                boolean inApp = TextUtils.equals(details.d, "inapp");
                String offerToken = "";
                // One-time products take their token from the one-time offer; without that offer
                // the token stays empty.
                if (inApp) {
                    m_2.a_2 oneTimeOffer = details.a();
                    if (oneTimeOffer != null) {
                        offerToken = oneTimeOffer.d;
                    }
                    Log.e("BillingManager", "INAPP offerToken " + offerToken);
                } else {
                    List offers = details.j;
                    // The cheapest phase price decides the token. Because the comparison is
                    // strict, a tie keeps the first offer seen; for example, phases priced 0 and
                    // 1990000 pick the offer holding the 0 phase.
                    int lowestPrice = Integer.MAX_VALUE;
                    if (TextUtils.isEmpty(offerFilter)) {
                        // Pick the offer with the cheapest pricing phase
                        if (offers != null && offers.size() > 0) {
                            for (m_2.d_2 offer : (List<m_2.d_2>) offers) {
                                for (m_2.b_2 phase : (List<m_2.b_2>) offer.b.a) {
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
                        for (m_2.d_2 offer : (List<m_2.d_2>) offers) {
                            if (offer.c.size() > 0 && offer.c.contains(offerFilter)) {
                                for (m_2.b_2 phase : (List<m_2.b_2>) offer.b.a) {
                                    long price = phase.a;
                                    if (price < lowestPrice) {
                                        lowestPrice = (int) price;
                                        offerToken = offer.a;
                                    }
                                }
                            }
                        }
                        // Untagged offers serve as a fallback only when no tagged offer produced a
                        // token.
                        if (TextUtils.isEmpty(offerToken)) {
                            for (m_2.d_2 offer : (List<m_2.d_2>) offers) {
                                if (offer.c.size() == 0) {
                                    for (m_2.b_2 phase : (List<m_2.b_2>) offer.b.a) {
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
                ArrayList<h_2.b_2> productParamsList = new ArrayList<>();
                h_2.b_2.a_2 productParamsBuilder = new h_2.b_2.a_2();
                productParamsBuilder.b = offerToken;
                productParamsBuilder.a = details;
                // Whenever a one-time offer exists, its token replaces the one chosen above.
                if (details.a() != null) {
                    productParamsBuilder.b = details.a().d;
                }
                zzm.zzc(productParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                zzm.zzc(productParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                productParamsList.add(new h_2.b_2(productParamsBuilder));
                h_2.a_2 flowParamsBuilder = new h_2.a_2();
                flowParamsBuilder.a = new ArrayList<>(productParamsList);
                h_2 flowParams = flowParamsBuilder.a();
                // An activity without an intent gets an empty one before the flow is launched.
                if (activity.getIntent() == null) {
                    activity.setIntent(new Intent());
                }
                int responseCode = manager.billingClient.d(activity, flowParams).a;
            }
        }
    }
}
