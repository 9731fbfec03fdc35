package com.cyveria.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.model.History;
import com.afollestad.materialdialogs.WhichButton;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.cm;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.database.DatabaseHolder;
import app.dialog.AppDialog;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;
import state.AdState;

/** The result screen as the scan tab opens it: a fresh History extra, scan_result=true. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);

    static ResultActivity open(String text, BarcodeFormat format) {
        History history = AdState.toHistory(new Result(text, null, null, format, 1735725600000L));
        Intent intent = new Intent(App.instance, ResultActivity.class).putExtra("history", history)
                .putExtra("scan_result", true).putExtra("from", "back");
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    /** The activity's stored scan, read on the background queue after what it already holds. */
    static History stored(ResultActivity a) throws InterruptedException {
        List<History> out = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        App.runInBackground(() -> {
            for (History h : DatabaseHolder.getInstance().historyDao.loadHistoriesByType(1)) {
                if (h.getId() == a.history.getId()) {
                    out.add(h);
                }
            }
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        return out.get(0);
    }

    private static String text(ResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheParsedResult() {
        ResultActivity a = open("https://example.com/a", BarcodeFormat.QR_CODE);
        assertEquals("URL", text(a, R.id.result_type_title));
        assertTrue(text(a, R.id.result_type_time).matches("2025-01-01 \\d\\d:00:00"));
        ViewGroup content = a.findViewById(R.id.result_content);
        assertEquals("https://example.com/a", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(ParsedResultType.URI.ordinal(), a.history.getResultType());
        assertEquals("View QR code", text(a, R.id.result_viewcode_text));
    }

    @Test
    public void buttonsAct() {
        ResultActivity a = open("https://example.com/a", BarcodeFormat.QR_CODE);
        ViewGroup buttons = a.findViewById(R.id.result_btn);
        assertEquals(3, buttons.getChildCount());
        buttons.getChildAt(2).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("com.cyveria.qrcode.activity.WebActivity", open.getComponent().getClassName());
        assertEquals("https://example.com/a", open.getDataString());
    }

    @Test
    public void favouriteIsToggledAndStored() throws InterruptedException {
        ResultActivity a = open("hello", BarcodeFormat.QR_CODE);
        View favourite = a.findViewById(R.id.result_type_favorite);
        favourite.performClick();
        assertTrue(favourite.isSelected());
        assertEquals(a.getString(R.string.toast_fav_success), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, stored(a).getFavType());

        favourite.performClick();
        assertFalse(favourite.isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, stored(a).getFavType());
    }

    @Test
    public void removingAFavouriteFromFavouritesAsksFirst() {
        History history = AdState.toHistory(new Result("hello", null, null, BarcodeFormat.QR_CODE, 0));
        history.setHistoryType(1);
        history.setFavType(1);
        Intent intent = new Intent(App.instance, ResultActivity.class).putExtra("history", history).putExtra("from", "fav");
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        View favourite = a.findViewById(R.id.result_type_favorite);
        favourite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(favourite.isSelected());
        cm.e((AppDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        assertFalse(favourite.isSelected());
        assertEquals(0, a.history.getFavType());
    }

    @Test
    public void viewCodeOpensForWritableCodesOnly() {
        ResultActivity a = open("hello", BarcodeFormat.QR_CODE);
        View card = a.findViewById(R.id.result_viewcode_card);
        card.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hello", next.<History>getParcelableExtra("history").getRawText());
        assertEquals(View.GONE, open("hello", BarcodeFormat.DATA_MATRIX).findViewById(R.id.result_viewcode_card).getVisibility());
    }

    @Test
    public void freshScanIsStoredDrawnCopiedAndCounted() throws InterruptedException {
        prefs.edit().putBoolean("preferences_auto_open_web", true).apply();
        ResultActivity a = open("https://example.com/a", BarcodeFormat.QR_CODE);
        assertEquals("https://example.com/a", stored(a).getRawText());
        assertNotNull(AdState.pendingBitmap);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, prefs.getInt("preferences_result_times", 0));
        assertEquals("https://example.com/a", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void showsTheMrecAd() throws InterruptedException {
        MobileAds.deliverPlaceholderAds(true);
        try {
            View card = open("hello", BarcodeFormat.QR_CODE).findViewById(R.id.result_ad_card);
            for (int i = 0; i < 500 && card.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(View.VISIBLE, card.getVisibility());
        } finally {
            MobileAds.deliverPlaceholderAds(false);
        }
    }

    @Test
    public void backLeaves() {
        ResultActivity a = open("hello", BarcodeFormat.QR_CODE);
        a.findViewById(R.id.toolbar_back).performClick();
        assertTrue(a.isFinishing());
    }
}
