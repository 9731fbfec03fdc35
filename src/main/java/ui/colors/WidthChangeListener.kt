/*
 * Layout listener that calls onWidthChanged whenever the measured width differs from the last
 * recorded one, ignoring zero-size passes; it unregisters itself on the first pass that repeats
 * the recorded width.
 */
package ui.colors

import android.view.View
import android.view.ViewTreeObserver

class WidthChangeListener(
    val view: View,
    val onWidthChanged: (View) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {
    var lastWidth: Int? = null

    override fun onGlobalLayout() {
        val lastWidth = lastWidth
        if (lastWidth != null && lastWidth == view.measuredWidth) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            return
        }

        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return

        if (lastWidth == null || lastWidth != view.measuredWidth) {
            this.lastWidth = view.measuredWidth
            onWidthChanged(view)
        }
    }
}
