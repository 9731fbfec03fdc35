/*
 * Drives the result screen under Robolectric with intents built like the scan tab's, and checks
 * what it shows, what its buttons start, what it stores and what it does on leaving. scan builds
 * the intent and open runs it to the resumed state. scans and stored read saved rows back through
 * the background queue, so each assertion sees writes the screen queued earlier. Preferences
 * written by a test steer later opens within that test. The ad tests also change static state
 * (placeholder fills, INTERVAL_TIME, AdManager.instances) and put it back in finally blocks, since
 * statics outlive a single test.
 */
package com.cyveria.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.model.History;
import com.afollestad.materialdialogs.WhichButton;
import com.google.android.gms.ads.MobileAds;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.database.DatabaseHolder;
import app.dialog.AppDialog;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;
import src.ad.adapters.AdManager;
import src.ad.adapters.IAdAdapter;
import state.AdState;

/** The result screen as the scan tab opens it: a fresh History extra, scan_result=true. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    /**
     * The screen reads its settings and counters from this store, so a test can switch settings
     * before opening the screen and read counters afterwards.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);

    /**
     * The fixed timestamp lets showsTheParsedResult check the formatted time. The scan_result
     * extra is what freshScanIsStoredDrawnCopiedAndCounted contrasts with the "history" reopen: an
     * intent built here is stored, copied and counted, while one without the extra is not.
     */
    static Intent scan(String text, BarcodeFormat format) {
        History history = AdState.toHistory(new Result(text, null, null, format, 1735725600000L));
        return new Intent(App.instance, ResultActivity.class).putExtra("history", history)
                .putExtra("scan_result", true).putExtra("from", "back");
    }

    static ResultActivity open(String text, BarcodeFormat format) {
        // setup() runs create, start, post-create and resume and makes the window visible, so
        // views and clicks work as soon as this returns.
        return Robolectric.buildActivity(ResultActivity.class, scan(text, format)).setup().get();
    }

    /** The stored scans, read on the background queue after what it already holds. */
    static List<History> scans() throws InterruptedException {
        List<History> out = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        App.runInBackground(() -> {
            out.addAll(DatabaseHolder.getInstance().historyDao.loadHistoriesByType(1));
            done.countDown();
        });
        // Fails the test if the background task has not run within 10 seconds, rather than
        // returning a partial list.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Running the main looper afterwards delivers anything the background work posted back, so
        // callers see UI and stored state in step.
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    static History stored(ResultActivity a) throws InterruptedException {
        // Matches on the id held by a.history; get() throws when no row has that id, so a scan
        // that was never stored fails here.
        return scans().stream().filter(h -> h.getId() == a.history.getId()).findFirst().get();
    }

    private static String text(ResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheParsedResult() {
        ResultActivity a = open("https://example.com/a", BarcodeFormat.QR_CODE);
        assertEquals("URL", text(a, R.id.result_type_title));
        // Only the hour is left open in the pattern, because formatting the fixed timestamp in the
        // test's time zone can move it; minutes and seconds stay zero.
        assertTrue(text(a, R.id.result_type_time).matches("2025-01-01 \\d\\d:00:00"));
        ViewGroup content = a.findViewById(R.id.result_content);
        assertEquals("https://example.com/a", ((TextView) content.getChildAt(0)).getText().toString());
        // The result type is kept as a ParsedResultType ordinal, so a URL is stored as URI's
        // position in that enum.
        assertEquals(ParsedResultType.URI.ordinal(), a.history.getResultType());
        assertEquals("View QR code", text(a, R.id.result_viewcode_text));
    }

    @Test
    public void buttonsAct() {
        ResultActivity a = open("https://example.com/a", BarcodeFormat.QR_CODE);
        ViewGroup buttons = a.findViewById(R.id.result_btn);
        // A URL result gets three buttons, and the third, at index 2, opens the link.
        assertEquals(3, buttons.getChildCount());
        buttons.getChildAt(2).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // The class is compared by name, and the link travels as the intent's data rather than as
        // an extra.
        assertEquals("com.cyveria.qrcode.activity.WebActivity", open.getComponent().getClassName());
        assertEquals("https://example.com/a", open.getDataString());
    }

    @Test
    public void phoneAndSmsCodesCallAndText() {
        ResultActivity tel = open("tel:+15557654321", BarcodeFormat.QR_CODE);
        assertEquals("Phone", text(tel, R.id.result_type_title));
        ((ViewGroup) tel.findViewById(R.id.result_btn)).getChildAt(2).performClick();
        Intent dial = shadowOf(tel).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15557654321", dial.getDataString());

        // For SMSTO:number:body, the number goes into a lower-case smsto: URI and the body into
        // the sms_body extra, as the three assertions below trace.
        ResultActivity sms = open("SMSTO:+15551230000:Gate code 4411", BarcodeFormat.QR_CODE);
        assertEquals("SMS", text(sms, R.id.result_type_title));
        ((ViewGroup) sms.findViewById(R.id.result_btn)).getChildAt(2).performClick();
        Intent send = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("smsto:+15551230000", send.getDataString());
        assertEquals("Gate code 4411", send.getStringExtra("sms_body"));
    }

    @Test
    public void wifiCopiesThePasswordAndConnects() throws InterruptedException {
        ResultActivity a = open("WIFI:S:Home;T:WPA;P:secret;;", BarcodeFormat.QR_CODE);
        ViewGroup buttons = a.findViewById(R.id.result_btn);
        // A Wi-Fi code gets a fourth button: index 2 copies the password and index 3 joins the
        // network.
        assertEquals(4, buttons.getChildCount());
        buttons.getChildAt(2).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("secret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        WifiManager wifi = (WifiManager) a.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched off first so the check below can show that joining turns it back on.
        wifi.setWifiEnabled(false);
        buttons.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.wifi_changing_network), ShadowToast.getTextOfLatestToast());
        // Polls without idling the main looper, so it waits on work done off the main thread: up
        // to 500 tries of 10 ms, about 5 s, until a network has been enabled.
        for (int i = 0; i < 500 && (shadowOf(wifi).getLastEnabledNetwork() == null
                || !shadowOf(wifi).isNetworkEnabled(shadowOf(wifi).getLastEnabledNetwork().first)); i++) {
            Thread.sleep(10);
        }
        WifiConfiguration network = wifi.getConfiguredNetworks().get(0);
        // The SSID and key come back wrapped in double quotes, the form WifiConfiguration uses for
        // plain-text names and passphrases.
        assertEquals("\"Home\"", network.SSID);
        assertEquals("\"secret\"", network.preSharedKey);
        assertTrue(wifi.isWifiEnabled());
        assertTrue(shadowOf(wifi).isNetworkEnabled(network.networkId));
    }

    @Test
    public void favouriteIsToggledAndStored() throws InterruptedException {
        ResultActivity a = open("hello", BarcodeFormat.QR_CODE);
        View favourite = a.findViewById(R.id.result_type_favorite);
        favourite.performClick();
        assertTrue(favourite.isSelected());
        assertEquals(a.getString(R.string.toast_fav_success), ShadowToast.getTextOfLatestToast());
        // Advancing the clock by a second lets any delayed save run before stored reads the row;
        // favType 1 marks a favourite and 0 clears it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, stored(a).getFavType());

        favourite.performClick();
        assertFalse(favourite.isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, stored(a).getFavType());
    }

    @Test
    public void removingAFavouriteFromFavouritesAsksFirst() {
        // Timestamp 0, historyType 1 (the type scans() loads) and favType 1 make this an
        // already-saved favourite opened from the favourites list.
        History history = AdState.toHistory(new Result("hello", null, null, BarcodeFormat.QR_CODE, 0));
        history.setHistoryType(1);
        history.setFavType(1);
        Intent intent = new Intent(App.instance, ResultActivity.class).putExtra("history", history).putExtra("from", "fav");
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        View favourite = a.findViewById(R.id.result_type_favorite);
        favourite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The item is still selected after the click, because from the favourites list the removal
        // waits for the dialog's positive button.
        assertTrue(favourite.isSelected());
        ((AppDialog) ShadowDialog.getLatestDialog()).getActionButton(WhichButton.POSITIVE).performClick();
        assertFalse(favourite.isSelected());
        assertEquals(0, a.history.getFavType());
    }

    @Test
    public void viewCodeOpensForWritableCodesOnly() throws InterruptedException {
        ResultActivity a = open("hello", BarcodeFormat.QR_CODE);
        View card = a.findViewById(R.id.result_viewcode_card);
        card.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hello", next.<History>getParcelableExtra("history").getRawText());
        // A barcode is redrawn in its own format, a third as high as wide.
        ResultActivity bar = open("9780306406157", BarcodeFormat.EAN_13);
        // Called only for its wait, so that what the screen queued in the background has run
        // before AdState.pendingBitmap is read.
        scans();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.result_viewcode_card).getVisibility());
        // Integer division: a buttonWidth of 300 gives an image 100 high, and 301 still gives 100.
        assertEquals(bar.buttonWidth / 3, AdState.pendingBitmap.getHeight());
        // A Data Matrix code hides the card, while QR and EAN-13 codes keep it visible.
        assertEquals(View.GONE, open("hello", BarcodeFormat.DATA_MATRIX).findViewById(R.id.result_viewcode_card).getVisibility());
    }

    @Test
    public void freshScanIsStoredDrawnCopiedAndCounted() throws InterruptedException {
        // Auto-open is turned on, but copy-to-clipboard is left unset, so the copy checked below
        // comes from that setting's default.
        prefs.edit().putBoolean("preferences_auto_open_web", true).apply();
        ResultActivity a = open("https://example.com/a", BarcodeFormat.QR_CODE);
        assertEquals("https://example.com/a", stored(a).getRawText());
        assertNotNull(AdState.pendingBitmap);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The counter is read as 0 when unset, so one fresh scan gives 1.
        assertEquals(1, prefs.getInt("preferences_result_times", 0));
        assertEquals("https://example.com/a", shadowOf(a).getNextStartedActivity().getDataString());
        // Reopened from history: not stored, copied, counted or opened again.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "other"));
        // The row count before reopening, used to show that the reopen adds no row.
        int count = scans().size();
        Intent reopen = new Intent(App.instance, ResultActivity.class).putExtra("history", stored(a)).putExtra("from", "history");
        ResultActivity again = Robolectric.buildActivity(ResultActivity.class, reopen).setup().get();
        assertEquals(count, scans().size());
        assertEquals("other", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, prefs.getInt("preferences_result_times", 0));
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        // Both settings off: a fresh scan is neither copied nor opened.
        prefs.edit().putBoolean("preferences_auto_open_web", false).putBoolean("preferences_copy_to_clipboard", false).apply();
        // With both settings off, the new scan starts nothing and the clipboard still holds
        // "other" from before.
        assertEquals(null, shadowOf(open("https://example.com/b", BarcodeFormat.QR_CODE)).getNextStartedActivity());
        assertEquals("other", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void showsTheMrecAd() throws InterruptedException {
        // Placeholder fills are a static switch, so finally turns them off again for the tests
        // that follow.
        MobileAds.deliverPlaceholderAds(true);
        try {
            View card = open("hello", BarcodeFormat.QR_CODE).findViewById(R.id.result_ad_card);
            // Idles the main looper and sleeps in turn, up to 500 rounds of 10 ms, so the ad can
            // load whether its steps run on the main looper or on other threads.
            for (int i = 0; i < 500 && card.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(View.VISIBLE, card.getVisibility());
        } finally {
            MobileAds.deliverPlaceholderAds(false);
        }
    }

    /**
     * Every controller opened by the exit-ad test, kept so that finally can destroy them all.
     */
    private final List<ActivityController<ResultActivity>> started = new ArrayList<>();

    /** Opens a fresh scan, waits for the exit interstitial's preload and returns the ads it holds. */
    private List<IAdAdapter> openWithExitAd() throws InterruptedException {
        started.add(Robolectric.buildActivity(ResultActivity.class, scan("hello", BarcodeFormat.QR_CODE)).setup());
        AdManager exit = AdManager.getInstance("resultexit_inters", App.instance);
        // Up to 300 rounds of 10 ms, about 3 s. No assertion follows, so with no fill it still
        // returns and the caller checks that no ad appears.
        for (int i = 0; i < 300 && !exit.hasReadyAdapter(true); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A copy taken now, so the list the caller checks stays fixed while the manager changes.
        return new ArrayList<>(exit.adapters.values());
    }

    private boolean leavesAtOnce(List<IAdAdapter> ads) {
        // Acts on the screen opened most recently.
        ResultActivity a = started.get(started.size() - 1).get();
        a.findViewById(R.id.toolbar_back).performClick();
        // True only when the back click finished the screen at once and none of the given ads was
        // shown.
        return a.isFinishing() && ads.stream().noneMatch(IAdAdapter::isShown);
    }

    @Test
    public void exitInterstitialFollowsItsRules() throws InterruptedException {
        MobileAds.deliverPlaceholderAds(true);
        try {
            // The first result is the rating prompt's turn: no ad.
            assertTrue(leavesAtOnce(openWithExitAd()));
            // After the prompt, three minutes past the last interstitial: it shows, then the screen leaves.
            prefs.edit().putInt("preferences_fivestar_show_times", 1).apply();
            // A count of 1 marks the rating prompt as already shown, so this open is the ad's
            // turn.
            List<IAdAdapter> ads = openWithExitAd();
            ResultActivity a = started.get(started.size() - 1).get();
            a.findViewById(R.id.toolbar_back).performClick();
            // The two 500 ms steps pin the timing: the ad is up within the first, and the screen
            // finishes within the second.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            assertTrue(ads.stream().anyMatch(IAdAdapter::isShown));
            assertFalse(a.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            assertTrue(a.isFinishing());
            // Within three minutes of it, ad-free, or no fill: no ad.
            assertTrue(leavesAtOnce(openWithExitAd()));
            // Setting INTERVAL_TIME to 0 lifts the wait left by the ad just shown, so in the next
            // check only the ad-free flag can stop the ad.
            MainActivity.INTERVAL_TIME = 0;
            ads = openWithExitAd();
            // The flag is set after the ad has loaded, so the check happens at leave time and not
            // at load time.
            prefs.edit().putBoolean("alreadybuy", true).apply();
            assertTrue(leavesAtOnce(ads));
            prefs.edit().putBoolean("alreadybuy", false).apply();
            // Dropping the cached managers with placeholders off makes the next open load afresh
            // and get no fill.
            AdManager.instances.clear();
            MobileAds.deliverPlaceholderAds(false);
            assertTrue(leavesAtOnce(openWithExitAd()));
        } finally {
            // Puts back every static this test touched and destroys the screens it opened, whether
            // or not an assertion failed.
            MobileAds.deliverPlaceholderAds(false);
            MainActivity.INTERVAL_TIME = 0;
            AdManager.instances.clear();
            started.forEach(ActivityController::destroy);
        }
    }
}
