package state;

import android.graphics.Bitmap;

import com.cyveria.qrcode.model.History;
import com.google.zxing.Result;

/**
 * State shared between screens. Callers that import AdState from other packages (ads, adstate,
 * app.state, appstate, common) or app.data.ResultHolder mean this class; each value has one name.
 */
public final class AdState {

    /**
     * The record a screen hands to the next one beside the "history" extra (history and favourite
     * lists, ResultActivity → ViewCodeActivity); the opened screen reads it when the extra is
     * missing and clears it.
     */
    public static History pendingHistory;

    /** The scanned code drawn as an image (event 1001), shown and saved by ViewCodeActivity. */
    public static Bitmap pendingBitmap;

    /** The rate dialog was shown today (pref dialog_show_time): no further prompt until tomorrow. */
    public static boolean fivestarShown;

    /** The ad waiting to be shown; cleared when the main screen resumes. */
    public static Object pendingAd;

    /** A fresh, not yet stored record (historyType -1) of a decoded code. */
    public static History toHistory(Result result) {
        History history = new History();
        history.setRawText(result.getText());
        history.setFormat(result.getBarcodeFormat().name());
        history.setTime(result.getTimestamp());
        return history;
    }
}
