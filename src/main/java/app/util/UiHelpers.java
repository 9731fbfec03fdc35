package app.util;

import android.widget.Button;
import android.widget.Toast;

import com.afollestad.materialdialogs.WhichButton;
import com.cyveria.qrcode.App;

import app.dialog.AppDialog;

/** Toast and dialog-button helpers. */
public final class UiHelpers {

    /** Shows a short toast of a string resource. */
    public static void showToast(int stringRes) {
        Toast.makeText(App.instance, stringRes, Toast.LENGTH_SHORT).show();
    }

    /** The dialog's action button. */
    public static Button getActionButton(AppDialog dialog, WhichButton which) {
        return dialog.getActionButton(which);
    }
}
