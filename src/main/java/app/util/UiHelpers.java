package app.util;

import android.widget.Toast;

import com.cyveria.qrcode.App;

/** Toast helper. */
public final class UiHelpers {

    /** Shows a short toast of a string resource. */
    public static void showToast(int stringRes) {
        Toast.makeText(App.instance, stringRes, Toast.LENGTH_SHORT).show();
    }
}
