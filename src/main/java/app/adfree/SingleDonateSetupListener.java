/*
 * Once the billing client connects successfully, queries details for the one donation product
 * chosen by donateIndex. It passes the result to ProductDetailsListener, which launches the
 * purchase flow. Indexes 0 to 3 map to donate_hotdog, donate_coffee, donate_pizza and donate_meal.
 * Any other index is reported to Crashlytics and nothing is queried.
 */
package app.adfree;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public final class SingleDonateSetupListener implements BillingClientStateListener {

    public final BillingManager manager;
    public final Runnable onSuccess;
    public final int donateIndex;
    /**
     * Null from the constructor, so ProductDetailsListener takes its cheapest-offer path; for
     * these in-app products the one-time offer token is used anyway.
     */
    public final String skuFilter;

    public SingleDonateSetupListener(BillingManager manager, int donateIndex) {
        this.manager = manager;
        this.onSuccess = null;
        this.donateIndex = donateIndex;
        this.skuFilter = null;
    }

    /**
     * Disconnects are ignored; no reconnect is attempted.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            if (onSuccess != null) {
                onSuccess.run();
            }
            // A one-element array, so the product list holds at most one entry.
            int[] types = {donateIndex};
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (int i = 0; i < types.length; i++) {
                QueryProductDetailsParams.Product product = null;
                int type = types[i];
                QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
                if (type == 0) {
                    productBuilder.a = "donate_hotdog";
                    productBuilder.b = "inapp";
                    product = productBuilder.build();
                } else if (type == 1) {
                    productBuilder.a = "donate_coffee";
                    productBuilder.b = "inapp";
                    product = productBuilder.build();
                } else if (type == 2) {
                    productBuilder.a = "donate_pizza";
                    productBuilder.b = "inapp";
                    product = productBuilder.build();
                } else if (type == 3) {
                    productBuilder.a = "donate_meal";
                    productBuilder.b = "inapp";
                    product = productBuilder.build();
                }
                // An out-of-range index such as 5 is recorded as a non-fatal exception rather than
                // thrown, and the list stays empty.
                if (product == null) {
                    FirebaseCrashlytics.getInstance()
                            .recordException(new IllegalArgumentException("type error: " + type));
                } else {
                    productList.add(product);
                }
            }
            // With an empty list no query is sent, so an invalid index ends after the Crashlytics
            // report.
            if (productList.size() > 0) {
                QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
                paramsBuilder.setProductList(productList);
                QueryProductDetailsParams.Product firstProduct = productList.get(0);
                manager.billingClient.queryProductDetailsAsync(new QueryProductDetailsParams(paramsBuilder), new ProductDetailsListener(manager, skuFilter));
            }
        }
    }
}
