/*
 * Logs the billing setup code. On OK, it queries details for the in-app "adfree" product and hands
 * them to AdFreeSkuListener, which launches the purchase. A non-OK result and a disconnect do
 * nothing.
 */
package app.adfree;

import android.util.Log;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

public final class SkuQuerySetupListener
        implements BillingClientStateListener {
    @Nullable
    public final Runnable onSetupFinished;
    public final BillingHelper billingManager;

    public SkuQuerySetupListener(BillingHelper billingManager) {
        this.billingManager = billingManager;
        this.onSetupFinished = null;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Log.e("BillingManagerAd", "billingSetUp  " + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            // When a callback is set, it runs before the sku query is issued rather than after its
            // reply.
            if (onSetupFinished != null) {
                onSetupFinished.run();
            }
            // Unlike the price lookup, only "adfree" is requested here, so the purchase listener
            // never sees "adfree2".
            List<String> skuList = new ArrayList<>();
            skuList.add("adfree");
            SkuDetailsParams params = new SkuDetailsParams();
            params.a = BillingClient.SkuType.INAPP;
            params.b = new ArrayList<>(skuList);
            // The helper passed in supplies both the client used for this query and the activity
            // that AdFreeSkuListener later launches on.
            billingManager.billingClient.querySkuDetailsAsync(params,
                    new AdFreeSkuListener(billingManager));
        }
    }
}
