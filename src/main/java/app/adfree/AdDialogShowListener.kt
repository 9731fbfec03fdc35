/*
 * When the dialog is shown, passes it and the owner's content text to ViewTouchAnimator.pulseView.
 */
package app.adfree

import app.util.ViewTouchAnimator
import com.cyveria.qrcode.view.CustomDialog

internal class AdDialogShowListener(val owner: AdFreeDialogClickListener):CustomDialog.OnShowListener {
    override fun onShow(dialog: CustomDialog?) {
        ViewTouchAnimator.pulseView(dialog, owner.contentText)
    }
}
