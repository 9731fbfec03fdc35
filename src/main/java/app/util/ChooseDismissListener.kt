/*
 * Dialog dismiss listener that holds a shared boolean reference; its dismiss callback runs no code
 * and leaves the flag unchanged.
 */
package app.util

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class ChooseDismissListener(private val isChoose: Ref.BooleanRef) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
    }
}
