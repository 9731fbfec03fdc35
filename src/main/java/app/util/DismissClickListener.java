/*
 * Click handler that dismisses the dialog it was built with, and does nothing when that dialog is
 * null.
 */
package app.util;

import android.view.View;

import app.dialog.AppDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final AppDialog dialog;
    @Override
    public final void onClick(View view) {
        AppDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    public DismissClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }
}
