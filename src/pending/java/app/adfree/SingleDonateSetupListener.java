package app.adfree;

import com.android.billingclient.api.g_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.q_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

/**
 * Once setup reports code 0, queries details for the single tier given by donateIndex and hands
 * them to ProductDetailsListener.
 */
public final class SingleDonateSetupListener implements g_2 {

    public final BillingManager manager;
    public final Runnable onSuccess;
    public final int donateIndex;
    public final String skuFilter;

    /**
     * This constructor leaves onSuccess and skuFilter null, so no callback runs and no offer
     * filter applies.
     */
    public SingleDonateSetupListener(BillingManager manager, int donateIndex) {
        this.manager = manager;
        this.onSuccess = null;
        this.donateIndex = donateIndex;
        this.skuFilter = null;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(i_2 billingResult) {
        if (billingResult.a == 0) {
            if (onSuccess != null) {
                onSuccess.run();
            }
            int[] types = {donateIndex};
            ArrayList<q_2.b_2> productList = new ArrayList<>();
            // Index 0..3 maps to hotdog, coffee, pizza and meal; any other value is reported to
            // Crashlytics and skipped.
            for (int i = 0; i < types.length; i++) {
                q_2.b_2 product = null;
                int type = types[i];
                q_2.b_2.a_2 productBuilder = new q_2.b_2.a_2();
                if (type == 0) {
                    productBuilder.a = "donate_hotdog";
                    productBuilder.b = "inapp";
                    product = productBuilder.a();
                } else if (type == 1) {
                    productBuilder.a = "donate_coffee";
                    productBuilder.b = "inapp";
                    product = productBuilder.a();
                } else if (type == 2) {
                    productBuilder.a = "donate_pizza";
                    productBuilder.b = "inapp";
                    product = productBuilder.a();
                } else if (type == 3) {
                    productBuilder.a = "donate_meal";
                    productBuilder.b = "inapp";
                    product = productBuilder.a();
                }
                if (product == null) {
                    FirebaseCrashlytics.getInstance()
                            .recordException(new IllegalArgumentException("type error: " + type));
                } else {
                    productList.add(product);
                }
            }
            // With an out-of-range index the list is empty and no query is sent.
            if (productList.size() > 0) {
                q_2.a_2 paramsBuilder = new q_2.a_2();
                paramsBuilder.a(productList);
                q_2.b_2 firstProduct = productList.get(0);
                manager.billingClient.e(new q_2(paramsBuilder), new ProductDetailsListener(manager, skuFilter));
            }
        }
    }
}
