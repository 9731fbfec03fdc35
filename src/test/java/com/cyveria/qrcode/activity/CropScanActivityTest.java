/*
 * Checks the crop-and-scan screen with a real image file: a 600 by 600 white picture, optionally
 * with a QR code drawn in its middle, is written to the cache dir and passed as the intent's data.
 * One test confirms the crop and expects the decoded text to reach the result screen with the
 * screen finishing. The other finds nothing and expects a retry dialog that closes on its button.
 */
package com.cyveria.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.cyveria.qrcode.model.History;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.util.QrCodes;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropScanActivityTest {

    /**
     * With text, a 300 px code is drawn at 150,150, so it covers 150 to 450 on both axes, the
     * centre of the image. With null the image stays plain white and holds no code.
     */
    private static CropScanActivity open(String text) throws Exception {
        Bitmap image = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        if (text != null) {
            new Canvas(image).drawBitmap(QrCodes.createQrBitmap(text, 300), 150, 150, null);
        }
        // Every call writes to the same cache file, replacing the previous image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropScanActivity.class).setData(Uri.fromFile(file));
        CropScanActivity activity = Robolectric.buildActivity(CropScanActivity.class, intent).setup().get();
        // The crop view is laid out by hand at 1000 by 1000 so it has a size when the scan reads
        // its framed part.
        activity.mCropView.layout(0, 0, 1000, 1000);
        return activity;
    }

    @Test
    public void confirmRescansTheFramedPart() throws Exception {
        CropScanActivity activity = open("framed code");
        // The intent is read straight after the click with no looper idle, so confirming must
        // start the result screen within the click itself.
        activity.mToolbar.rightButton1.performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("framed code", ((History) result.getParcelableExtra("history")).getRawText());
        assertEquals("com.cyveria.qrcode.activity.ResultActivity", result.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingFoundOffersRetry() throws Exception {
        CropScanActivity activity = open(null);
        // Called directly with true. The dialog shows only after the looper idles.
        activity.scanGalleryImage(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The retry button must dismiss the dialog in the click itself, with no idle before the
        // check.
        ShadowDialog.getLatestDialog().findViewById(qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R.id.crop_scan_retry).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
