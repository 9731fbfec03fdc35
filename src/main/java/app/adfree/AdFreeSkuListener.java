/*
 * Launches the purchase flow for the "adfree" product once its details arrive. Each returned entry
 * whose sku is "adfree" is wrapped alone in BillingFlowParams and launched on the helper's
 * activity through the helper's billing client. If the launch reports the item as already owned, a
 * toast is shown and "alreadybuy" is stored in default preferences, which is the same flag the
 * purchase-history listener sets. A non-OK response or a null list does nothing.
 */
package app.adfree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.cyveria.qrcode.App;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class AdFreeSkuListener
        implements SkuDetailsResponseListener {
    public final BillingHelper billingManager;

    public AdFreeSkuListener(BillingHelper  billingManager) {
        this.billingManager = billingManager;
    }


    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK && skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                // Logs each returned sku with the free-trial field read from its details JSON.
                Log.e("BillingManagerAd", "skeletal:  "+skuDetails.getSku()+"   "+skuDetails.b.optString("freeTrialPeriod"));
                if ("adfree".equals(skuDetails.getSku())) {
                    Activity activity = billingManager.activity;
                    BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
                    ArrayList<SkuDetails> detailsList = new ArrayList<>();
                    detailsList.add(skuDetails);
                    builder.b = detailsList;
                    BillingFlowParams purchaseParams = builder.build();
                    // The activity is given an empty Intent when it has none, so getIntent() is
                    // non-null while the flow is launched.
                    if (activity.getIntent() == null) {
                        activity.setIntent(new Intent());
                    }
                    // This code describes only the launch, and the eventual purchase outcome is
                    // not handled in this method.
                    int result = billingManager.billingClient.launchBillingFlow(activity, purchaseParams).getResponseCode();
                    // Only ITEM_ALREADY_OWNED is acted on, and every other launch code is ignored.
                    if(result == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
                        Toast.makeText(App.instance, R.string.user_buyed, Toast.LENGTH_SHORT).show();
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(App.instance);
                        sharedPref.edit().putBoolean("alreadybuy", true).apply();
                    }
                }
            }
        }
    }
}
