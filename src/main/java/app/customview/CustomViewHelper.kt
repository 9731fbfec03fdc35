package app.customview

import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import app.dialog.AppDialog

/** Puts a custom view into an AppDialog (material-dialogs' customView()). */
object CustomViewHelper {
    /** The view, else the layout inflated; in a ScrollView when scrollable. */
    fun setCustomView(dialog: AppDialog, layoutRes: Int?, view: View?, scrollable: Boolean): AppDialog {
        val custom = view ?: LayoutInflater.from(dialog.context).inflate(layoutRes!!, dialog.contentLayout, false)
        dialog.contentLayout.addView(if (scrollable) ScrollView(dialog.context).apply { addView(custom) } else custom)
        dialog.contentLayout.visibility = View.VISIBLE
        return dialog
    }
}
