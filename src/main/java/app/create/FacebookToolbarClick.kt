/*
 * Turns the Facebook screen's single entry into an fb profile URI for a QR code when the right
 * toolbar button is pressed, and finishes the screen on back. An empty entry shows a toast and
 * stops. Otherwise the keyboard is hidden, the URI is stored in the activity's profileUrl and
 * passed to the result page, and a Facebook create-click event is logged.
 */
package app.create

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.cyveria.qrcode.App
import com.cyveria.qrcode.create.CreateFacebookActivity
import com.cyveria.qrcode.view.ToolbarView
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R
import app.ids.ResourceIds
import app.util.ImageSaver
import app.analytics.EventLogger

class FacebookToolbarClick(private val activity: CreateFacebookActivity) :
    ToolbarView.OnToolbarClick {
    override fun onRightClicked(v: View?) {
        val text = activity.findViewById<EditText>(ResourceIds.et1).text.toString()
        if (text.isEmpty()) {
            Toast.makeText(
                App.instance,
                R.string.create_content_empty,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val imm = v!!.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        activity.profileUrl = "fb://profile/" + activity.findViewById<EditText>(ResourceIds.et1).text
        val result = Result(
            activity.profileUrl, null, null, BarcodeFormat.QR_CODE,
            System.currentTimeMillis()
        )
        ImageSaver.openResultPage(activity, result, "Facebook", null)

        EventLogger.provider.logger.logKeyParam("scan_page_create_click", "type", "Facebook")
    }

    override fun onBackClicked(v: View?) {
        activity.finish()
    }

}
