/*
 * Runs and registers lists of AppDialog actions.
 */
package app.dialog2

import android.content.DialogInterface
import app.dialog.AppDialog

object DialogListeners {

    fun invokeAll(listeners: List<(AppDialog) -> Unit>, dialog: AppDialog) {
        for (action in listeners) {
            action(dialog)
        }
    }

    /**
     * If the dialog is already showing, the whole list runs at once, so earlier actions repeat.
     * Each call then sets the show listener to one that runs the full list on every show.
     */
    fun addOnShowAction(dialog: AppDialog, action: (AppDialog) -> Unit): AppDialog {
        dialog.listeners.add(action)
        if (dialog.isShowing) {
            invokeAll(dialog.listeners, dialog)
        }
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(d: DialogInterface) {
                invokeAll(dialog.listeners, dialog)
            }
        })
        return dialog
    }
}
