package app.create

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import app.analytics.EventLogger
import app.ids.ResourceIds
import app.util.ImageSaver
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.cyveria.qrcode.App
import com.cyveria.qrcode.create.CreateYoutubeActivity
import com.cyveria.qrcode.view.ToolbarView
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

/**
 * Listener for the Toolbar in the YouTube QR Creator screen.
 *
 * This class handles the logic for the toolbar buttons:
 * - **Back:** Closes the activity.
 * - **Right:** Validates input, generates the YouTube channel URL, and opens the result page.
 *
 * @property activity The instance of [CreateYoutubeActivity].
 */
class YoutubeToolbarListener(private val activity: CreateYoutubeActivity) : ToolbarView.OnToolbarClick {

    /**
     * Handles the click event for the Right button.
     * Validates input, builds the URL, and generates the Result object.
     */
    override fun onRightClicked(view: View?) {
        // Input Validation: Check if the text field is empty.
        if (activity.findViewById<EditText>(ResourceIds.et1).text.toString().length == 0) {

            // Show a toast message if the input is empty.
            Toast.makeText(App.instance, R.string.create_content_empty, Toast.LENGTH_SHORT).show()
            // Only the field's length is checked, so whitespace-only input passes and yields a URL
            // ending in spaces.
            return
        }

        // Close the keyboard.
        val imm = view!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null view throws here, after validation and before the URL is built.
        imm.hideSoftInputFromWindow(view.windowToken, 0)

        // Construct the full YouTube URL from the input text.
        // Format: https://www.youtube.com/channel/{input text}
        val sb = StringBuilder()
        sb.append("https://www.youtube.com/channel/")
        sb.append(activity.findViewById<EditText>(ResourceIds.et1).text)
        // This is the only screen here that also passes the URL as the fourth argument to
        // openResultPage; the others pass null.
        activity.videoUrl = sb.toString()

        // Create the Result object using the generated URL.
        val result = Result(activity.videoUrl, null, null, BarcodeFormat.QR_CODE, System.currentTimeMillis())

        // Navigate to the Result Page to show the generated QR code.
        ImageSaver.openResultPage(activity, result, "Youtube", activity.videoUrl)

        // Log an analytics event.
        EventLogger.provider.getInstance().logEvent("scan_page_create_click", "type", "Youtube")
    }

    /**
     * Handles the click event for the Left/Back button.
     * Simply closes the current activity.
     */
    override fun onBackClicked(view: View?) {
        activity.finish()
    }
}
