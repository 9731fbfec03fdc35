/*
 * Handles both buttons of the ad-free dialog. Buy dismisses the dialog, starts a BillingHelper
 * purchase unless the activity is finishing, and logs a buy event. Close dismisses the dialog and
 * logs a cancel event. Both event keys end with location, and AdDialogDismissListener and
 * AdDialogShowListener read this object's dialog and contentText.
 */
package app.adfree

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.analytics.EventLogger
import com.cyveria.qrcode.view.CustomDialog
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

internal class AdFreeDialogClickListener(val activity: Activity):View.OnClickListener {
    var titleText: TextView?=null
    var messageText:TextView?=null
    var contentText:TextView?=null
    var dialog: CustomDialog? = null
    var location: String = ""

    override fun onClick(v: View?) {
        // Clicks on any other view id are ignored.
        when(v!!.id) {
            R.id.ad_buy_now -> {
                dialog?.dismiss()
                if (!activity.isFinishing) {
                    BillingHelper(activity).buy()
                }
                EventLogger.provider.getInstance()
                    .logKey("adfree_windows_buy_click_" + location)
            }
            R.id.ad_close->{
                dialog?.dismiss()
                EventLogger.provider.getInstance()
                    .logKey("adfree_windows_cancel_click_" + location)
            }
        }
    }


}
