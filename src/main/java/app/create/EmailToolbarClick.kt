/*
 * Builds a mailto string from the email screen's fields when the right toolbar button is pressed,
 * stores it on the activity and opens the result page with it as QR content. Back finishes the
 * screen. An empty address returns before any of these steps run.
 */
package app.create

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.cyveria.qrcode.create.CreateEmailActivity
import com.cyveria.qrcode.view.ToolbarView
import app.ids.ResourceIds
import app.util.ImageSaver
import app.analytics.EventLogger

class EmailToolbarClick(private val activity: CreateEmailActivity) :
    ToolbarView.OnToolbarClick {

    override fun onRightClicked(v: View?) {
        if (TextUtils.isEmpty(activity.getEmailField())) {
            return
        }
        // The subject parameter is always added and left empty. The body is appended only when the
        // second field has text, encoded with Uri.encode, so address X and body "hi there" give
        // mailto:X?subject=&body=hi%20there.
        activity.email = "mailto:" + activity.getEmailField() + "?subject="
        if (activity.findViewById<EditText>(ResourceIds.et2).text.toString().isNotEmpty()) {
            activity.email =
                activity.email + "&body=" + Uri.encode(activity.findViewById<EditText>(ResourceIds.et2).text.toString())
        }

        val imm = v!!.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        val result =
            Result(activity.email, null, null, BarcodeFormat.QR_CODE, System.currentTimeMillis())
        ImageSaver.openResultPage(activity, result, "Email", null)

        EventLogger.provider.logger.logKeyParam("scan_page_create_click", "type", "Email")
    }

    override fun onBackClicked(v: View?) {
        activity.finish()
    }
}
