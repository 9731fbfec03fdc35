/*
 * On show, passes the dialog and AdFreeBuyClickListener's content text to
 * ViewTouchAnimator.pulseView.
 */
package app.adfree

import app.util.ViewTouchAnimator
import com.cyveria.qrcode.view.CustomDialog

internal class AdFreeShowListener(val owner: AdFreeBuyClickListener):CustomDialog.OnShowListener {
    override fun onShow(dialog: CustomDialog?) {
        ViewTouchAnimator.pulseView(dialog, owner.contentText)
    }
}
