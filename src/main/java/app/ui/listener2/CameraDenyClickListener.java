/*
 * Click handler for the deny button of the camera permission explanation dialog. It closes the
 * dialog when it is present and showing, then logs the deny choice; no permission request is made.
 */
package app.ui.listener2;

import android.view.View;

import com.cyveria.qrcode.fragment.ScanFragment;

import app.analytics.EventLogger;
import app.dialog.AppDialog;

/**
 * "Deny" in the camera permission explanation: closes it; the scanner stays without camera.
 */
public final class CameraDenyClickListener implements View.OnClickListener {
    public final ScanFragment fragment;
    public final AppDialog dialog;

    public CameraDenyClickListener(ScanFragment fragment, AppDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The event is logged even when the dialog was already closed.
        EventLogger.getInstance().logKey("permission_camera_explain_deny");
    }
}
