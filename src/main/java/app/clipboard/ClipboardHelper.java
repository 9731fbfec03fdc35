/*
 * Copies text to the system clipboard as an unlabeled plain-text clip and then shows a success
 * toast; null text does nothing.
 */
package app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.util.UiHelpers;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class ClipboardHelper {

    public static void copyText(CharSequence charSequence, Context activity) {
        if (charSequence == null) return;
        try {
            ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, charSequence));
            UiHelpers.showToast(R.string.toast_copy_success);
        } catch (NullPointerException | IllegalStateException | IllegalArgumentException | SecurityException unused) {
        }
    }
}
