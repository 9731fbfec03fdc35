package app.create

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.cyveria.qrcode.create.CreateWifiActivity
import com.cyveria.qrcode.view.ToolbarView
import app.analytics.EventLogger
import app.util.ImageSaver

/**
 * Listener for the Toolbar in the "Create Wifi QR Code" screen.
 *
 * This class handles the user interactions with the toolbar buttons:
 * - **Back Button:** Closes the current activity.
 * - **Right Button:** Validates the Wi-Fi details, generates the QR code result,
 * and navigates to the result display page.
 *
 * @property activity The instance of [CreateWifiActivity] which owns this toolbar.
 */
class WifiToolbarListener(private val activity: CreateWifiActivity) : ToolbarView.OnToolbarClick {

    /**
     * Handles the click event for the Right button in the toolbar.
     *
     * This method performs the following actions:
     * 1. Checks if the **SSID** (Network Name) field is empty. If so, it does nothing.
     * 2. Hides the keyboard.
     * 3. Creates a [Result] object using the formatted data string.
     * 4. Opens the result page to display the generated QR code.
     * 5. Logs an analytics event for tracking.
     *
     * @param view The view that was clicked (the toolbar button).
     */
    override fun onRightClicked(view: View?) {
        // Validation: Check if the SSID (Network Name) is empty; return if it's null or empty.
        if (TextUtils.isEmpty(activity.getSsid())) {
            // This returns silently with no Toast, unlike the other create screens. Nothing is
            // hidden, opened or logged.
            return
        }

        // Hide the soft keyboard before showing the result.
        val inputMethodManager = view!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null view throws here. Reaching this line means the SSID is non-empty.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)

        // Construct the Result object from the text built by the activity.
        val result = Result(activity.text, null, null, BarcodeFormat.QR_CODE, System.currentTimeMillis())

        // Navigate to the Result Page to show the generated QR code.
        ImageSaver.openResultPage(activity, result, "Wifi", null)

        // Log an analytics event.
        EventLogger.provider.getInstance().logEvent("scan_page_create_click", "type", "Wifi")
    }

    /**
     * Handles the click event for the "Back" button in the toolbar.
     * Closes the activity and returns to the previous screen.
     *
     * @param view The view that was clicked.
     */
    override fun onBackClicked(view: View?) {
        // Finishing drops any unsaved network details; nothing is persisted here.
        activity.finish()
    }
}
