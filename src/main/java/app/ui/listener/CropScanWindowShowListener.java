/*
 * Logs frame_picture_window_show each time the dialog it is attached to reports being shown. It
 * ignores which dialog that is.
 */
package app.ui.listener;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import app.util.DialogBuilder;

public final class CropScanWindowShowListener implements DialogBuilder.InputListener {

    @Override
    public final void onShow(AppDialog dialog) {

        EventLogger.getInstance().logKey("frame_picture_window_show");
    }
}
