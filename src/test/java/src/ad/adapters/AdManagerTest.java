/*
 * Exercises AdManager and its AdMob adapters under Robolectric. setUp clears AdManager's static
 * instances so each test starts with fresh managers. Tests that need loads to fill switch on
 * MobileAds.deliverPlaceholderAds, and tearDown switches it off again. The shared listener counts
 * ready and error callbacks into loaded and failed. idleUntil waits for callbacks that arrive from
 * other threads.
 */
package src.ad.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.cyveria.qrcode.App;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    Activity activity;
    int loaded, failed;
    final AdLoadedCallback listener = new AdLoadedCallback() {
        @Override public void onAdReady() { loaded++; }

        @Override public void onError() { failed++; }
    };

    @Before
    public void setUp() {
        // getInstance keeps managers in this static collection, so without clearing it one test's
        // loaded or failed state would reach the next.
        AdManager.instances.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        MobileAds.deliverPlaceholderAds(false);
    }

    /** Idles the main looper until the condition holds: SDK callbacks arrive from other threads. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The loop gives up after 500 rounds of about 10 ms without failing. Callers assert
        // afterwards, and noAdLoadsOrShowsWhenAdFree relies on this to check that a callback never
        // comes.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void initAtStartAndEveryNoFillReachesTheCallerOnce() throws Exception {
        assertTrue(App.adsReady);
        assertSame(App.instance, AdManager.appHost);
        assertTrue(AdManager.config.isEnabled("ab_banner"));
        // AdMob's no fill moves on to the next slot, the real MAX SDK's failure (offline) reaches the caller.
        AdManager.getInstance("splash_inters", activity).loadAd(activity, 1, listener);
        idleUntil(() -> failed > 0);
        // One more idle after the first failure gives any further failure callback time to arrive.
        // failed equal to 1 then means the caller heard once for the whole load.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed);
        assertEquals(0, loaded);
    }

    @Test
    public void eachSlotTypeBuildsItsOwnAdapterAndAFilledBannerIsAView() throws Exception {
        MobileAds.deliverPlaceholderAds(true);
        AdManager.getInstance("scanner_real_banner", activity).loadAd(activity, 2, listener);
        AdManager.getInstance("mrec_banner", activity).loadAd(activity, 1, listener);
        // Each load must report ready once, so loaded reaches 2 only when both slots have filled
        // and pickAdapter can find them.
        idleUntil(() -> loaded == 2);
        for (String type : Arrays.asList("ab_banner", "ab_banner_h", "ab_mrec")) {
            // With a single type in the list, getAdType on the returned adapter shows which type
            // the named slots supplied.
            IAdAdapter adapter = AdManager.pickAdapter(activity, Arrays.asList(type), false, "scanner_real_banner", "mrec_banner");
            assertEquals(type, adapter.getAdType());
            ViewGroup banner = (ViewGroup) adapter.getAdView(activity, null);
            // The placeholder banner's first child is a TextView reading Ad, which shows getAdView
            // returns the filled view.
            assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
            assertTrue(adapter.isShown());
        }
    }

    @Test
    public void closingTheOverlayOfATappedBannerIsNoSecondClick() {
        int[] clicks = new int[1];
        AdLoadedCallback counter = new AdLoadedCallback() {
            @Override public void onAdReady() { }

            @Override public void onAdClicked(IAdAdapter adapter) { clicks[0]++; }
        };
        AdmobMrecAdapter mrec = new AdmobMrecAdapter(activity, "unit", "mrec_banner");
        AdmobBannerAdapter banner = new AdmobBannerAdapter(activity, "unit", "scanner_real_banner");
        mrec.primaryListener = counter;
        banner.primaryListener = counter;
        // The listeners are driven by hand. onAdOpened counts as a click and the onAdClosed that
        // follows adds none, so two opened ads give 2.
        new MrecAdListener(mrec).onAdOpened();
        new MrecAdListener(mrec).onAdClosed();
        new BannerAdListener(banner).onAdOpened();
        new BannerAdListener(banner).onAdClosed();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void noAdLoadsOrShowsWhenAdFree() throws Exception {
        MobileAds.deliverPlaceholderAds(true);
        AdManager.getInstance("mrec_banner", activity).loadAd(activity, 1, listener);
        idleUntil(() -> loaded > 0);
        // Ad-free is switched on only after mrec_banner has loaded, so the checks below also cover
        // a slot that already holds an ad.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("alreadybuy", true).commit();
        assertNull(AdManager.pickAdapter(activity, Arrays.asList("ab_mrec"), true, "mrec_banner"));
        AdManager.getInstance("mrec_banner", activity).loadAd(activity, 1, listener);
        // failed is 1 without any idling, so in ad-free mode the load fails at once, inside the
        // call.
        assertEquals(1, failed);
        final boolean[] completed = new boolean[1];
        AdManager.getInstance("splash_inters", activity).show(activity, 1, () -> completed[0] = true);
        // When ad-free, the completion must not run. idleUntil waits its full time and completed
        // stays false.
        idleUntil(() -> completed[0]);
        assertFalse(completed[0]);
    }
}
