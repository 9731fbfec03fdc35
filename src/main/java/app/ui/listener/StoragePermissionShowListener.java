/*
 * Logs permission_storage_save_save_show whenever its dialog reports being shown, whatever dialog
 * instance is passed in.
 */
package app.ui.listener;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import app.util.DialogBuilder;

public final class StoragePermissionShowListener implements DialogBuilder.InputListener {

    @Override
    public final void onShow(AppDialog dialog) {
        EventLogger.getInstance().logKey("permission_storage_save_save_show");
    }
}
