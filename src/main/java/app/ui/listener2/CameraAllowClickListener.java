/*
 * Click handler for the allow button of the camera permission explanation dialog. It closes the
 * dialog if it is still up, logs the choice and, when the fragment is attached, asks the system
 * for the camera permission, with the answer going to the fragment's cameraPermissionCallback.
 */
package app.ui.listener2;

import android.Manifest;
import android.view.View;

import com.cyveria.qrcode.fragment.ScanFragment;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import permission.PermissionRequester;

/**
 * "Allow" in the camera permission explanation: closes it and asks for the camera again.
 */
public final class CameraAllowClickListener implements View.OnClickListener {
    public final ScanFragment fragment;
    public final AppDialog dialog;

    public CameraAllowClickListener(ScanFragment fragment, AppDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog may be null or already gone, so it is only dismissed when present and
        // showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        EventLogger.getInstance().logKey("permission_camera_explain_allow");
        // getActivity is null once the fragment is detached, and then no request is made.
        if (fragment.getActivity() != null) {
            PermissionRequester.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.CAMERA}, fragment.cameraPermissionCallback);
        }
    }
}
