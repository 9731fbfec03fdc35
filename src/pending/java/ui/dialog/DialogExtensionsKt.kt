/*
 * Extension helpers on AppDialog: one resolves the item selector drawable and tints it when it is
 * a ripple, the other returns the adapter of the content list.
 */
package ui.dialog

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AppDialog
import app.dialog.DialogResourceIds
import common.AdState
import ui.colors.MiscUtils

fun AppDialog.getItemSelector(): Drawable? {
    val context = context
    val itemSelector = AdState.resolveDrawable(context, DialogResourceIds.md_item_selector, 10)

    if (Build.VERSION.SDK_INT >= 21 && itemSelector is RippleDrawable) {
        val rippleColor = MiscUtils.resolveColor(this, DialogResourceIds.md_ripple_color, null, 5)
        // A resolved ripple color of 0 keeps the drawable's own color, and below API 21 or for
        // non-ripple drawables no tint is applied.
        if (rippleColor != 0) {
            val csl = ColorStateList.valueOf(rippleColor)
            itemSelector.setColor(csl)
        }
    }
    return itemSelector
}

fun AppDialog.getRecyclerViewAdapter(): RecyclerView.Adapter<*>? {
    return dialogLayout.contentLayout.recyclerView?.adapter
}
