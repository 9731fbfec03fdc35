package app.adfree;

import android.util.Log;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.m0_2;
import com.android.billingclient.api.u0_2;

import billing.BillingEventFactory;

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
            BillingClientImpl billingClient = billingManager.billingClient;
            AdFreePurchaseHistoryListener listener = new AdFreePurchaseHistoryListener();
            // Query the purchase history directly on the client; failures are reported to the listener.
            if (!billingClient.isReady()) {
                c0_2 logger = billingClient.f;
                BillingResult disconnected = b0_2.k;
                logger.a(BillingEventFactory.create(2, 11, disconnected));
                listener.onPurchaseHistoryResponse(disconnected, null);
            } else if (billingClient.l(new u0_2(billingClient, listener), 30000L,
                    new m0_2(billingClient, listener), billingClient.h()) == null) {
                BillingResult result = billingClient.j();
                billingClient.f.a(BillingEventFactory.create(25, 11, result));
                listener.onPurchaseHistoryResponse(result, null);
            }
        } else {
            EventLogger.getInstance().logKeyParam("adfree_request_fail", "reason", "BillingSetup " + billingResult.getResponseCode());
        }
    }
}
