/*
 * Owns the BillingClient used for donations and receives every purchase update from it. For each
 * purchase in a successful update that is not pending, it logs analytics keys chosen by buyType
 * and acknowledges the purchase through the shared AcknowledgeListener if it is not yet
 * acknowledged. After the loop it may show a thank-you or failure toast. For every update it then
 * logs the response code with a short label to analytics.
 */
package app.adfree;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.cyveria.qrcode.App;

import app.analytics.EventLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class BillingManager implements PurchasesUpdatedListener {
    public Activity activity;
    public BillingClient billingClient;
    public AcknowledgeListener acknowledgeListener;
    /**
     * Index of the donation being bought: 0 to 3 for hotdog, coffee, pizza and meal. The default
     * -1 matches none, so it yields no donation key and no toast.
     */
    public int buyType = -1;

    public BillingManager(Activity act) {
        activity = act;
        Log.e("BillingManager", "BillingManager init");
        // The check runs after the log line and the field assignment, so a null activity still
        // logs the init line before the exception is thrown.
        if (act == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // Passing this makes the manager the client's purchases-updated listener, so every
        // purchase result arrives in onPurchasesUpdated.
        billingClient = new BillingClient(act, this);
        acknowledgeListener = new AcknowledgeListener();
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        // Only response code 0 with a non-null list is processed. An empty list skips the loop but
        // still reaches the success toast.
        if (code == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // A raw state of 4 is pending, anything else counts as purchased
                int state = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;

                // Pending purchases (state 2 here) are skipped entirely: no analytics and no
                // acknowledgement.
                if (state == 1) {
                    ArrayList<String> productIds = new ArrayList<>();
                    // Multi-product purchases carry a productIds array. A purchase with only a
                    // productId string becomes a one-item list, and one with neither field gives
                    // an empty list.
                    if (purchase.c.has("productIds")) {
                        JSONArray array = purchase.c.optJSONArray("productIds");
                        if (array != null) {
                            for (int i = 0; i < array.length(); ++i) {
                                productIds.add(array.optString(i));
                            }
                        }
                    } else if (purchase.c.has("productId")) {
                        productIds.add(purchase.c.optString("productId"));
                    }

                    String adfreeSkus = "";

                    for (String id : productIds) {
                        if (TextUtils.equals(id, "donate_hotdog")
                                || TextUtils.equals(id, "donate_coffee")
                                || TextUtils.equals(id, "donate_pizza")
                                || TextUtils.equals(id, "donate_meal")) {
                            adfreeSkus = adfreeSkus + id;
                        }
                    }

                    // The donation key comes from buyType, not from the purchase's product ids,
                    // and it is logged once for each purchased item in the list.
                    if (buyType == 0) {
                        EventLogger.getInstance().logKey("donate_hotdog");
                    } else if (buyType == 1) {
                        EventLogger.getInstance().logKey("donate_coffee");
                    } else if (buyType == 2) {
                        EventLogger.getInstance().logKey("donate_pizza");
                    } else if (buyType == 3) {
                        EventLogger.getInstance().logKey("donate_meal");
                    }

                    EventLogger.getInstance().logKey("donate_success");

                    // A missing acknowledged field defaults to true, so only purchases explicitly
                    // marked unacknowledged are acknowledged.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        // Uses token and falls back to purchaseToken. If neither is present,
                        // org.json's optString yields an empty string, and that empty string is
                        // what gets sent.
                        String token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams();
                        acknowledgePurchaseParams.a = token;
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                    }
                }
            }
            // Shown once per update, after the loop, even if every purchase in the list was
            // pending.
            if (buyType == 0 || buyType == 1|| buyType == 2|| buyType == 3) {
                Toast.makeText(activity, R.string.thanks_donate_success, Toast.LENGTH_LONG).show();
            }
        } else if (code != 1) {
            if (buyType == 0 || buyType == 1|| buyType == 2|| buyType == 3) {
                Toast.makeText(activity, R.string.thanks_donate_fail, Toast.LENGTH_LONG).show();
            }
        }
        // Every update, including cancels, is logged to analytics regardless of buyType.
        Bundle resultBundle = new Bundle();
        int responseCode = billingResult.getResponseCode();
        String responseMsg;
        switch(responseCode) {
            case -3:
                responseMsg = "service timeout";
                break;
            case -2:
                responseMsg = "feature not supported";
                break;
            case -1:
                responseMsg = "service disconnected";
                break;
            case 0:
                responseMsg = "success";
                break;
            case 1:
                responseMsg = "user cancel";
                break;
            case 2:
                responseMsg = "service unavailable";
                break;
            case 3:
                responseMsg = "billing api not support";
                break;
            case 4:
                responseMsg = "product not available";
                break;
            case 5:
                responseMsg = "developer error";
                break;
            case 6:
                responseMsg = "error";
                break;
            case 7:
                responseMsg = "item already owned";
                break;
            case 8:
                responseMsg = "item not owned";
                break;
            default:
                responseMsg = "";
        }
        // The code and label are joined without a separator: 7 gives "7item already owned", and an
        // unmapped 12 gives just "12".
        String result = responseCode + responseMsg;
        resultBundle.putString("result", result);
        EventLogger.getInstance().logAdFreeResult(resultBundle);

        // Posts a runnable that does nothing to the main handler.
        App.mainHandler.post(new NoOpRunnable());
    }
}
