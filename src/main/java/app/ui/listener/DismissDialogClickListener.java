/*
 * General click handler that closes its dialog if one was given and is showing. A null or hidden
 * dialog makes the click a no-op.
 */
package app.ui.listener;

import android.view.View;

import app.dialog.AppDialog;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final AppDialog dialog;

    public DismissDialogClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
