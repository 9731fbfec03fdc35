/*
 * Cancels any animation on the owner's content text on dismiss, and dismisses the owner's dialog
 * when close is clicked.
 */
package app.adfree

import com.cyveria.qrcode.view.CustomDialog

internal class AdDialogDismissListener(val owner: AdFreeDialogClickListener) :
    CustomDialog.OnDismissListener {
    override fun onDismiss() {
        owner.contentText?.let {
            it.animation?.cancel()
        }

    }

    override fun onCloseClicked(dialog: CustomDialog?) {
        owner.dialog?.dismiss()
    }

}
