/*
 * Turns the clipboard screen's text entry into a QR code result when the toolbar's right button is
 * pressed, and closes the screen on back. An empty entry shows a toast and stops. Otherwise the
 * keyboard is hidden, the text goes unchanged into a Result, the result page opens, and a
 * create-click event tagged Clipboard is logged.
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
import com.cyveria.qrcode.create.CreateClipboardActivity
import com.cyveria.qrcode.view.ToolbarView
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R
import app.ids.ResourceIds
import app.util.ImageSaver
import app.analytics.EventLogger

class ClipboardToolbarClick(private val activity: CreateClipboardActivity) :
    ToolbarView.OnToolbarClick {

    override fun onRightClicked(v: View?) {
        val content = activity.findViewById<EditText>(ResourceIds.et1).text.toString()
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(
                App.instance,
                R.string.create_clipbroad_empty,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The clicked view must be non-null here. Its context supplies the input method service,
        // and its window token picks the window whose keyboard closes.
        val imm = v!!.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        val result = Result(content, null, null, BarcodeFormat.QR_CODE, System.currentTimeMillis())
        ImageSaver.openResultPage(activity, result, "Clipboard", null)

        EventLogger.provider.logger.logKeyParam("scan_page_create_click", "type", "Clipboard")
    }

    override fun onBackClicked(v: View?) {
        activity.finish()
    }
}
