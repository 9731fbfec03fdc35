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
import com.cyveria.qrcode.create.CreateWhatsappActivity
import com.cyveria.qrcode.view.ToolbarView
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

/**
 * Toolbar Listener for the "WhatsApp" creation screen.
 *
 * This class manages the logic for the toolbar actions on the
 * WhatsApp QR Code generation page.
 *
 * @property activity The instance of [CreateWhatsappActivity] containing the UI elements.
 */
class WhatsappToolbarListener(private val activity: CreateWhatsappActivity) : ToolbarView.OnToolbarClick {

    /**
     * Handles the click event of the Right button.
     * It validates input and generates the QR code result.
     */
    override fun onRightClicked(view: View?) {
        // 1. Input Validation:
        // Check if the text in the input field is empty (length is 0).
        if (activity.findViewById<EditText>(ResourceIds.et1).text.toString().length == 0) {
            // Show a warning Toast message if no phone number is entered.
            Toast.makeText(App.instance, R.string.create_content_empty, Toast.LENGTH_SHORT).show()
            // Only the field's length is checked, so whitespace-only input passes. The encoded
            // number comes from the picker, not from this text.
            return
        }

        // 2. Hide Keyboard:
        val imm = view!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null view throws here, before the phone number property is overwritten.
        imm.hideSoftInputFromWindow(view.windowToken, 0)

        // 3. Construct WhatsApp URL Scheme:
        // We combine the base URL scheme "whatsapp://send?phone=" with the full phone number
        // (including the country code selected in the CountryCodePicker).
        val whatsappActivity: CreateWhatsappActivity = activity
        val sb = StringBuilder().apply {
            append("whatsapp://send?phone=")
            val ccpView: CountryCodePicker? = whatsappActivity.findViewById(ResourceIds.ccp)
            append(ccpView?.fullNumberWithPlus)
        }
        // The property is then read back for the Result, so the stored link and the encoded
        // content always match.
        whatsappActivity.phoneNumber = sb.toString()

        // 4. Generate Result:
        // Create the result object and open the result page to display the QR code.
        val result = Result(
            whatsappActivity.phoneNumber,
            null,
            null,
            BarcodeFormat.QR_CODE,
            System.currentTimeMillis()
        )
        ImageSaver.openResultPage(activity, result, "Whatsapp", null)

        // Log an analytics event.
        EventLogger.provider.getInstance().logEvent("scan_page_create_click", "type", "Whatsapp")
    }

    /**
     * Handles the click event of the Left button (Back arrow).
     * Closes the current activity.
     */
    override fun onBackClicked(view: View?) {
        activity.finish()
    }
}
