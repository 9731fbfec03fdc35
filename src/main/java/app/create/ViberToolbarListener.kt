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
import com.hbb20.CountryCodePicker
import com.cyveria.qrcode.App
import com.cyveria.qrcode.create.CreateViberActivity
import com.cyveria.qrcode.view.ToolbarView
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

/**
 * Toolbar Listener for the "Viber" creation screen.
 *
 * This class handles the interaction logic for the toolbar buttons
 * on the Viber link generation page.
 *
 * @property activity The instance of [CreateViberActivity] which contains the UI elements.
 */
class ViberToolbarListener(private val activity: CreateViberActivity) : ToolbarView.OnToolbarClick {

    /**
     * Handles the click event of the Right button.
     * Validates the input text and triggers the QR code generation.
     */
    override fun onRightClicked(view: View?) {
        // Input Validation:
        // Check if the input field is empty (text length is 0).
        if (activity.findViewById<EditText>(ResourceIds.et1).text.toString().length == 0) {
            // Display a Toast message to warn the user.
            Toast.makeText(App.instance, R.string.create_content_empty, Toast.LENGTH_SHORT).show()
            // Only the field's length is checked, so whitespace-only input passes. The encoded
            // number comes from the picker, not from this text.
            return
        }

        // Hide the Input Method Editor (Keyboard).
        val inputMethodManager = view!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null view throws here, before anything is stored on the activity.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)

        // Integration with CountryCodePicker:
        // Combine the "viber://add?number=" prefix with the full phone number (including country code).
        val createViberActivity: CreateViberActivity = activity
        val sb = StringBuilder().apply {
            append("viber://add?number=")
            val ccpView: CountryCodePicker? = createViberActivity.findViewById(ResourceIds.ccp)
            append(ccpView?.fullNumberWithPlus)
        }
        // The link is stored on the activity first and read back for the Result, so both always
        // hold the same string.
        createViberActivity.text = sb.toString()

        // QR Code Result Generation:
        // Create the result object and launch the Result Page.
        val result = Result(activity.text, null, null, BarcodeFormat.QR_CODE, System.currentTimeMillis())
        ImageSaver.openResultPage(activity, result, "Viber", null)

        // Log analytics event.
        EventLogger.provider.getInstance().logEvent("scan_page_create_click", "type", "Viber")
    }

    /**
     * Handles the click event of the Left button (Back arrow).
     * Closes the activity and returns to the previous screen.
     */
    override fun onBackClicked(view: View?) {
        activity.finish()
    }
}
