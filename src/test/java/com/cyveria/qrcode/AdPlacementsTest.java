/*
 * Drives each ad placement through the screen that hosts it, once with placeholder fill off and
 * once with it on, and checks whether the placeholder word "Ad" appears in the placement's view or
 * in a shown dialog. The start helper ends the previous round's screens and clears the AdManager
 * instances before it switches fill and builds the next screen, so each round loads its ads
 * afresh. runUntil advances the main looper in 100 ms steps while the SDK answers from other
 * threads. showsAd walks the visible view tree to decide whether an ad is up. tearDown resets the
 * fill switch, the pending ad state and the process-wide singletons so later test classes see none
 * of this class's state.
 */
package com.cyveria.qrcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import src.ad.adapters.AdLoadedCallback;
import com.cyveria.qrcode.activity.MainActivity;
import com.cyveria.qrcode.activity.OpenWebActivity;
import com.cyveria.qrcode.activity.SplashActivity;
import com.cyveria.qrcode.activity.ViewCodeActivity;
import com.cyveria.qrcode.activity.WebActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;
import src.ad.adapters.AdManager;
import src.ad.adapters.AppLovinBannerAdapter;
import src.ad.adapters.AppLovinInterstitialAdapter;
import src.ad.adapters.LovinNativeAdAdapter;
import state.AdState;

