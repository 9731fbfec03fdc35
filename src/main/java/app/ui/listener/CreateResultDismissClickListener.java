/*
 * Closes the given dialog on each click. It does nothing when the dialog is null or already
 * hidden.
 */
package app.ui.listener;

import android.view.View;

import com.cyveria.qrcode.activity.CreateResultActivity;

import app.dialog.AppDialog;

public final class CreateResultDismissClickListener implements View.OnClickListener {

    public final AppDialog dialog;

    public CreateResultDismissClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int i = CreateResultActivity.DEFAULT_STATE;
        // Checking isShowing first keeps a repeated tap from dismissing a dialog that is already
        // closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
