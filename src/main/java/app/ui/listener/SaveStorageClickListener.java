/*
 * Positive button of ViewCodeActivity's storage-save dialog. It marks the choice as confirmed,
 * closes the dialog, saves the image and logs the allow event.
 */
package app.ui.listener;

import android.view.View;

import com.cyveria.qrcode.activity.ViewCodeActivity;

import app.analytics.EventLogger;
import app.dialog.AppDialog;

public final class SaveStorageClickListener implements View.OnClickListener {

    public final ViewCodeActivity activity;
    /**
     * One-element array so that code holding the same array can see the click after this listener
     * returns.
     */
    public final boolean[] confirmed;
    public final AppDialog dialog;

    public SaveStorageClickListener(ViewCodeActivity activity, boolean[] confirmed, AppDialog dialog) {
        this.activity = activity;
        this.confirmed = confirmed;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Set before dismissing, so a dismiss handler holding the same array sees a confirmation
        // rather than a rejection.
        confirmed[0] = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        int i = ViewCodeActivity.DEFAULT_INDEX;
        activity.saveImage();
        EventLogger.getInstance().logKey("permission_storage_save_save_allow");
    }
}
