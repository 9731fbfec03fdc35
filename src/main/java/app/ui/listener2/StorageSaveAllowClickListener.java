/*
 * Handles the allow button of the storage permission dialog on the scan screen. It marks the
 * shared flag, dismisses the dialog if it is showing, opens the gallery through the fragment and
 * then logs the allow event.
 */
package app.ui.listener2;

import android.app.Dialog;
import android.view.View;

import com.cyveria.qrcode.fragment.ScanFragment;

import app.analytics.EventLogger;
import app.dialog.AppDialog;

public final class StorageSaveAllowClickListener implements View.OnClickListener {
    public final ScanFragment fragment;
    public final boolean[] flags;
    public final AppDialog dialog;

    public StorageSaveAllowClickListener(ScanFragment scanFragment, boolean[] zArr, AppDialog dialog) {
        this.fragment = scanFragment;
        this.flags = zArr;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ScanFragment fragment = this.fragment;
        boolean[] stateFlags = this.flags;
        // flags[0] is set before dismissal, so a dismiss listener reading the same array can tell
        // an allow click apart from other ways the dialog closed.
        stateFlags[0] = true;
        Dialog dialogObj = this.dialog;
        if (dialogObj != null && dialogObj.isShowing()) {
            this.dialog.dismiss();
        }
        String resultKey = ScanFragment.KEY_RESULT;
        // The gallery opens after the dialog is dismissed, and the allow event is logged only
        // after openGallery returns.
        fragment.openGallery();
        EventLogger.getInstance().logKey("permission_storage_scan_save_allow");
    }
}
