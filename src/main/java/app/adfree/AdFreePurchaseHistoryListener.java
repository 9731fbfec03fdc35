/*
 * Marks the ad-free product as owned when the Play purchase history contains it. On an OK response
 * with a non-null list, each history record's JSON is read for product ids, from either a
 * "productIds" array or a single "productId" field. If any id equals "adfree", the boolean
 * "alreadybuy" is written to default shared preferences. Any other result is reported to the event
 * logger together with its response code.
 */
package app.adfree;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import androidx.preference.PreferenceManager;

import app.analytics.EventLogger;

import com.cyveria.qrcode.App;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class AdFreePurchaseHistoryListener
        implements PurchaseHistoryResponseListener {

    @Override
    public final void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records) {
        // A null list with an OK code also falls to the else branch, so the logged reason then
        // carries the OK code.
        if (billingResult.getResponseCode() == BillingResponseCode.OK && records != null) {
            for (PurchaseHistoryRecord record : records) {
                // Collect the record's product ids from its JSON.
                List<String> skuList = new ArrayList<>();
                // The "productIds" array takes precedence, and "productId" is read only when the
                // array key is absent.
                if (record.c.has("productIds")) {
                    JSONArray array = record.c.optJSONArray("productIds");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            skuList.add(array.optString(i));
                        }
                    }
                } else if (record.c.has("productId")) {
                    skuList.add(record.c.optString("productId"));
                }
                for (String sku : skuList) {
                    if (sku.equals("adfree")) {
                        Log.e("BillingManagerAd", "ADFREE has buied ");
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(App.instance);
                        sharedPref.edit().putBoolean("alreadybuy", true).apply();
                        // The break ends the search within this record only, so later records are
                        // still scanned and may write the same flag again.
                        break;
                    }
                }
            }
        } else {
            EventLogger.getInstance().logKeyParam("adfree_request_fail", "reason", "PurchaseHistory " + billingResult.getResponseCode());
        }
    }
}
