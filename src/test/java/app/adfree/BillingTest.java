/*
 * Robolectric tests of the in-app purchase flows. They run against a BillingClient whose static
 * products and purchases lists the tests fill and clear. Each test builds an activity and starts a
 * flow through the app's helper or a click listener. It then idles the main looper so queued
 * connection and query callbacks run, and completes the purchase with a response code. Finally it
 * checks the ad-free flag, the cached or shown price, the toast, and that the purchase was
 * acknowledged.
 */
package app.adfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase;
import com.cyveria.qrcode.App;
import com.cyveria.qrcode.billing.DonateActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /** The stand-in's store outlives a test. */
    @After
    public void emptyStore() {
        // Without this, products added in one test would still be listed in the next.
        BillingClient.products.clear();
        BillingClient.purchases.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static BillingHelper startAdFreePurchase() {
        BillingHelper helper = new BillingHelper(activity());
        helper.startPurchase();
        // Idled twice so that work posted by the first round of callbacks also runs before the
        // helper is used.
        idle();
        idle();
        return helper;
    }

    /**
     * Passes only if the last line throws. With no product listed, starting the purchase opens no
     * flow, and the ad-free flag stays off.
     */
    @Test(expected = IllegalStateException.class)
    public void unpaidByDefault() {
        BillingHelper helper = startAdFreePurchase();
        assertFalse(App.isAlreadyBought());
        BillingClient.completePurchaseFlow(BillingResponseCode.OK); // no flow was opened
    }

    @Test
    public void completedAdFreePurchaseIsAcknowledgedAndTurnsAdsOff() {
        // Prices are in micro-units, so 2_990_000 is shown as $2.99, as the cached-price test
        // checks.
        BillingClient.addProduct("adfree", 2_990_000, "USD");
        Activity activity = activity();
        View dialog = LayoutInflater.from(activity).inflate(R.layout.purchase_guide_layout, null);
        // The listener is given the purchase guide's own buy button, as the dialog would pass it.
        new AdFreeBuyClickListener(activity).onClick(dialog.findViewById(R.id.ad_buy_now));
        idle();
        idle();
        // Nothing is bought before the flow completes, so the flag can only flip on the OK result.
        assertFalse(App.isAlreadyBought());
        Purchase purchase = BillingClient.completePurchaseFlow(BillingResponseCode.OK);
        idle();
        assertTrue(App.isAlreadyBought());
        // Google Play refunds purchases that stay unacknowledged, so the flag must be set.
        assertTrue(purchase.c.optBoolean("acknowledged"));
    }

    @Test
    public void adFreePricesAreCached() {
        BillingClient.addProduct("adfree", 2_990_000, "USD");
        BillingClient.addProduct("adfree2", 5_990_000, "USD");
        BillingHelper helper = new BillingHelper(activity());
        // The price listener is attached straight to the connection, so only the price query runs
        // and no purchase starts.
        helper.billingClient.startConnection(new AdPriceSetupListener(helper));
        idle();
        idle();
        // Each product's formatted price has its own key: adfree goes to ad_price and adfree2 to
        // ad_price_high.
        assertEquals("$2.99", PreferenceManager.getDefaultSharedPreferences(App.instance).getString("ad_price", ""));
        assertEquals("$5.99", PreferenceManager.getDefaultSharedPreferences(App.instance).getString("ad_price_high", ""));
    }

    @Test
    public void donationPricesShowAndACompletedDonationThanks() {
        BillingClient.addProduct("donate_coffee", 1_990_000, "USD");
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        // Advancing the clock 2 s lets any delayed start-up work on the donate screen run before
        // the price is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertEquals("$1.99", ((TextView) donate.findViewById(R.id.donate_price_2)).getText().toString());
        // donate_group_2 is the slot that donate_coffee fills, as the price check above shows.
        donate.findViewById(R.id.donate_group_2).performClick();
        idle();
        idle();
        Purchase purchase = BillingClient.completePurchaseFlow(BillingResponseCode.OK);
        idle();
        assertEquals(App.instance.getString(R.string.thanks_donate_success), ShadowToast.getTextOfLatestToast());
        assertTrue(purchase.c.optBoolean("acknowledged"));
        // A donation is acknowledged too, but it does not turn the ad-free flag on.
        assertFalse(App.isAlreadyBought());
    }
}
