/*
 * Builds a CustomDialog around a plain TextView and records each callback it fires, in order: the
 * show listener, the close icon's onCloseClicked and onDismiss. The single test shows that the
 * close icon (R.id.quit) only reports the click and leaves the dialog open. It also shows that a
 * later dismiss adds exactly one dismiss entry.
 */
package com.cyveria.qrcode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void closeIconOnlyNotifiesAndDismissReportsOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TextView content = new TextView(activity);
        List<String> calls = new ArrayList<>();
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setView(content)
                .setOnShowListener(d -> calls.add("show"))
                .setDismissListener(new CustomDialog.OnDismissListener() {
                    @Override public void onDismiss() { calls.add("dismiss"); }

                    @Override public void onCloseClicked(CustomDialog d) { calls.add("close"); }
                }).create();
        dialog.show();
        // Dialog delivers its show notification through a handler message, so the looper is idled
        // before the view and the calls list are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content.isShown());

        dialog.findViewById(R.id.quit).performClick();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The exact list also shows that the close click did not dismiss the dialog by itself: a
        // second dismiss entry would break the match.
        assertEquals(List.of("show", "close", "dismiss"), calls);
    }
}
