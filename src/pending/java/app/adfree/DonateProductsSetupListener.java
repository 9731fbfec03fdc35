package app.adfree;

import com.android.billingclient.api.g_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.q_2;

import java.util.ArrayList;

public final class DonateProductsSetupListener implements g_2 {

    public final BillingManager manager;

    public DonateProductsSetupListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void b() {
    }

    /**
     * After a setup with code 0, queries all four donation tiers at once, and ProductPriceListener
     * stores their prices; other codes do nothing.
     */
    @Override
    public final void a(i_2 billingResult) {
        if (billingResult.a == 0) {
            String[] skus = {"donate_hotdog", "donate_coffee", "donate_pizza", "donate_meal"};
            ArrayList<q_2.b_2> productList = new ArrayList<>();
            // The bound 4 must match the length of the skus array.
            for (int i = 0; i < 4; i++) {
                String sku = skus[i];
                q_2.b_2.a_2 productBuilder = new q_2.b_2.a_2();
                productBuilder.a = sku;
                productBuilder.b = "inapp";
                productList.add(productBuilder.a());
            }
            q_2.a_2 paramsBuilder = new q_2.a_2();
            paramsBuilder.a(productList);
            manager.billingClient.e(new q_2(paramsBuilder), new ProductPriceListener());
        }
    }
}
