/*
 * Handles the SMS screen's toolbar. The right button requires the first field to be non-empty,
 * then hides the keyboard, opens the result page with the activity's text as QR content and logs
 * an Sms create-click event. Back finishes the screen.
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
import com.cyveria.qrcode.create.CreateSmsActivity
import com.cyveria.qrcode.view.ToolbarView
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R
import app.ids.ResourceIds
import app.util.ImageSaver
import app.analytics.EventLogger

class SmsToolbarClick(private val activity: CreateSmsActivity) :
    ToolbarView.OnToolbarClick {
    override fun onRightClicked(v: View?) {
        // Only the first field is checked here. The QR content itself comes from activity.text,
        // which this class reads but never sets.
        if (TextUtils.isEmpty(activity.findViewById<EditText>(ResourceIds.et1).text.toString())) {
            Toast.makeText(
                App.instance,
                R.string.create_sms_phone_empty,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val imm = v!!.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        // Raw bytes and result points stay null because the content is typed, not read from an
        // image.
        val result =
            Result(activity.text, null, null, BarcodeFormat.QR_CODE, System.currentTimeMillis())

        ImageSaver.openResultPage(activity, result, "Sms", null)

        EventLogger.provider.logger.logKeyParam("scan_page_create_click", "type", "Sms")
    }

    override fun onBackClicked(v: View?) {
        activity.finish()
    }
}
