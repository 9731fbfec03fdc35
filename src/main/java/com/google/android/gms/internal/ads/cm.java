package com.google.android.gms.internal.ads;

import android.widget.Button;
import android.widget.Toast;

import com.afollestad.materialdialogs.WhichButton;
import com.cyveria.qrcode.App;

import app.dialog.AppDialog;

/** Toast and dialog-button helpers (the app's own, under this name). */
public final class cm {

    /** Shows a short toast of a string resource. */
    public static void g(int stringRes) {
        Toast.makeText(App.instance, stringRes, Toast.LENGTH_SHORT).show();
    }

    /** The dialog's action button. */
    public static Button e(AppDialog dialog, WhichButton which) {
        return dialog.getActionButton(which);
    }
}
