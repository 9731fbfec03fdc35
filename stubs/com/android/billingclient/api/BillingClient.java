// Stand-in for Google Play Billing (com.android.billingclient:billing), class BillingClient: no Play
// store here. It answers unpaid: it connects, but the store holds no products and no purchases until a
// test's own call registers a product (addProduct) or completes the open purchase flow
// (completePurchaseFlow; one purchase screen is open at a time, as on a device).
// Callbacks arrive later on the main thread, as the library's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    /** Stand-in only: the store's in-app products (product id to price), none by default. */
    public static final Map<String, ProductDetails.OneTimePurchaseOfferDetails> products = new LinkedHashMap<>();
    /** Stand-in only: the purchases made on this device, none by default. */
    public static final List<Purchase> purchases = new ArrayList<>();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static BillingClient flowClient;
    private static String flowProductId;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    /**
     * The library builds clients through BillingClient.newBuilder(context) and uses the context to
     * bind to the Play Store. This stub's constructor is public and ignores the context.
     */
    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Stand-in only: puts an in-app product on sale. */
    public static void addProduct(String productId, long priceAmountMicros, String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(currencyCode));
        products.put(productId, new ProductDetails.OneTimePurchaseOfferDetails(
                format.format(priceAmountMicros / 1e6), priceAmountMicros, currencyCode, productId));
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        final List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.b) {
            if (products.containsKey(sku)) {
                list.add(new SkuDetails(productJson(sku)));
            }
        }
        reply(() -> detailsListener.onSkuDetailsResponse(result(), ready ? list : null));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener detailsListener) {
        final List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails.OneTimePurchaseOfferDetails price = products.get(product.productId);
            if (price != null) {
                list.add(new ProductDetails(product.productId, product.productType, price));
            }
        }
        reply(() -> detailsListener.onProductDetailsResponse(result(), list));
    }

    /**
     * skuType is ignored here: every recorded purchase comes back whatever the type, while the
     * library returns only the history of the type asked for.
     */
    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener historyListener) {
        final List<PurchaseHistoryRecord> list = new ArrayList<>();
        for (Purchase purchase : purchases) {
            list.add(new PurchaseHistoryRecord(purchase.c));
        }
        reply(() -> historyListener.onPurchaseHistoryResponse(result(), ready ? list : null));
    }

    /** Opens the purchase screen for the one product of the params; nothing is bought until it completes. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = null;
        if (params.skuDetails != null && !params.skuDetails.isEmpty()) {
            productId = params.skuDetails.get(0).getSku();
        } else if (params.productDetailsParams != null && !params.productDetailsParams.isEmpty()) {
            productId = params.productDetailsParams.get(0).productDetails.c;
        }
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        if (productId == null || !products.containsKey(productId)) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        if (owned(productId) != null) {
            return new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED);
        }
        flowClient = this;
        flowProductId = productId;
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Stand-in only: ends the open purchase flow as the user's choice would, with the given response
     * code. OK buys the product (unacknowledged) and returns the purchase; any other code buys nothing.
     */
    public static Purchase completePurchaseFlow(int responseCode) {
        if (flowProductId == null) {
            throw new IllegalStateException("no purchase flow is open");
        }
        Purchase purchase = null;
        List<Purchase> updated = null;
        if (responseCode == BillingResponseCode.OK) {
            try {
                JSONObject json = new JSONObject()
                        .put("productIds", new JSONArray().put(flowProductId))
                        .put("purchaseState", 0)
                        .put("acknowledged", false)
                        .put("purchaseToken", UUID.randomUUID().toString());
                purchase = new Purchase(json);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            purchases.add(purchase);
            updated = new ArrayList<>();
            updated.add(purchase);
        }
        BillingClient client = flowClient;
        flowClient = null;
        flowProductId = null;
        // onPurchasesUpdated runs at once, on the thread that called completePurchaseFlow. The
        // library instead delivers this callback on the main thread.
        client.listener.onPurchasesUpdated(new BillingResult(responseCode), updated);
        return purchase;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        int code = BillingResponseCode.ITEM_UNAVAILABLE;
        for (Purchase purchase : purchases) {
            if (purchase.c.optString("purchaseToken").equals(params.a)) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                code = BillingResponseCode.OK;
            }
        }
        final BillingResult answer = ready ? new BillingResult(code) : result();
        mainHandler.post(() -> ackListener.onAcknowledgePurchaseResponse(answer));
    }

    private Purchase owned(String productId) {
        for (Purchase purchase : purchases) {
            JSONArray ids = purchase.c.optJSONArray("productIds");
            if (ids != null && productId.equals(ids.optString(0))) {
                return purchase;
            }
        }
        return null;
    }

    private BillingResult result() {
        return new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    private void reply(Runnable answer) {
        mainHandler.post(answer);
    }

    private static JSONObject productJson(String productId) {
        try {
            return new JSONObject().put("productId", productId).put("type", SkuType.INAPP)
                    .put("price", products.get(productId).a);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
