/*
 * Runs when the storage permission dialog closes. It turns the shared confirmed flag into a log
 * entry and a value for the activity's permissionDialogCount.
 */
package app.ui.listener;

import com.cyveria.qrcode.activity.ViewCodeActivity;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import app.util.DialogBuilder;

public final class ViewCodePermissionCallback implements DialogBuilder.DismissListener {

    public final ViewCodeActivity activity;
    public final boolean[] confirmed;

    public ViewCodePermissionCallback(ViewCodeActivity activity, boolean[] confirmed) {
        this.activity = activity;
        this.confirmed = confirmed;
    }

    @Override
    public final void onDismiss(AppDialog dialog) {
        // The positive button sets this flag before dismissing. Any close without it counts as a
        // rejection, logging reject and setting the count to 0, while a confirmed close sets 1.
        if (!confirmed[0]) {
            EventLogger.getInstance().logKey("permission_storage_save_save_reject");
            activity.permissionDialogCount = 0;
        } else {
            activity.permissionDialogCount = 1;
        }
    }
}
