/*
 * Logs an analytics event each time the storage permission dialog for saving a scan is shown.
 */
package app.ui.listener2;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import app.util.DialogBuilder;

public final class StoragePermissionShowListener implements DialogBuilder.InputListener {
    @Override
    public final void onShow(AppDialog dialog) {
        EventLogger.getInstance().logKey("permission_storage_scan_save_show");
    }
}
