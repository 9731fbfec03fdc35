package app.create

import android.content.Context
import android.text.TextUtils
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
import com.cyveria.qrcode.create.CreateUrlActivity
import com.cyveria.qrcode.view.ToolbarView
import java.util.regex.Pattern
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

/**
 * Toolbar Listener for the "Url" creation screen.
 *
 * This class handles the logic when the user interacts with the toolbar buttons
 * on the URL generation page.
 *
 * @property activity The instance of [CreateUrlActivity] where the UI elements are located.
 */
class UrlToolbarListener(private val activity: CreateUrlActivity) : ToolbarView.OnToolbarClick {

    /**
     * Called when the "Right" button is clicked.
     * Performs input validation and generates the QR Code.
     */
    override fun onRightClicked(view: View?) {
        // Retrieve the text from the URL input field.
        val urlText = activity.findViewById<EditText>(ResourceIds.et1).text.toString()

        // Check if the input field is empty.
        if (TextUtils.isEmpty(urlText)) {
            // Show a warning Toast if no URL is entered.
            Toast.makeText(App.instance, R.string.create_url_empty, Toast.LENGTH_SHORT).show()
            // Whitespace-only input passes this check; it is left to the format check after
            // stripping.
            return
        }

        // Ensure the URL has a protocol scheme.
        // If it doesn't contain "://", assume it's a standard web address and prepend "http://".
        var validUrlText = urlText
        if (!validUrlText.contains("://")) {
            validUrlText = "http://$validUrlText"
        }

        // Remove all kinds of whitespace (spaces, tabs, newlines) from the URL string.
        validUrlText = Pattern.compile("\\s*|\t|\r|\n").matcher(validUrlText).replaceAll("")

        // Validate the structure of the URI.
        if (!CreateUrlActivity.isBasicallyValidURI(activity, validUrlText)) {
            // Show a warning Toast if the URL format is incorrect.
            Toast.makeText(App.instance, R.string.create_url_not_format, Toast.LENGTH_SHORT).show()
            return
        }

        // Hide the keyboard before showing the result.
        val inputMethodManager = view!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null view throws here. The keyboard is hidden only after both checks pass, so on a
        // warning it stays open for correction.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)

        // Create a Result object.
        // The arguments represent: Content text, Raw bytes, Result points, Format, Timestamp.
        val result = Result(validUrlText, null, null, BarcodeFormat.QR_CODE, System.currentTimeMillis())

        // Navigate to the Result Page to display the generated QR code.
        ImageSaver.openResultPage(activity, result, "Url", null)

        // Log an analytics event.
        EventLogger.provider.getInstance().logEvent("scan_page_create_click", "type", "Url")
    }

    /**
     * Called when the "Back" button (Left button) is clicked.
     * Closes the activity and returns to the previous screen.
     */
    override fun onBackClicked(view: View?) {
        activity.finish()
    }
}
