/*
 * Positive button of CreateResultActivity's storage permission dialog. It records the click,
 * closes the dialog and starts either the save or the share permission request, then logs the
 * allow event.
 */
package app.ui.listener;

import android.view.View;

import com.cyveria.qrcode.activity.CreateResultActivity;

import app.analytics.EventLogger;
import app.dialog.AppDialog;

public final class SaveStoragePermissionClickListener implements View.OnClickListener {

    public final boolean[] positiveClicked;
    public final AppDialog dialog;
    public final CreateResultActivity activity;

    public SaveStoragePermissionClickListener(boolean[] positiveClicked, AppDialog dialog, CreateResultActivity activity) {
        this.positiveClicked = positiveClicked;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean[] positiveClicked = this.positiveClicked;
        AppDialog dialog = this.dialog;
        CreateResultActivity activity = this.activity;
        int i = CreateResultActivity.DEFAULT_STATE;

        // Set before dismiss so that dismiss handling sharing this one-element array can tell a
        // positive click from any other close.
        positiveClicked[0] = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // isSaveAction picks which of the two requests runs. The same
        // permission_storage_save_save_allow key is logged for both.
        if (activity.isSaveAction) {
            activity.requestSavePermission();
        } else {
            activity.requestSharePermission();
        }

        EventLogger.Companion.getInstance().logKey("permission_storage_save_save_allow");
    }
}
