/*
 * Drives the settings screen under Robolectric. Each test clicks one of the fragment's rows and
 * checks what it leads to: the beep setting, a started activity, a dialog's result or the restored
 * purchase flag. showSettings hosts a fresh SettingFragment in a plain AppCompatActivity before
 * every test. Activities started from that host are read back one at a time through nextStarted.
 * The language test builds real MainActivity instances from the restart intent and keeps their
 * controllers in mains, so reset can destroy them.
 */
package com.cyveria.qrcode.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.FaqActivity;
import com.cyveria.qrcode.activity.MainActivity;
import com.cyveria.qrcode.billing.DonateActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.dialog.AppDialog;
import app.formats.BeepManager;
import app.util.LanguagePreferences;
import app.util.LocaleUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private AppCompatActivity activity;
    private SettingFragment fragment;
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @Before
    public void showSettings() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new SettingFragment();
        // commitNow runs the transaction synchronously, so the fragment's row views such as
        // mLayoutBeep exist as soon as this method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** The store and the language singleton (bound to this test's App) outlive a test. */
    @After
    public void reset() {
        for (ActivityController<MainActivity> main : mains) {
            main.pause().stop().destroy();
        }
        BillingClient.purchases.clear();
        LanguagePreferences.instance = null;
    }

    private Intent nextStarted() {
        // getNextStartedActivity takes the intent off Robolectric's queue. Each call therefore
        // returns the next start in order, which lets rowsOpenFaqAndDonate read its two starts in
        // turn.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void toggleChangesWhatTheScannerDoes() {
        // The test expects beep to start on, so one click turns it off. A newly built BeepManager
        // then reports playBeep false, which shows the click reached the setting the scanner
        // reads, not only the checkbox.
        fragment.mLayoutBeep.performClick();
        assertFalse(fragment.mCheckboxBeep.isChecked());
        assertFalse(new BeepManager(activity).playBeep);
    }

    /** Picks row {@code index} (Constants.LANGUAGE_SHOW order) and opens the main screen it restarts. */
    private MainActivity pickLanguage(SettingFragment settings, int index) {
        settings.mLayoutLanguage.performClick();
        // The AppDialog's content layout holds the language list as its first child.
        // performItemClick selects by position, so index counts rows from the top.
        ListView list = (ListView) ((AppDialog) ShadowDialog.getLatestDialog()).getContentLayout().getChildAt(0);
        shadowOf(list).performItemClick(index);
        // The restart is started through the application rather than the hosting activity, so its
        // intent is read from App.instance's shadow.
        Intent restart = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // setup takes the activity through create, start and resume. Its controller is kept so
        // reset can destroy it, and the idle lets work posted during startup run before the caller
        // reads any text.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, restart).setup();
        mains.add(main);
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedLanguageIsStoredAndTheRestartedMainScreenSpeaksIt() {
        MainActivity german = pickLanguage(fragment, 3); // Deutsch, LANGUAGE_SHOW[3]
        // Row 3 is stored as 1 under preferences_language, so the stored value is not the row
        // index. Row 0, the system default, is stored as 0, as checked after the second pick.
        assertEquals(1, LanguagePreferences.getInstance(App.instance).preferences.getInt("preferences_language", 0));
        assertEquals("Scannen", text(german, R.id.group_scan));
        german.findViewById(R.id.group_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is found by its fragment tag after the bottom group is clicked. It is
        // MainActivity's own SettingFragment, not the one from showSettings, and it hosts the
        // second pick.
        SettingFragment tab = (SettingFragment) german.getSupportFragmentManager().findFragmentByTag("SETTINGS-FRAGMENT");
        assertEquals("Sprache", ((TextView) tab.mLayoutLanguage.getChildAt(0)).getText().toString());
        // A later start of the process: titles read through the application follow the pick too.
        LocaleUtils.INSTANCE.setLocale(App.instance, Locale.ENGLISH);
        App.instance.onCreate();
        assertEquals("Einstellungen", App.instance.getString(R.string.setting_title));

        MainActivity english = pickLanguage(tab, 0); // System default
        assertEquals(0, LanguagePreferences.getInstance(App.instance).preferences.getInt("preferences_language", 0));
        assertEquals("Scan", text(english, R.id.group_scan));
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        fragment.mLayoutRate.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        MaterialRatingBar bar = dialog.findViewById(R.id.fivestar_rate);
        bar.setProgress(5);
        dialog.findViewById(R.id.fivestar_rate_now).performClick();
        // The store link must end with id= and the app's own package name, so it is built from
        // getPackageName at run time.
        assertTrue(nextStarted().getData().toString().endsWith("id=" + App.instance.getPackageName()));
    }

    @Test
    public void rowsOpenFaqAndDonate() {
        fragment.mLayoutFaq.performClick();
        assertEquals(FaqActivity.class.getName(), nextStarted().getComponent().getClassName());
        fragment.mLayoutBilling.performClick();
        assertEquals(DonateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void restoreFindsThePastPurchase() throws Exception {
        // The billing stub's history query returns this purchase. Its JSON sets only productIds,
        // naming the adfree product.
        BillingClient.purchases.add(new Purchase(new JSONObject("{\"productIds\":[\"adfree\"]}")));
        fragment.mLayoutRestore.performClick();
        // The stub answers its connection and queries through the main looper, so the looper has
        // to run before App.isAlreadyBought can reflect the restored purchase.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.isAlreadyBought());
    }

    @Test
    public void feedbackIsMailed() {
        fragment.mLayoutFeedback.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.feedback_edit)).setText("hi");
        dialog.findViewById(R.id.feedback_send).performClick();
        assertEquals(Intent.ACTION_SEND, nextStarted().getAction());
    }
}
