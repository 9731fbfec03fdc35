/*
 * Dismisses the dialog, then forwards the confirm to view's own click handler and logs eventName
 * plus "_confirm", e.g. "save" becomes "save_confirm"; a null argument skips its step.
 */
package app.util

import android.view.View
import app.analytics.EventLogger
import app.dialog.AppDialog

class ConfirmClickListener(private val view: View?, private val eventName: String?) :
    DialogBuilder.ButtonListener {
    override fun onClick(dialog: AppDialog) {
        dialog.dismiss()
        view?.performClick()
        if (null != eventName) {
            EventLogger.logSlotClick(EventLogger.getInstance(), eventName + "_confirm")
        }
    }
}
