/*
 * Opens the result page with the location screen's current text as QR content when the right
 * toolbar button is pressed, and finishes the screen on back. The right button checks no input
 * here, so whatever activity.text holds at the click is used.
 */
package app.create

import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.cyveria.qrcode.create.CreateLocationActivity
import com.cyveria.qrcode.view.ToolbarView
import app.util.ImageSaver

class LocationToolbarClick(private val activity: CreateLocationActivity) :
    ToolbarView.OnToolbarClick {
    override fun onRightClicked(v: View?) {
        val result = Result(activity.text, null, null, BarcodeFormat.QR_CODE,
            System.currentTimeMillis())
        ImageSaver.openResultPage(activity, result, "Location", null)
    }

    override fun onBackClicked(v: View?) {
        activity.finish()
    }
}
