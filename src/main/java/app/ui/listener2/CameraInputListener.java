package app.ui.listener2;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import app.util.DialogBuilder;

/**
 * Logs the camera permission explanation dialog when it shows.
 */
public final class CameraInputListener implements DialogBuilder.InputListener {
    @Override
    public final void onShow(AppDialog dialog) {
        EventLogger.getInstance().logKey("permission_camera_explain_show");
    }
}
