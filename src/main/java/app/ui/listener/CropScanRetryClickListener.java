package app.ui.listener;

import android.view.View;

import app.analytics.EventLogger;
import app.dialog.AppDialog;

/**
 * Retry button of the crop-scan dialog. It closes the dialog if it is showing and then logs
 * frame_picture_window_retry.
 */
public final class CropScanRetryClickListener implements View.OnClickListener {

    public final AppDialog dialog;

    public CropScanRetryClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The event is logged even when the dialog is null or already hidden.
        EventLogger.getInstance().logKey("frame_picture_window_retry");
    }
}
