package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.afollestad.materialdialogs.WhichButton

/**
 * The app's dialog, material-dialogs' MaterialDialog under the app's name (the library's class is
 * final): a title, a message, a custom view and two action buttons, in material-dialogs' theme.
 * A button click calls its callback, then dismisses.
 */
class AppDialog(val windowContext: Context) : Dialog(windowContext, DialogHelper.getTheme(false)) {
    /** Actions run when the dialog shows (see DialogListeners). */
    val listeners = mutableListOf<(AppDialog) -> Unit>()
    /** Actions run when the dialog is dismissed (see DialogDismissListener). */
    val dismissListeners = mutableListOf<(AppDialog) -> Unit>()

    private val titleView = TextView(context).apply { textSize = 20f; setTypeface(typeface, Typeface.BOLD) }
    private val messageView = TextView(context)
    /** Holds the custom view (CustomViewHelper). */
    val contentLayout = FrameLayout(context)
    private val buttons = arrayOf(Button(context), Button(context))

    init {
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        val buttonRow = LinearLayout(context).apply { gravity = Gravity.END }
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad / 3) }
        for (view in listOf(titleView, messageView, contentLayout)) {
            view.visibility = View.GONE
            root.addView(view)
        }
        for (which in listOf(WhichButton.NEGATIVE, WhichButton.POSITIVE)) {
            val button = getActionButton(which)
            button.visibility = View.GONE
            buttonRow.addView(button)
        }
        root.addView(buttonRow)
        setContentView(root)
    }

    fun title(title: String?): AppDialog {
        titleView.text = title
        titleView.visibility = View.VISIBLE
        return this
    }

    /** settings runs at once, as material-dialogs' message settings do. */
    fun message(message: CharSequence?, settings: (() -> Unit)? = null): AppDialog {
        messageView.text = message
        messageView.visibility = View.VISIBLE
        settings?.invoke()
        return this
    }

    fun positiveButton(text: CharSequence?, click: ((AppDialog) -> Unit)? = null) = button(WhichButton.POSITIVE, text, click)

    fun negativeButton(text: CharSequence?, click: ((AppDialog) -> Unit)? = null) = button(WhichButton.NEGATIVE, text, click)

    private fun button(which: WhichButton, text: CharSequence?, click: ((AppDialog) -> Unit)?): AppDialog {
        val button = getActionButton(which)
        button.text = text
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            click?.invoke(this)
            dismiss()
        }
        return this
    }

    fun getActionButton(which: WhichButton): Button = buttons[which.index]

    fun cancelable(cancelable: Boolean): AppDialog {
        setCancelable(cancelable)
        return this
    }

    fun cancelOnTouchOutside(cancelable: Boolean): AppDialog {
        setCanceledOnTouchOutside(cancelable)
        return this
    }

    override fun show() {
        DialogHelper.onPreShow(this)
        super.show()
        DialogHelper.focusButton(this)
    }

    override fun dismiss() {
        DialogHelper.onDismiss()
        super.dismiss()
    }
}
