package click;

import android.view.View;

import com.cyveria.qrcode.view.CloseAdWebDialog;

/**
 * The web-exit dialog's confirm button: closes the dialog, then tells its listener.
 */
public final class ButtonAction implements View.OnClickListener {

    private final CloseAdWebDialog dialog;

    /** kind numbers the dialog's button actions; 2 is confirm, the only one written here. */
    public ButtonAction(CloseAdWebDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.listener.onConfirm();
    }
}
