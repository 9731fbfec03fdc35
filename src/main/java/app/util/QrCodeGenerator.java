/*
 * Encodes text as a 500 by 500 pixel QR code bitmap with opaque black modules on white. It returns
 * null for empty input or when encoding fails.
 */
package app.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public final class QrCodeGenerator {

    private static final int QR_SIZE = 500;

    public static Bitmap createQrBitmap(String content) {
        try {
            if (!TextUtils.isEmpty(content)) {
                Hashtable<EncodeHintType, String> hints = new Hashtable<>();
                // The UTF-8 hint makes non-ASCII text encode as UTF-8 bytes.
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
                int[] pixels = new int[QR_SIZE * QR_SIZE];
                for (int y = 0; y < QR_SIZE; y++) {
                    for (int x = 0; x < QR_SIZE; x++) {
                        if (matrix.get(x, y)) {
                            // Row-major index: pixel (x=3, y=2) lands at 2*500+3 = 1003, which
                            // matches the stride of 500 passed to setPixels.
                            pixels[y * QR_SIZE + x] = 0xff000000;
                        } else {
                            pixels[y * QR_SIZE + x] = 0xffffffff;
                        }

                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, QR_SIZE, 0, 0, QR_SIZE, QR_SIZE);
                return bitmap;
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached for null or empty content and after a WriterException.
        return null;
    }
}
