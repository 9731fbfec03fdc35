package ui;

import android.view.View;

import com.cyveria.qrcode.view.CloseAdWebDialog;

/**
 * The web-exit dialog's cancel button: closes the dialog, then tells its listener.
 */
public final class DialogTapAction implements View.OnClickListener {

    private final CloseAdWebDialog dialog;

    /** kind numbers the dialog's tap actions; 1 is cancel, the only one written here. */
    public DialogTapAction(CloseAdWebDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.listener.onCancel();
    }
}
