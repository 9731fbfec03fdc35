/*
 * Receives the result of acknowledging a donation purchase and only logs its response code at
 * error level; a null result is ignored and nothing is retried.
 */
package app.adfree;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult == null) {
            return;
        }
        Log.e("BillingManager", "acknowedgePurchase:  " + billingResult.getResponseCode());
    }
}
