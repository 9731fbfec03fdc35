package app.adfree;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.i_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.cyveria.qrcode.App;

import java.util.List;

public final class ProductPriceListener implements n_2 {

    @Override
    public final void a(i_2 billingResult, List<m_2> productDetailsList) {
        if (billingResult.a == 0) {
            // Each tier's formatted price goes to its own key, donate_1 through donate_4 in
            // hotdog, coffee, pizza and meal order; unknown SKUs store nothing.
            for (m_2 detail : productDetailsList) {
                SharedPreferences hdp = PreferenceManager.getDefaultSharedPreferences(App.instance);
                String sku = detail.c;

                m_2.a_2 price = detail.a();
                // Products without one-time offer details store nothing.
                if (price == null) {
                    continue;
                }
                Log.e("BillingManager", "getSkuInAppPrice: " + sku + " formattedPrice " + price.a + " priceCurrencyCode " + price.c + " priceAmountMicros " + price.b+" productType "+detail.d+" name "+ detail.f  +" title "+ detail.e  +" description "+ detail.g);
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
            // The refresh is posted only on code 0, even when the loop stored no price at all.
            App.mainHandler.post(new ProductPriceRefreshRunnable());
        }
    }
}
