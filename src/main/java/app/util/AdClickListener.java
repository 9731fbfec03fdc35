/*
 * On click, builds and shows a confirmation dialog with a title and yes/cancel buttons. Yes hands
 * the stored view and message to ConfirmClickListener, and cancel has no listener. The view passed
 * to onClick is ignored in favour of the one captured at construction.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class AdClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String message;
    public final View view;
    @Override
    public final void onClick(View ignored) {
        Activity activity = this.activity;
        View view = this.view;
        String message = this.message;
        DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
        builder.setTitle(R.string.dialog_ad_click_title, null);
        builder.setPositiveButton(R.string.scan_result_yes, null, true, new ConfirmClickListener(view, message));
        builder.setNegativeButton(R.string.button_cancel, null, null);
        DialogBuilder dialog = builder.config;
        dialog.html = true;
        dialog.build();
    }
    public AdClickListener(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        // This is the only constructor, so message is null for every instance.
        this.message = null;
    }
}
