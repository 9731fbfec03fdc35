/*
 * Button listener that dismisses whichever dialog it is handed, each time the button is pressed.
 */
package app.ui.listener2;

import app.dialog.AppDialog;
import app.util.DialogBuilder;

public final class DialogCloseListener implements DialogBuilder.ButtonListener {
    @Override
    public final void onClick(AppDialog dialog) {
        dialog.dismiss();
    }
}
