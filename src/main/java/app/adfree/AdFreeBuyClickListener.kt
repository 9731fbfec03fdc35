/*
 * Handles the buy button of the ad-free dialog: it dismisses the dialog, starts a BillingHelper
 * purchase, and logs a click event whose key ends with location. The dialog and text fields are
 * public vars that AdFreeDismissListener and AdFreeShowListener read back.
 */
package app.adfree

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.analytics.EventLogger
import com.cyveria.qrcode.view.CustomDialog
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

internal class AdFreeBuyClickListener(val activity: Activity) : View.OnClickListener {

    var titleText: TextView?=null
    var messageText:TextView?=null
    var contentText:TextView?=null
    var dialog: CustomDialog? = null
    var location: String = ""

    override fun onClick(v: View?) {
        // v!! throws if a null view is passed.
        when(v!!.id) {
            R.id.ad_buy_now -> {
                dialog?.dismiss()
                // Skips the purchase when the activity is finishing, but the event below is still
                // logged.
                if (!activity.isFinishing) {
                    BillingHelper(activity).buy()
                }
                EventLogger.provider.getInstance()
                    .logKey("adfree_windows_buy_click_" + location)
            }
        }
    }

}
