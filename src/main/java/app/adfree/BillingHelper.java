package app.adfree;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.cyveria.qrcode.App;

import org.json.JSONArray;

import app.analytics.EventLogger;

import java.util.List;

/**
 * The ad-free purchase: owns its billing client, starts the purchase flow of SKU "adfree", and turns a
 * completed purchase into pref "alreadybuy", acknowledged. Each outcome is logged with its location. BillingManager is the donations' counterpart.
 */
public final class BillingHelper implements PurchasesUpdatedListener {
    public final Activity activity;
    public final BillingClient billingClient;
    /** Where the purchase was asked for; logged with its result. */
    public String location = "";

    public BillingHelper(Activity activity) {
        this.activity = activity;
        billingClient = new BillingClient(activity, this);
    }

    /** The purchase dialog's buy button. */
    public void buy() {
        startPurchase();
    }

    /** Connects, queries "adfree" and launches its flow (SkuQuerySetupListener, then AdFreeSkuListener). */
    public void startPurchase() {
        billingClient.startConnection(new SkuQuerySetupListener(this));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                JSONArray ids = purchase.c.optJSONArray("productIds");
                String sku = ids != null ? ids.optString(0) : purchase.c.optString("productId");
                // A raw state of 4 is pending: not paid yet.
                if (!"adfree".equals(sku) || purchase.c.optInt("purchaseState", 0) == 4) {
                    continue;
                }
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
                prefs.edit().putBoolean("alreadybuy", true).apply();
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                    params.a = purchase.c.optString("purchaseToken");
                    billingClient.acknowledgePurchase(params, new AcknowledgeListener());
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("result", String.valueOf(billingResult.getResponseCode()));
        bundle.putString("location", location);
        EventLogger.getInstance().logAdFreeResult(bundle);
    }
}
