/*
 * Opens the view-code screen under Robolectric with a History extra, as the result screen does,
 * and checks the image, the texts, the gallery save and the hand-off to a generator app. The image
 * comes through the static AdState.pendingBitmap, so each test sets it either before opening or
 * before posting event 1001. open clears the cached ad managers every time.
 */
package com.cyveria.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.model.History;
import com.cyveria.qrcode.utils.EventBus.EventUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.navigation.AppNavigator;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;
import src.ad.adapters.AdManager;
import state.AdState;

/** The view-code screen as the result screen opens it: a History extra. */
@RunWith(RobolectricTestRunner.class)
public class ViewCodeActivityTest {
    /**
     * A small blank bitmap whose identity, not its content, is checked, so any size would do.
     */
    private final Bitmap code = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);

    private static ViewCodeActivity open(String text, BarcodeFormat format) {
        AdManager.instances.clear(); // an ad loaded under an earlier test's preferences is not shown here
        History history = AdState.toHistory(new Result(text, null, null, format, 0));
        Intent intent = new Intent(App.instance, ViewCodeActivity.class).putExtra("history", history);
        return Robolectric.buildActivity(ViewCodeActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCodeImageAndTexts() {
        // The bitmap is null at open and set only before event 1001, so the image shown can only
        // have come from handling that event.
        AdState.pendingBitmap = null;
        ViewCodeActivity a = open("MECARD:N:Doe,John;;", BarcodeFormat.QR_CODE);
        AdState.pendingBitmap = code;
        EventUtils.post(1001);
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame: the screen shows this very bitmap object, not a copy of it.
        assertSame(code, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.viewcode_img_content)).getDrawable()).getBitmap());
        // The title shows the barcode format's name, and the subtitle reads the MECARD name field
        // N:Doe,John as "John Doe".
        assertEquals("QR_CODE", ((TextView) a.findViewById(R.id.viewcode_type_title)).getText().toString());
        assertEquals("Name: John Doe", ((TextView) a.findViewById(R.id.viewcode_type_subtitle)).getText().toString());
        assertEquals("MECARD:N:Doe,John;;", ((TextView) a.findViewById(R.id.viewcode_text_content)).getText().toString());
    }

    @Test
    public void savesToTheGalleryThroughThePermissionFlow() {
        // Set before opening so the save has an image to write.
        AdState.pendingBitmap = code;
        ViewCodeActivity a = open("hello", BarcodeFormat.QR_CODE);
        a.findViewById(R.id.viewcode_btn).performClick();
        // Answers the screen's request with code 1 as refused; the screen then shows its
        // permission dialog.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Granting before the dialog's allow button is clicked means the retry finds the
        // permission held and saves. The toast is matched by prefix only.
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_allow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to the gallery"));
    }

    @Test
    public void decorateHandsTheCodeToTheGeneratorApp() {
        // With no generator app installed, the decorate button is hidden.
        assertEquals(View.GONE, open("hello", BarcodeFormat.QR_CODE).findViewById(R.id.viewcode_btn_decorate).getVisibility());
        ComponentName generator = new ComponentName(AppNavigator.GENERATOR_PACKAGE, "Main");
        // Registering a launcher activity in the generator's package makes it count as installed
        // for the next open.
        shadowOf(App.instance.getPackageManager()).addActivityIfNotPresent(generator);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(App.instance.getPackageManager()).addIntentFilterForActivity(generator, filter);
        ViewCodeActivity a = open("hello", BarcodeFormat.QR_CODE);
        a.findViewById(R.id.viewcode_btn_decorate).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(generator, next.getComponent());
        // The raw text travels as EXTRA_TEXT to the generator's launcher component.
        assertEquals("hello", next.getStringExtra(Intent.EXTRA_TEXT));
    }
}
