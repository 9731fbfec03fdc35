/*
 * Builds an instagram user URI from the screen's one entry when the right toolbar button is
 * pressed, and finishes the screen on back. Empty input shows a toast and returns early. Otherwise
 * the keyboard is hidden, the URI is written to the activity's text and wrapped in a Result for
 * the result page, and an Instagram create-click event is logged.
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
import com.cyveria.qrcode.create.CreateInstagramActivity
import com.cyveria.qrcode.view.ToolbarView
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R
import app.ids.ResourceIds
import app.util.ImageSaver
import app.analytics.EventLogger

class InstagramToolbarClick(private val activity: CreateInstagramActivity) :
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
        activity.text = "instagram://user?username=" + activity.findViewById<EditText>(ResourceIds.et1).text
        val result = Result(
            activity.text, null, null,
            BarcodeFormat.QR_CODE, System.currentTimeMillis()
        )
        ImageSaver.openResultPage(activity, result, "Instagram", null)

        EventLogger.provider.logger.logKeyParam("scan_page_create_click", "type", "Instagram")
    }

    override fun onBackClicked(v: View?) {
        activity.finish()
    }

}
