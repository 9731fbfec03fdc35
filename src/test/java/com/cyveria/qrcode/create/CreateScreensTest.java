/*
 * Drives the app's create screens and their result screen in a simulated Android runtime. Each
 * check builds a screen, fills its fields, taps its create button and reads back the activity
 * intent it started or the toast it showed. The create helper is shared by the content and refusal
 * tables: a null return means the screen started nothing. The tile test hosts the create tab in a
 * bare activity, and the last test feeds a created intent into the result screen to check
 * rendering, favouriting, saving and sharing.
 */
package com.cyveria.qrcode.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.CreateResultActivity;
import com.cyveria.qrcode.fragment.CreateFragment;
import com.cyveria.qrcode.model.History;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.database.DatabaseHolder;
import app.util.QrCodes;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

/**
 * Robolectric simulates activities, toasts, clipboard, package manager and the main looper in the
 * JVM, so each check is a synchronous click followed by a looper drain.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateScreensTest {

    /** Opens a create screen, fills its fields (id, text or checked flag, ...) and taps the toolbar's create button. */
    private static Intent create(Class<? extends Activity> screen, Object... fields) {
        // setup() runs create, start and resume, so the screen's views exist before any field is
        // filled.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Fields come as id/value pairs, so an odd count throws at fields[i + 1]. For example
        // {R.id.wifi_tog, true} checks the toggle.
        for (int i = 0; i < fields.length; i += 2) {
            // A Boolean value goes to a CompoundButton. Any other value is cast to String for a
            // TextView, and a wrong type throws ClassCastException.
            if (fields[i + 1] instanceof Boolean) {
                ((CompoundButton) activity.findViewById((Integer) fields[i])).setChecked((Boolean) fields[i + 1]);
            } else {
                ((TextView) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
            }
        }
        activity.findViewById(R.id.toolbar_right_btn).performClick();
        // Drains work the click posted, such as a toast or an activity start, before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric returns null when the queue holds no started intent, and the refusal test
        // asserts exactly that.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTypeTurnsItsFieldsIntoTheCodeContent() {
        ((ClipboardManager) App.instance.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "copied"));
        // Each row holds the screen, the expected "type" extra, the expected raw text and the
        // field pairs. The Url row expects "example.com/a b" to gain a scheme and lose its space.
        // Wifi escapes ':' as "\:". Phone strips "+1 (555) 123-4567" to "+15551234567". Email
        // percent-encodes '&' as "%26". Whatsapp and Viber prefix "+1" to the ten digits.
        Object[][] table = {
                {CreateTextActivity.class, "Text", "hi there", new Object[]{R.id.et1, "hi there"}},
                {CreateUrlActivity.class, "Url", "http://example.com/ab", new Object[]{R.id.et1, "example.com/a b"}},
                {CreateWifiActivity.class, "Wifi", "WIFI:S:Home;T:WPA;P:p\\:1;;", new Object[]{R.id.et1, "Home", R.id.et2, "p:1"}},
                {CreateWifiActivity.class, "Wifi", "WIFI:S:Home;H:true;;", new Object[]{R.id.et1, "Home", R.id.wifi_tog, true}},
                {CreatePhoneActivity.class, "Phone", "tel:+15551234567", new Object[]{R.id.et1, "+1 (555) 123-4567"}},
                {CreateContactActivity.class, "Contact", "BEGIN:VCARD\nVERSION:3.0\nN:A\\;B\nTEL:+123\nEND:VCARD", new Object[]{R.id.et1, "A;B", R.id.et2, "+123"}},
                {CreateSmsActivity.class, "Sms", "smsto:123:hi", new Object[]{R.id.et1, "123", R.id.et2, "hi"}},
                {CreateEmailActivity.class, "Email", "mailto:a@b.co?subject=&body=yo", new Object[]{R.id.et1, "a@b.co", R.id.et2, "yo"}},
                {CreateEmailActivity.class, "Email", "mailto:a@b.co?subject=&body=a%26b", new Object[]{R.id.et1, "a@b.co", R.id.et2, "a&b"}},
                {CreateClipboardActivity.class, "Clipboard", "copied", new Object[]{}},
                {CreateInstagramActivity.class, "Instagram", "instagram://user?username=joe", new Object[]{R.id.et1, "joe"}},
                {CreateFacebookActivity.class, "Facebook", "fb://profile/joe", new Object[]{R.id.et1, "joe"}},
                {CreateTwitterActivity.class, "Twitter", "twitter://user?screen_name=joe", new Object[]{R.id.et1, "joe"}},
                {CreateYoutubeActivity.class, "Youtube", "https://www.youtube.com/channel/joe", new Object[]{R.id.et1, "joe"}},
                {CreateSpotifyActivity.class, "Spotify", "spotify:search:x;y", new Object[]{R.id.et1, "x", R.id.et2, "y"}},
                {CreatePaypalActivity.class, "Paypal", "https://www.paypal.me/joe", new Object[]{R.id.et1, "joe"}},
                {CreateWhatsappActivity.class, "Whatsapp", "whatsapp://send?phone=+12025550123", new Object[]{R.id.et1, "2025550123"}},
                {CreateViberActivity.class, "Viber", "viber://add?number=+12025550123", new Object[]{R.id.et1, "2025550123"}},
        };
        // All rows run in one test, so the first failing row hides any later ones.
        for (Object[] row : table) {
            // row[3] is passed as the varargs array itself, not wrapped as a single argument.
            Intent intent = create((Class<? extends Activity>) row[0], (Object[]) row[3]);
            assertEquals("com.cyveria.qrcode.activity.CreateResultActivity", intent.getComponent().getClassName());
            assertEquals(row[1], intent.getStringExtra("type"));
            // The raw text of the parcelled History is the content that gets encoded into the
            // code.
            assertEquals(row[2], ((History) intent.getParcelableExtra("history")).getRawText());
        }
    }

    @Test
    public void emptyOrInvalidInputIsRefusedWithItsToast() {
        // Each row holds the screen, the expected toast resource and the field pairs. A row either
        // leaves a required field blank or fills it badly: Wifi gets only a password, so its SSID
        // is empty, and Spotify fills et1 but not et2.
        Object[][] table = {
                {CreateTextActivity.class, R.string.create_text_empty, new Object[]{}},
                {CreateUrlActivity.class, R.string.create_url_empty, new Object[]{}},
                {CreateUrlActivity.class, R.string.create_url_not_format, new Object[]{R.id.et1, "a<b>"}},
                {CreateWifiActivity.class, R.string.create_wifi_ssid_empty, new Object[]{R.id.et2, "pw"}},
                {CreatePhoneActivity.class, R.string.create_phone_empty, new Object[]{}},
                {CreatePhoneActivity.class, R.string.create_phone_digits, new Object[]{R.id.et1, "12a"}},
                {CreateContactActivity.class, R.string.create_contacts_name_empty, new Object[]{R.id.et2, "123"}},
                {CreateSmsActivity.class, R.string.create_sms_phone_empty, new Object[]{R.id.et2, "hi"}},
                {CreateEmailActivity.class, R.string.create_email_empty, new Object[]{}},
                {CreateEmailActivity.class, R.string.create_email_invalid, new Object[]{R.id.et1, "a@b"}},
                {CreateClipboardActivity.class, R.string.create_clipbroad_empty, new Object[]{}},
                {CreateInstagramActivity.class, R.string.create_content_empty, new Object[]{}},
                {CreateFacebookActivity.class, R.string.create_content_empty, new Object[]{}},
                {CreateTwitterActivity.class, R.string.create_content_empty, new Object[]{}},
                {CreateYoutubeActivity.class, R.string.create_content_empty, new Object[]{}},
                {CreateSpotifyActivity.class, R.string.create_content_empty, new Object[]{R.id.et1, "x"}},
                {CreatePaypalActivity.class, R.string.create_content_empty, new Object[]{}},
                {CreateWhatsappActivity.class, R.string.create_content_empty, new Object[]{}},
                {CreateViberActivity.class, R.string.create_content_empty, new Object[]{}},
        };
        for (Object[] row : table) {
            // Clears earlier toasts so the latest toast belongs to this row.
            ShadowToast.reset();
            assertNull(create((Class<? extends Activity>) row[0], (Object[]) row[2]));
            // Compares against the resolved string, since the toast holds text, not a resource id.
            assertEquals(App.instance.getString((Integer) row[1]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void eachTileOpensItsScreenAndThePromoCardOpensTheStorePage() {
        // A plain host activity stands in for the main screen that normally holds the create tab.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CreateFragment tab = new CreateFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Lets both grids lay out their tiles before getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();

        // Tile order on screen: the first eight names are in the tools grid, the rest in the
        // social grid.
        String[] screens = {"Clipboard", "Url", "Wifi", "Phone", "Text", "Contact", "Sms", "Email",
                "Instagram", "Facebook", "Whatsapp", "Twitter", "Youtube", "Spotify", "Paypal", "Viber"};
        for (int i = 0; i < screens.length; i++) {
            // For i = 9, the social grid is chosen and i % 8 = 1 picks its second tile,
            // "Facebook". This assumes each grid has laid out all of its tiles as children.
            RecyclerView grid = tab.getView().findViewById(i < 8 ? R.id.recycler_tools : R.id.recycler_social);
            grid.getChildAt(i % 8).performClick();
            // The expected class is built from the name, so "Wifi" gives
            // "com.cyveria.qrcode.create.CreateWifiActivity".
            assertEquals("com.cyveria.qrcode.create.Create" + screens[i] + "Activity",
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }

        // The promo card's call-to-action text is what takes the click.
        tab.getView().findViewById(R.id.ad_cta_text).performClick();
        assertEquals("market://details?id=qrcodegenerator.qrcreator.qrmaker.createqrcode",
                shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void createdCodeIsShownDecodesBackAndIsStoredAsAGeneratedFavourite() throws Exception {
        // Reuses the create helper to get the exact intent the result screen receives in the app.
        Intent made = create(CreateTextActivity.class, R.id.et1, "made here");
        CreateResultActivity screen = Robolectric.buildActivity(CreateResultActivity.class, made).setup().get();
        ImageView code = screen.findViewById(R.id.viewcode_img_content);
        // Decodes the bitmap shown in the ImageView back to text. The round trip proves the drawn
        // code carries the typed content.
        assertEquals("made here", QrCodes.decodeQrCode(((BitmapDrawable) code.getDrawable()).getBitmap()).getText());

        screen.findViewById(R.id.result_type_favorite).performClick();
        // Advances the main looper clock by one second so delayed work posted by the favourite
        // click runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Database reads go through the app's background runner. get() then blocks the test until
        // the query result is back.
        FutureTask<List<History>> favourites = new FutureTask<>(() -> DatabaseHolder.getInstance().historyDao.loadFavorites(3));
        App.runInBackground(favourites);
        // Uses anyMatch so favourites stored by earlier checks do not affect the result. Both the
        // text and history type 3 must match.
        assertTrue(favourites.get().stream().anyMatch(h -> h.getRawText().equals("made here") && h.getHistoryType() == 3));

        // Grants both media permissions so the save click proceeds without a permission prompt.
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.viewcode_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save toast is expected to end with the written file's ".png" name.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(".png"));
        // Registers a fake activity that accepts image sends, so the share intent has a matching
        // target.
        ComponentName sharer = new ComponentName("some.app", "some.app.Share");
        shadowOf(App.instance.getPackageManager()).addActivityIfNotPresent(sharer);
        IntentFilter images = new IntentFilter(Intent.ACTION_SEND);
        images.addDataType("image/*");
        images.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(App.instance.getPackageManager()).addIntentFilterForActivity(sharer, images);
        screen.findViewById(R.id.viewcode_share_btn).performClick();
        Intent chooser = shadowOf(App.instance).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT, and that inner intent carries
        // the image type.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
