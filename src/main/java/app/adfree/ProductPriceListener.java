/*
 * After a successful details query, stores the a field of each product's one-time offer, which the
 * log labels formattedPrice, in default shared preferences. Ids donate_hotdog, donate_coffee,
 * donate_pizza and donate_meal map to keys donate_1 to donate_4; other ids are logged but not
 * stored. Once all products are handled, a refresh event is posted on the main handler via
 * ProductPriceRefreshRunnable.
 */
package app.adfree;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.cyveria.qrcode.App;

import java.util.List;

public final class ProductPriceListener implements ProductDetailsResponseListener {

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == 0) {
            for (ProductDetails detail : productDetailsList) {
                SharedPreferences hdp = PreferenceManager.getDefaultSharedPreferences(App.instance);
                String sku = detail.c;

                ProductDetails.OneTimePurchaseOfferDetails price = detail.getOneTimePurchaseOfferDetails();
                // Products without a one-time offer are skipped before logging and storing.
                if (price == null) {
                    continue;
                }
                Log.e("BillingManager", "getSkuInAppPrice: " + sku + " formattedPrice " + price.a + " priceCurrencyCode " + price.c + " priceAmountMicros " + price.b+" productType "+detail.d+" name "+ detail.f  +" title "+ detail.e  +" description "+ detail.g);
                // Each write is a separate asynchronous apply; a repeated id simply overwrites the
                // same key.
                if ("donate_hotdog".equals(sku)) {
                    hdp.edit().putString("donate_1", price.a).apply();
                } else if ("donate_coffee".equals(sku)) {
                    hdp.edit().putString("donate_2", price.a).apply();
                } else if ("donate_pizza".equals(sku)) {
                    hdp.edit().putString("donate_3", price.a).apply();
                } else if ("donate_meal".equals(sku)) {
                    hdp.edit().putString("donate_4", price.a).apply();
                }
            }
            // Posted on every successful response, even if nothing was stored; a failed response
            // posts nothing.
            App.mainHandler.post(new ProductPriceRefreshRunnable());
        }
    }
}
