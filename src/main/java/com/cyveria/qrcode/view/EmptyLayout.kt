/*
 * Shows either a loading spinner or an empty-state icon and message inside a vertical
 * LinearLayout, chosen by an integer status. Init inflates the layout and fills the three child
 * view fields, which every other method then dereferences with !!, so the inflated resource must
 * contain those ids. The emptyStatus setter stores a status and re-renders through
 * updateViewForStatus. The icon and text setters store the resource id and update the view at once
 * without changing visibility.
 */
package com.cyveria.qrcode.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.core.widget.ContentLoadingProgressBar
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

/**
 *
 * empty layout
 *
 */
class EmptyLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(
    context, attributeSet
) {

    /**
     * Restricts the emptyStatus setter's argument to the four constants for lint checks only;
     * source retention leaves nothing at runtime.
     */
    @IntDef(STATUS_HIDE, STATUS_LOADING, STATUS_NO_DATA, STATUS_LOADING_HIDE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class EmptyStatus

    /**
     * A new layout starts in STATUS_LOADING, so it shows the spinner right after init. Assigning
     * this field directly does not refresh the views; the emptyStatus setter does.
     */
    @JvmField
    var status: Int = STATUS_LOADING
    @JvmField
    var emptyTextResId: Int = R.string.empty_history_scan
    @JvmField
    var emptyIconResId: Int = R.drawable.ic_no_item
    @JvmField
    var loadingBar: ContentLoadingProgressBar? = null
    @JvmField
    var emptyIcon: ImageView? = null
    @JvmField
    var emptyText: TextView? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_empty_loading, this)
        loadingBar = findViewById(R.id.loading_bar)
        emptyIcon = findViewById(R.id.empty_icon)
        emptyText = findViewById(R.id.empty_desc)
        // Must run after the findViewById calls, because the loading branch dereferences the child
        // views.
        updateViewForStatus()
    }

    /**
     * Both hide statuses only set the whole layout GONE and leave the children as they were. A
     * value outside the four constants matches no branch and changes nothing.
     */
    fun updateViewForStatus() {
        when (status) {
            STATUS_HIDE -> {
                visibility = View.GONE
            }
            STATUS_LOADING_HIDE -> {
                visibility = View.GONE
            }
            STATUS_LOADING -> {
                visibility = View.VISIBLE
                emptyIcon!!.visibility = View.GONE
                emptyText!!.visibility = View.GONE
                loadingBar!!.visibility = View.VISIBLE
            }
            STATUS_NO_DATA -> {
                visibility = View.VISIBLE
                loadingBar!!.visibility = View.GONE
                // Reapplies the stored ids, so an icon or text chosen earlier through the setters
                // is what appears.
                emptyIcon!!.setImageResource(emptyIconResId)
                emptyText!!.setText(emptyTextResId)
                emptyIcon!!.visibility = View.VISIBLE
                emptyText!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Marks the status as hidden but uses INVISIBLE rather than GONE, so the layout keeps its
     * space, unlike hide().
     */
    fun endLoading() {
        status = STATUS_HIDE
        visibility = View.INVISIBLE
        emptyIcon!!.visibility = View.GONE
        emptyText!!.visibility = View.GONE
        loadingBar!!.visibility = View.INVISIBLE
    }

    fun hide() {
        status = STATUS_HIDE
        updateViewForStatus()
    }

    /**
     * Updates the text immediately, but it is visible only while in STATUS_NO_DATA.
     */
    fun setEmptyDescId(@StringRes emptyDescId: Int) {
        emptyTextResId = emptyDescId
        emptyText!!.setText(emptyTextResId)
    }

    fun setEmptyIconId(@DrawableRes emptyIconId: Int) {
        emptyIconResId = emptyIconId
        emptyIcon!!.setImageResource(emptyIconResId)
    }

    fun setEmptyResId(@StringRes emptyDescId: Int, @DrawableRes emptyIconId: Int) {
        emptyTextResId = emptyDescId
        emptyIconResId = emptyIconId
        emptyIcon!!.setImageResource(emptyIconResId)
        emptyText!!.setText(emptyTextResId)
    }

    var emptyStatus: Int
        get() = status
        set(@EmptyStatus status) {
            this.status = status
            updateViewForStatus()
        }

    /**
     * Acts only when the status is already STATUS_LOADING. For example, after hide() the status is
     * 1001, so this call does nothing.
     */
    fun showLoading() {
        if (status == STATUS_LOADING) {
            visibility = View.VISIBLE
            emptyIcon!!.visibility = View.GONE
            emptyText!!.visibility = View.GONE
            loadingBar!!.visibility = View.VISIBLE
        }
    }

    /**
     * The status codes are distinct values from 1001 to 1004.
     */
    companion object {
        const val STATUS_HIDE = 1001
        const val STATUS_LOADING = 1002
        const val STATUS_NO_DATA = 1003
        const val STATUS_LOADING_HIDE = 1004
    }
}
