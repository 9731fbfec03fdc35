package app.dialog

import android.content.Context
import android.view.Window
import com.afollestad.materialdialogs.internal.main.DialogLayout

/** How a dialog's window is sized, prepared, focused and dismissed (material-dialogs' DialogBehavior). */
interface DialogBehavior {
    fun resizeWindow(context: Context, window: Window, view: DialogLayout, maxWidth: Int?)

    fun onDismiss()

    fun onPreShow(dialog: AppDialog)

    fun focusButton(dialog: AppDialog)
}
