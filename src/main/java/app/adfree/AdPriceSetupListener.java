/*
 * After a successful billing connection, queries in-app details for "adfree" and "adfree2" and
 * hands the reply to AdPriceSkuListener, which stores their prices. A failed setup and a
 * disconnect are both ignored without logging, unlike in the ad-free ownership check.
 */
package app.adfree;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

public final class AdPriceSetupListener
        implements BillingClientStateListener {

    public final BillingHelper billingManager;

    public AdPriceSetupListener(BillingHelper billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // do nothing
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            // These ids must match the ones AdPriceSkuListener compares against, or no price is
            // stored for them.
            List<String> skuList = new ArrayList<>();
            skuList.add("adfree");
            skuList.add("adfree2");
            SkuDetailsParams params = new SkuDetailsParams();
            params.a = BillingClient.SkuType.INAPP;
            params.b = new ArrayList<>(skuList);
            billingManager.billingClient.querySkuDetailsAsync(params,
                    new AdPriceSkuListener());
        }
    }
}
