package app.create

import android.view.View
import android.widget.AdapterView
import com.cyveria.qrcode.create.CreateWifiActivity

/**
 * Listener for the Wi-Fi Security Type spinner (Dropdown).
 *
 * This class handles the selection of the security protocol required to connect
 * to the Wi-Fi network (e.g., WPA, WEP, Open).
 *
 * @property activity A reference to the [CreateWifiActivity] to access and update
 * the [CreateWifiActivity.securityType] property.
 */
class WifiSecurityListener(private val activity: CreateWifiActivity) : AdapterView.OnItemSelectedListener {

    /**
     * Called when an item in the spinner is selected.
     *
     * @param parent The AdapterView where the selection happened.
     * @param view The view within the AdapterView that was clicked.
     * @param position The position of the view in the adapter (index of the selection).
     * @param id The row id of the item that is selected.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Map the selected index position to a security type:
        // 0 -> WPA, 1 -> WEP, 2 -> No Password.

        when (position) {
            // Case 0: WPA
            0 -> activity.securityType = "WPA"

            // Case 1: WEP
            1 -> activity.securityType = "WEP"

            // Case 2: Open network, no password.
            2 -> activity.securityType = "nopass"
        }
    }

    /**
     * Callback method to be invoked when the selection disappears from this view.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        // No action needed.
    }
}