/** Each ad placement through its own screen: with no fill the screen goes on without the ad, with fill it shows. */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementsTest {
    /**
     * Holds the controllers of the current round only, because close empties it at the start of
     * each round. After a fill loop it therefore holds just the last round's screen, which is why
     * screens.get(0) refers to that round.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        MobileAds.deliverPlaceholderAds(false);
        close();
        // These pending fields are static, so a value that a screen handed over would otherwise
        // survive into the next test.
        AdState.pendingHistory = null;
        AdState.pendingBitmap = null;
        AdState.pendingAd = null;
        // Nulling the static instance keeps this test's language choice from carrying into later
        // tests.
        app.util.LanguagePreferences.instance = null;
        // The registry is a process-wide singleton, so callbacks and pending requests left by
        // these screens would otherwise reach later tests.
        permission.PermissionRegistry.getInstance().callbacks.clear();
        permission.PermissionRegistry.getInstance().pendingPermissions.clear();
    }

    /** Ends the screens of one round and forgets the ads the placements loaded. */
    private void close() {
        // Each controller goes through pause, stop and destroy in that order, the lifecycle a
        // resumed screen follows until it is gone.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        // Clearing the managers means the next round's placements are not served by managers
        // created under the previous fill setting.
        AdManager.instances.clear();
    }

    /**
     * Fill is set before setup so it is already in force when the screen's create, start and
     * resume callbacks run. A null intent lets Robolectric build a default one.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent, boolean fill) {
        close();
        MobileAds.deliverPlaceholderAds(fill);
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Lets the screen's timers run (the real AppLovin SDK answers from its own threads) until done or 20 s. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Allows at most 200 steps of 100 ms looper time, so up to 20 s on the simulated clock,
        // and the 5 ms real sleep gives other threads time to post their answers. The condition is
        // checked before each step, so one that is already true costs nothing. On timeout the loop
        // ends silently and the caller's assertion decides.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** The placeholder word "Ad" shown anywhere in the visible view. */
    private static boolean showsAd(View view) {
        // A gone or invisible view counts as no ad, and the walk stops there, so an ad inside a
        // hidden container is not counted.
        if (view == null || view.getVisibility() != View.VISIBLE) return false;
        // contentEquals demands the text be exactly the word, so a TextView holding "Ad" inside
        // longer text does not count.
        if (view instanceof TextView) return "Ad".contentEquals(((TextView) view).getText());
        if (!(view instanceof ViewGroup)) return false;
        // Depth-first over the children, returning at the first match.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsAd(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Counts the dialogs that ShadowDialog recorded as shown whose window shows the word, treating
     * such a dialog as an interstitial. The record lasts until ShadowDialog.reset, which the
     * splash test calls before its warm start and its relaunch.
     */
    private static int interstitialsShown() {
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (showsAd(dialog.getWindow().getDecorView())) shown++;
        }
        return shown;
    }

    /** The real AppLovin SDK, offline and with the placeholder key: each MAX slot ends in a reported failure. */
    @Test
    public void maxSlotsFailThroughTheirCallbacksOffline() throws Exception {
        // A plain Activity serves only as the context for the three adapters.
        Activity activity = start(Activity.class, null, true);
        // outcome[0] counts onAdReady and outcome[1] counts onError across all three adapters. An
        // array is used because the anonymous callback cannot assign a local int.
        int[] outcome = new int[2];
        AdLoadedCallback listener = new AdLoadedCallback() {
            @Override public void onAdReady() { outcome[0]++; }

            @Override public void onError() { outcome[1]++; }
        };
        new AppLovinInterstitialAdapter(activity, "5a1e0c0de0000001", "splash_inters").show(activity, listener);
        new LovinNativeAdAdapter(activity, "5a1e0c0de0000003", "history_native_banner").show(activity, listener);
        new AppLovinBannerAdapter(activity, "5a1e0c0de0000002", "applovin_banner").show(activity, listener);
        // Waits for three errors. The exact {0, 3} comparison then also rules out any ready
        // report.
        runUntil(() -> outcome[1] == 3);
        assertArrayEquals(new int[]{0, 3}, outcome);
    }

    @Test
    public void splashInterstitialShowsWhenFilledAndTheSplashGoesOnToTheMainScreen() throws Exception {
        // The empty round runs first, and start ends it before the filled round begins.
        for (boolean fill : new boolean[]{false, true}) {
            SplashActivity splash = start(SplashActivity.class, null, fill);
            // The splash is done once it asks to start the next activity. Peeking leaves that
            // intent in place for the check below.
            runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(fill ? 1 : 0, interstitialsShown());
            // Three more seconds of looper time show that no second interstitial follows the
            // hand-over, so the count stays 1 when filled and 0 when empty.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("none over the main screen", fill ? 1 : 0, interstitialsShown());
            // getNextStartedActivity consumes the intent the splash started and checks that it
            // targets the main screen.
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
        // A warm start: the ad was ready before the splash came up; it shows that one and no second.
        AdManager.getInstance("splash_inters", App.instance).preloadAll(App.instance);
        // Fill is still on from the loop's last round, since nothing has reset it, so this preload
        // fills and hasReadyAdapter(true) eventually holds.
        runUntil(() -> AdManager.getInstance("splash_inters", App.instance).hasReadyAdapter(true));
        // Drops the filled round's interstitial from the record, so the count below covers only
        // the warm start.
        ShadowDialog.reset();
        // Built directly rather than through start, so the preloaded manager is not cleared and
        // fill stays on.
        ActivityController<SplashActivity> warm = Robolectric.buildActivity(SplashActivity.class).setup();
        screens.add(warm);
        runUntil(() -> shadowOf(warm.get()).peekNextStartedActivity() != null);
        assertEquals(1, interstitialsShown());
        // A launcher tap while the app's task exists only brings the task back: no ad, no second main screen.
        AdManager.getInstance("splash_inters", App.instance).preloadAll(App.instance);
        // A ready ad is loaded again, so if no interstitial appears below, the cause is the
        // relaunch rather than an empty slot.
        runUntil(() -> AdManager.getInstance("splash_inters", App.instance).hasReadyAdapter(true));
        // Six seconds of looper time let the warm splash finish its hand-over. The loop after this
        // drains every intent it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        while (shadowOf(warm.get()).getNextStartedActivity() != null) continue;
        ShadowDialog.reset();
        // The controller is built without setup so that setIsTaskRoot(false) is in place before
        // the splash's lifecycle callbacks run.
        ActivityController<SplashActivity> relaunch = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        shadowOf(relaunch.get()).setIsTaskRoot(false);
        screens.add(relaunch.setup());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, interstitialsShown());
        // A null result means the relaunched splash started no activity at all.
        assertNull(shadowOf(relaunch.get()).getNextStartedActivity());
    }

    @Test
    public void homeBottomBanner() throws Exception {
        for (boolean fill : new boolean[]{false, true}) {
            MainActivity main = start(MainActivity.class, null, fill);
            // In the empty round the wait runs its full 20 s of looper time, and the assertion
            // then expects no ad.
            runUntil(() -> showsAd(main.findViewById(R.id.bottom_container)));
            assertEquals(fill, showsAd(main.findViewById(R.id.bottom_container)));
        }
        // The swap: a MAX banner (its load played here: offline the SDK never fills) takes the place,
        // and a banner from the other source, asked for at once, replaces it.
        MainActivity main = (MainActivity) screens.get(0).get();
        AppLovinBannerAdapter max = new AppLovinBannerAdapter(main, "5a1e0c0de0000002", "applovin_banner");
        max.show(main, new AdLoadedCallback() {
            @Override public void onAdReady() { }
        });
        // Hands the MAX adapter to the screen's banner slot, historyAdContainer, and the other
        // source's banner then replaces it there.
        main.showBannerAd(max);
        ViewGroup place = main.historyAdContainer;
        assertTrue(main.autoRefreshBanner && place.getChildAt(0) == max.maxAdView);
        runUntil(() -> showsAd(place));
        // The wait ends once the other source's placeholder shows in the same container, and by
        // then autoRefreshBanner has been turned off.
        assertTrue(showsAd(place) && !main.autoRefreshBanner);
    }

    @Test
    public void webBottomBanner() throws Exception {
        for (boolean fill : new boolean[]{false, true}) {
            // Each round opens the browser on a fixed https address passed as the intent's data.
            WebActivity web = start(WebActivity.class,
                    new Intent(App.instance, WebActivity.class).setData(Uri.parse("https://example.org/")), fill);
            runUntil(() -> showsAd(web.findViewById(R.id.ad_container_his)));
            assertEquals(fill, showsAd(web.findViewById(R.id.ad_container_his)));
        }
    }

    /** With no network ad, the placement's config lets a house ad ("pp") take the place; its click opens the store. */
    @Test
    public void viewCodeNativeOrElseHouseAd() throws Exception {
        // The filled round runs first here, so after the loop screens holds the empty round's
        // screen, the one showing the house ad.
        for (boolean fill : new boolean[]{true, false}) {
            // The code reaches the screen as a History extra built from a ZXing Result that has
            // text only, with no raw bytes and no points.
            Intent intent = new Intent(App.instance, ViewCodeActivity.class)
                    .putExtra("history", AdState.toHistory(new Result("hello", null, null, BarcodeFormat.QR_CODE, 0)));
            ViewCodeActivity screen = start(ViewCodeActivity.class, intent, fill);
            View container = screen.findViewById(R.id.ad_container);
            // Waiting on visibility works for both rounds because the container shows something
            // either way: the placeholder ad or the house ad.
            runUntil(() -> container.getVisibility() == View.VISIBLE);
            TextView title = container.findViewById(R.id.ad_title);
            // The title tells the two rounds apart: the placeholder's word for a network ad, the
            // house ad's app name otherwise.
            assertEquals(fill ? "Ad" : "QR Code Generator", title.getText().toString());
        }
        ((View) ((ViewGroup) screens.get(0).get().findViewById(R.id.ad_container)).getChildAt(0)).performClick();
        assertTrue(shadowOf(App.instance).getNextStartedActivity().getDataString()
                .startsWith("market://details?id=qrcodegenerator.qrcreator.qrmaker.createqrcode"));
    }

    /** The second browser (OW3): its bottom banner, and the native ad in the dialog that back opens. */
    @Test
    public void webExitDialogNative() throws Exception {
        for (boolean fill : new boolean[]{false, true}) {
            OpenWebActivity web = start(OpenWebActivity.class,
                    new Intent(App.instance, OpenWebActivity.class).putExtra("link", "https://example.org/"), fill);
            // Waits until the result_native manager, which feeds the exit dialog, has a ready
            // adapter. In the empty round this wait may run its full 20 s.
            runUntil(() -> AdManager.getInstance("result_native", web).hasReadyAdapter(true));
            assertEquals("its bottom banner", fill, showsAd(web.findViewById(R.id.ad_container_his)));
            // Back opens the exit dialog instead of leaving, which keeps the screen alive for the
            // dialog checks.
            web.onBackPressed();
            assertTrue(web.adDialog.isShowing());
            assertEquals(fill, showsAd(web.adDialog.findViewById(R.id.ad_container)));
        }
    }
}
