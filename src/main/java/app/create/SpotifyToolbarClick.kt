/*
 * Builds a spotify search URI from two entries when the right toolbar button is pressed, and
 * finishes the screen on back. If either entry is empty, a toast shows and nothing else happens.
 * Otherwise the keyboard is hidden, the URI is stored in the activity's text and sent to the
 * result page both as Result content and as the fourth argument, and a Spotify create-click event
 * is logged.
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
import com.cyveria.qrcode.create.CreateSpotifyActivity
import com.cyveria.qrcode.view.ToolbarView
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R
import app.ids.ResourceIds
import app.util.ImageSaver
import app.analytics.EventLogger

class SpotifyToolbarClick(private val activity: CreateSpotifyActivity) :
    ToolbarView.OnToolbarClick {
    override fun onRightClicked(v: View?) {
        val artist = activity.findViewById<EditText>(ResourceIds.et1).text.toString()
        val track = activity.findViewById<EditText>(ResourceIds.et2).text.toString()
        if (artist.isEmpty() || track.isEmpty()) {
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
        // The two entries are joined by a semicolon without encoding, so artist A and track B give
        // spotify:search:A;B.
        activity.text = "spotify:search:" + activity.findViewById<EditText>(ResourceIds.et1).text + ";" + activity.findViewById<EditText>(ResourceIds.et2).text
        val result = Result(
            activity.text,
            null, null, BarcodeFormat.QR_CODE,
            System.currentTimeMillis()
        )
        ImageSaver.openResultPage(activity, result, "Spotify", activity.text)

        EventLogger.provider.logger.logKeyParam("scan_page_create_click", "type", "Spotify")
    }

    override fun onBackClicked(v: View?) {
        activity.finish()
    }
}
