/*
 * Caches the display prices of the two ad-removal products in default shared preferences. "adfree"
 * is stored under "ad_price" and "adfree2" under "ad_price_high". On a non-OK response or a null
 * list nothing is written, so previously stored prices remain.
 */
package app.adfree;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.cyveria.qrcode.App;

import androidx.preference.PreferenceManager;

import java.util.List;

public final class AdPriceSkuListener
        implements SkuDetailsResponseListener {

    public AdPriceSkuListener() {
    }


    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailList) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK && skuDetailList != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(App.instance);
            // Any other sku in the reply is skipped, and each matching price is read from the
            // details JSON and committed by its own apply().
            for(SkuDetails skuDetails: skuDetailList){
                if(skuDetails.getSku().equals("adfree")){
                    sharedPref.edit().putString("ad_price", skuDetails.b.optString("price")).apply();
                }else if(skuDetails.getSku().equals("adfree2")){
                    sharedPref.edit().putString("ad_price_high", skuDetails.b.optString("price")).apply();
                }
            }
        }
    }
}
