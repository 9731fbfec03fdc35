package listeners;

import com.cyveria.qrcode.fragment.ScanFragment;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import app.util.DialogBuilder;

/**
 * Dismissal of the storage permission explanation: a close without "allow" (allowed[0] still
 * false) is logged as a cancel.
 */
public final class StoragePermissionDismissListener implements DialogBuilder.DismissListener {
    public final ScanFragment fragment;
    public final boolean[] allowed;

    public StoragePermissionDismissListener(ScanFragment fragment, boolean[] allowed) {
        this.fragment = fragment;
        this.allowed = allowed;
    }

    @Override
    public final void onDismiss(AppDialog dialog) {
        if (!allowed[0]) {
            EventLogger.getInstance().logKey("permission_storage_scan_save_cancel");
        }
    }
}
