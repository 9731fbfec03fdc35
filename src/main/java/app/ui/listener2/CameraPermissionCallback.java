/*
 * Reacts to the camera permission flow for the scan screen. It logs when the request starts. When
 * the request finishes, it shows the scan controls again and posts a camera runnable to the
 * capture helper. On a retry it shows an explanation dialog once, and closes the activity on a
 * later retry. All state lives on the shared ScanFragment: its tempState counter chooses between
 * the dialog and finishing, and its captureHelper's handler receives the posted runnables.
 * onFinished does nothing until the fragment's bottomGroup view exists, so it only has an effect
 * once the fragment's views are set up.
 */
package app.ui.listener2;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyveria.qrcode.fragment.ScanFragment;

import app.analytics.EventLogger;
import app.checks.NullChecks;
import app.dialog.AppDialog;
import app.formats.CaptureHelper;
import app.util.DialogBuilder;
import permission.PermissionRequester;

public final class CameraPermissionCallback implements PermissionRequester.PermissionCallback {
    public final ScanFragment fragment;

    public CameraPermissionCallback(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestStarted() {
        EventLogger.getInstance().logKey("permission_camera_show");
    }

    @Override
    public final void onFinished(boolean granted) {
        ScanFragment fragment = this.fragment;
        View camera_controls = fragment.bottomGroup;
        // A null bottomGroup is taken to mean the views are not there yet. In that case
        // visibility, the active flag and the handler are all left untouched, and nothing is
        // logged, even when permission was granted.
        if (camera_controls != null) {
            fragment.bottomGroup.setVisibility(View.VISIBLE);
            fragment.viewfinderView.setVisibility(View.VISIBLE);
            CaptureHelper captureHelper = fragment.captureHelper;
            // active is set before the branch, so the capture helper is marked active whether or
            // not permission was granted.
            captureHelper.active = true;
            if (granted) {
                Handler requestHandler = captureHelper.handler;
                if (requestHandler != null) {
                    // pageStartTime records the moment the camera-open runnable is posted. It is
                    // only stamped when a handler exists to post to.
                    captureHelper.pageStartTime = System.currentTimeMillis();
                    captureHelper.handler.post(captureHelper.openCameraRunnable);
                }
            } else {
                // On denial the handler, if present, gets autoFocusRunnable in place of
                // openCameraRunnable, so no camera open is posted and pageStartTime is not
                // touched.
                Handler requestHandler = captureHelper.handler;
                if (requestHandler != null) {
                    requestHandler.post(captureHelper.autoFocusRunnable);
                }
            }
            // The allow event is logged only for a grant that reached this point, so a grant
            // arriving while bottomGroup is null leaves no allow event.
            if (granted) {
                EventLogger.getInstance().logKey("permission_camera_allow");
            }
        }
    }

    @Override
    public final void onRetry() {
        ScanFragment fragment = this.fragment;
        // tempState counts retries. At 0 the explanation dialog is built and the counter becomes
        // 1; at 1 or more the activity is finished; a negative value or a null activity does
        // neither. Example: the first retry shows the dialog, and the second retry closes the
        // screen.
        if (fragment.tempState == 0 && fragment.getActivity() != null) {
            // The counter is raised before the dialog is built, so a retry that arrives while the
            // dialog is open takes the finish branch.
            fragment.tempState++;
            View view = LayoutInflater.from(fragment.getActivity()).inflate(qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R.layout.dialog_permission, null, false);
            ImageView iconImageView = view.findViewById(qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R.id.permission_img);
            TextView titleTextView = view.findViewById(qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R.id.permission_title);
            TextView messageTextView = view.findViewById(qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R.id.permission_msg);
            TextView allowTextView = view.findViewById(qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R.id.permission_allow);
            TextView denyTextView = view.findViewById(qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R.id.permission_deny);
            iconImageView.setImageResource(qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R.drawable.ic_permission_camera);
            titleTextView.setText(qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R.string.permission_request_camera_title);
            messageTextView.setText(qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R.string.permission_request_camera_msg);
            FragmentActivity activity = fragment.getActivity();
            NullChecks.checkParameterNotNull(activity, "context");
            DialogBuilder showPermissionDialog = new DialogBuilder();
            showPermissionDialog.context = activity;
            showPermissionDialog.hasCustomView = true;
            showPermissionDialog.customView = view;
            showPermissionDialog.customViewRes = null;
            showPermissionDialog.wrapCustomView = true;
            showPermissionDialog.cancelable = false;
            showPermissionDialog.canceledOnTouchOutside = false;
            CameraInputListener inputListener = new CameraInputListener();
            showPermissionDialog.hasInput = true;
            showPermissionDialog.inputListener = inputListener;
            // The dialog is built before the button listeners are attached because each listener
            // is constructed with the built dialog instance.
            AppDialog dialog = showPermissionDialog.build();
            allowTextView.setOnClickListener(new CameraAllowClickListener(fragment, dialog));
            denyTextView.setOnClickListener(new CameraDenyClickListener(fragment, dialog));
        } else if (fragment.tempState >= 1 && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
        // The cancel event is logged on every retry, whichever branch ran, including when neither
        // did.
        EventLogger.getInstance().logKey("permission_camera_cancel");
    }
}
