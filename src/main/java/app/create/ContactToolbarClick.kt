/*
 * Handles the contact creation screen's toolbar. The right button checks for a name, then hides
 * the keyboard, opens the result page with the activity's assembled text as QR content and logs a
 * Contact event. Back finishes the activity.
 */
package app.create

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.cyveria.qrcode.create.CreateContactActivity
import com.cyveria.qrcode.view.ToolbarView
import app.util.ImageSaver
import app.analytics.EventLogger

class ContactToolbarClick(private val activity: CreateContactActivity) :
    ToolbarView.OnToolbarClick {
    override fun onRightClicked(v: View?) {
        // An empty name ends the click after getName's toast. A name with no other fields still
        // passes.
        if (TextUtils.isEmpty(activity.getName())) {
            return
        }

        val imm = v!!.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        // The QR content comes whole from the activity's getText, so this class adds no prefix or
        // encoding of its own.
        val result =
            Result(activity.getText(), null, null, BarcodeFormat.QR_CODE, System.currentTimeMillis())
        ImageSaver.openResultPage(activity, result, "Contact", null)

        EventLogger.provider.logger.logKeyParam("scan_page_create_click", "type", "Contact")
    }

    override fun onBackClicked(v: View?) {
        activity.finish()
    }
}
