/*
 * Picks between two image builders using two ParsedResultHandler checks on the scanned result. A
 * writable barcode is drawn pixel by pixel from a ZXing BitMatrix. Any other writable result goes
 * to QrCodes.createQrBitmap. A result that cannot be written gives null.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.cyveria.qrcode.activity.ResultActivity;
import com.cyveria.qrcode.utils.EventBus.EventUtils;

import app.analytics.EventLogger;
import app.scanresult.handlers.ParsedResultHandler;
import state.AdState;
import app.util.QrCodes;

/**
 * Builds the code image for a result, stores it in AdState.pendingBitmap and always posts event 1001.
 * The bitmap is null on any failure.
 */
public final class QrCodeGenerateRunnable implements Runnable {

    public final ResultActivity activity;

    public QrCodeGenerateRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap creatQrCode;
        try {
            // Both checks must pass for the barcode path. A writable non-barcode takes the QR path
            // below.
            if (ParsedResultHandler.isBarcode(activity.rawResult) && ParsedResultHandler.isCanWriteCode(activity.rawResult)) {
                String content = activity.rawResult.getText();
                BarcodeFormat format = activity.rawResult.getBarcodeFormat();
                int codeWidth = activity.buttonWidth;
                // Barcodes are drawn three times wider than tall. A buttonWidth of 900 asks for
                // 900 by 300.
                int codeHeight = codeWidth / 3;
                // Empty or null text skips encoding and gives a null bitmap.
                if (!TextUtils.isEmpty(content)) {
                    MultiFormatWriter writer = new MultiFormatWriter();
                    try {
                        BitMatrix matrix = writer.encode(content, format, codeWidth, codeHeight, null);
                        // The size is read back from the matrix because ZXing may return a matrix
                        // larger than the size requested.
                        int width = matrix.getWidth();
                        int height = matrix.getHeight();
                        // Row-major buffer: pixel (x, y) sits at y*width+x, so with width 900,
                        // pixel (5, 2) is index 1805.
                        int[] pixels = new int[(width * height)];
                        for (int y = 0; y < height; y++) {
                            int offset = y * width;
                            for (int x = 0; x < width; x++) {
                                // black for set modules, white otherwise
                                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                            }
                        }
                        creatQrCode = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // The stride equals the width because the rows in the buffer are packed
                        // with no padding.
                        creatQrCode.setPixels(pixels, 0, width, 0, 0, width, height);
                    } catch (WriterException | IllegalArgumentException e) {
                        e.getMessage();
                        creatQrCode = null;
                    }
                } else {
                    creatQrCode = null;
                }
            } else if (!ParsedResultHandler.isBarcode(activity.rawResult) && ParsedResultHandler.isCanWriteCode(activity.rawResult)) {
                // Integer division runs before the multiply. A buttonWidth of 905 gives 90*6 =
                // 540, not 543.
                creatQrCode = QrCodes.createQrBitmap(activity.rawResult.getText(), activity.buttonWidth / 10 * 6);
            } else {
                creatQrCode = null;
            }
        } catch (Exception e) {
            String message = e.getMessage();
            // Messages longer than 99 characters are cut to their first 98. A 150-character
            // message logs 98 characters, a 99-character one is kept whole, and a null message is
            // logged as null.
            if (e.getMessage() != null && e.getMessage().length() > 99) {
                message = e.getMessage().substring(0, 98);
            }
            EventLogger.getInstance().logParam("scan_error_create_reason", message);
            creatQrCode = null;
        }
        // The static field is assigned before the event is posted, so a receiver reading it finds
        // this run's result.
        AdState.pendingBitmap = creatQrCode;
        EventUtils.post(1001);
    }
}
