/*
 * Dismisses the dialog captured at construction when its view is clicked. The call is skipped if
 * that dialog is null or not currently showing.
 */
package app.ui.listener2;

import android.app.Dialog;
import android.view.View;

import app.dialog.AppDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AppDialog dialog;

    public DialogDismissClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
