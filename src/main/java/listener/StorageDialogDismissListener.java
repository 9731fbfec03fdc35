package listener;

import com.cyveria.qrcode.activity.CreateResultActivity;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import app.util.DialogBuilder;

/**
 * The created-code screen's storage dialog closed: unless "allow" was tapped (confirmed[0]), the
 * refusal is logged and the dialog may show again on the next refusal.
 */
public final class StorageDialogDismissListener implements DialogBuilder.DismissListener {

    public final boolean[] confirmed;
    public final CreateResultActivity activity;

    public StorageDialogDismissListener(boolean[] confirmed, CreateResultActivity activity) {
        this.confirmed = confirmed;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(AppDialog dialog) {
        if (!confirmed[0]) {
            EventLogger.getInstance().logKey("permission_storage_save_save_reject");
            activity.setStorageDialogState(CreateResultActivity.DEFAULT_STATE);
        }
    }
}
