/*
 * Works with AdFreeBuyClickListener: on dismiss it cancels any animation on that listener's
 * content text, and on close click it dismisses the listener's dialog and logs a cancel event
 * ending with its location.
 */
package app.adfree

import app.analytics.EventLogger
import com.cyveria.qrcode.view.CustomDialog

internal class AdFreeDismissListener(val owner: AdFreeBuyClickListener) :
    CustomDialog.OnDismissListener {
    override fun onDismiss() {
        owner.contentText?.let {
            it.animation?.cancel()
        }

    }

    override fun onCloseClicked(dialog: CustomDialog?) {
        owner.dialog?.dismiss()
        EventLogger.provider.getInstance()
            .logKey("adfree_windows_cancel_click_" + owner.location)
    }

}
