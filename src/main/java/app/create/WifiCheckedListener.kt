package app.create

import android.widget.CompoundButton
import kotlin.jvm.internal.Ref

/**
 * Listener for a switch/checkbox in the Wi-Fi screen.
 *
 * Stores the checked state in [value] whenever the user toggles the switch.
 *
 * @property value A shared reference that receives the checked state.
 */
class WifiCheckedListener(private val value: Ref.BooleanRef) : CompoundButton.OnCheckedChangeListener {

    /**
     * Called when the checked state of the switch changes.
     *
     * @param buttonView The switch view.
     * @param isChecked The new state of the switch.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Update the shared variable with the new state.
        value.element = isChecked
    }
}
