/*
 * Once the billing client connects successfully, queries details for all four donation products as
 * in-app items. It hands the result to ProductPriceListener, which caches their prices instead of
 * starting a purchase.
 */
package app.adfree;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;

public final class DonateProductsSetupListener implements BillingClientStateListener {

    public final BillingManager manager;

    public DonateProductsSetupListener(BillingManager manager) {
        this.manager = manager;
    }

    /**
     * Disconnects are ignored; nothing reconnects or retries the query.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // A failed setup queries nothing and is not reported.
        if (billingResult.getResponseCode() == 0) {
            String[] skus = {"donate_hotdog", "donate_coffee", "donate_pizza", "donate_meal"};
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            // The bound of 4 must match the length of skus; each id becomes an inapp product
            // entry.
            for (int i = 0; i < 4; i++) {
                String sku = skus[i];
                QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
                productBuilder.a = sku;
                productBuilder.b = "inapp";
                productList.add(productBuilder.build());
            }
            QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
            paramsBuilder.setProductList(productList);
            manager.billingClient.queryProductDetailsAsync(new QueryProductDetailsParams(paramsBuilder), new ProductPriceListener());
        }
    }
}
