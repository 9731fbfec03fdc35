/*
 * Handles the billing client's connection result for the ad-free check. On OK it asks the helper's
 * client for in-app purchase history and passes the records to AdFreePurchaseHistoryListener. On
 * any other code it logs "adfree_request_fail" with that code. A disconnect does nothing, so no
 * reconnection is attempted here.
 */
package app.adfree;

import android.util.Log;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.analytics.EventLogger;

public final class AdFreeSetupListener
        implements BillingClientStateListener {

    public final BillingHelper billingManager;

    public AdFreeSetupListener(BillingHelper billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // do nothing
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Log.e("BillingManagerAd", "billingSetUp  " + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            // The helper's billingClient is read only at this point, so it must already be set on
            // the helper when setup completes.
            BillingClient billingClient = billingManager.billingClient;
            AdFreePurchaseHistoryListener listener = new AdFreePurchaseHistoryListener();
            // Query the purchase history on the client; failures are reported to the listener.
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, listener);
        } else {
            EventLogger.getInstance().logKeyParam("adfree_request_fail", "reason", "BillingSetup " + billingResult.getResponseCode());
        }
    }
}
