/*
 * Forwards a dialog's dismiss to each of its dismissListeners in list order, passing the wrapped
 * AppDialog rather than the interface.
 */
package app.dialog2

import android.content.DialogInterface
import app.dialog.AppDialog

class DialogDismissListener(private val dialog: AppDialog) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(d: DialogInterface) {
        DialogListeners.invokeAll(dialog.dismissListeners, dialog)

    }

}
