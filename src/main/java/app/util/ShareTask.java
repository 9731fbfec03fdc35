package app.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.cyveria.qrcode.model.History;

/**
 * Shares a generated code as an image: draws the record's QR code and hands it to the share sheet.
 * Runs in the background.
 */
public final class ShareTask implements Runnable {

    public final History history;
    public final Activity activity;

    public ShareTask(History history, Activity activity) {
        this.history = history;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap bitmap = QrCodes.createQrBitmap(history.getRawText(), QrCodes.maxWidth);
        if (bitmap != null) {
            ImageSaver.shareBitmap(bitmap);
        }
    }
}
