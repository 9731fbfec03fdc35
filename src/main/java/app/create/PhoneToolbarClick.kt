/*
 * Checks the phone screen's input when the right toolbar button is pressed, then hides the
 * keyboard, opens the result page with the activity's text as QR content and logs a Phone
 * create-click event. Back finishes the screen. The checks run in order, each with its own toast
 * and early return.
 */
package app.create

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.cyveria.qrcode.App
import com.cyveria.qrcode.create.CreatePhoneActivity
import com.cyveria.qrcode.view.ToolbarView
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R
import app.ids.ResourceIds
import app.util.ImageSaver
import app.analytics.EventLogger

class PhoneToolbarClick(private val activity: CreatePhoneActivity) :
    ToolbarView.OnToolbarClick {
    override fun onRightClicked(v: View?) {
        // The first check reads the first field directly, while the pattern below is tested on
        // activity.phone.
        if (TextUtils.isEmpty(activity.findViewById<EditText>(ResourceIds.et1).text.toString())) {
            Toast.makeText(
                App.instance,
                R.string.create_phone_empty,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val p = activity.phone
        // The whole string must be an optional leading plus followed by one or more digits. For
        // example, +15551234 passes, while 555-1234 or a bare + fails.
        if (!p.matches("\\+?[0-9]+".toRegex())) {
            Toast.makeText(
                App.instance,
                R.string.create_phone_digits,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val imm = v!!.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        val result =
            Result(activity.text, null, null, BarcodeFormat.QR_CODE, System.currentTimeMillis())
        ImageSaver.openResultPage(activity, result, "Phone", null)

        EventLogger.provider.logger.logKeyParam("scan_page_create_click", "type", "Phone")
    }

    override fun onBackClicked(v: View?) {
        activity.finish()
    }
}
