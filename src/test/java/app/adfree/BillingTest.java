package app.adfree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase;
import com.cyveria.qrcode.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /** The stand-in's store outlives a test. */
    @After
    public void emptyStore() {
        BillingClient.products.clear();
        BillingClient.purchases.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BillingHelper startAdFreePurchase() {
        BillingHelper helper = new BillingHelper(Robolectric.buildActivity(Activity.class).setup().get());
        helper.startPurchase();
        idle();
        idle();
        return helper;
    }

    @Test(expected = IllegalStateException.class)
    public void unpaidByDefault() {
        BillingHelper helper = startAdFreePurchase();
        assertFalse(App.isAlreadyBought());
        helper.billingClient.completePurchaseFlow(BillingResponseCode.OK); // no flow was opened
    }

    @Test
    public void completedAdFreePurchaseIsAcknowledgedAndTurnsAdsOff() {
        BillingClient.addProduct("adfree", 2_990_000, "USD");
        BillingHelper helper = startAdFreePurchase();
        assertFalse(App.isAlreadyBought());
        Purchase purchase = helper.billingClient.completePurchaseFlow(BillingResponseCode.OK);
        idle();
        assertTrue(App.isAlreadyBought());
        assertTrue(purchase.c.optBoolean("acknowledged"));
    }
}
