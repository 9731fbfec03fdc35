/*
 * Sets up the Instagram entry screen for creating a code. getResID supplies the layout, and
 * initView shows the create card with the Instagram icon and title. It then styles the toolbar and
 * hands toolbar clicks to InstagramToolbarClick, which gets this activity. Last, it focuses the
 * first text field and keeps the soft keyboard open so typing can start at once.
 */
package com.cyveria.qrcode.create

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.create.InstagramToolbarClick
import app.ids.ResourceIds

import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import theme.ThemeColors
import com.cyveria.qrcode.view.ToolbarView

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateInstagramActivity : BaseActivity() {
    /**
     * Starts as an empty string, and nothing in this class assigns it, so any reader sees only
     * what is set from outside.
     */
    var text = ""

    override fun getResID(): Int {
        return R.layout.activity_create_instagram
    }

    /**
     * Event bus events are ignored on this screen.
     */
    override fun onEvent(eventInfo: EventInfo) {
    }

    override fun initView(view: View?) {
        // The card is forced visible here, so its visibility in the layout has no effect once
        // initView has run.
        val card = findViewById<View>(ResourceIds.create_card) as CardView
        card.visibility = View.VISIBLE
        val img = findViewById<View>(ResourceIds.img) as ImageView
        img.setBackgroundResource(R.drawable.ic_type_instagram)

        val title = findViewById<View>(ResourceIds.create_title) as TextView
        title.setText(R.string.scan_result_instagram)

        val toolbarView = findViewById<View>(ResourceIds.toolbar) as ToolbarView
        val editText1 = findViewById<View>(ResourceIds.et1) as EditText
        toolbarView.setToolbarLayoutBackGround(
            R.color.white
        )
        toolbarView.setToolbarRightBtnShow(true)
        toolbarView.setToolbarLeftResources(
            ThemeColors.getDrawable(
                this, R.drawable.ic_arrow_back_black_24dp
            )
        )
        toolbarView.setToolbarLeftBackground(
            ThemeColors.getDrawable(
                this,
                R.drawable.ripple_cycle_black_20dp
            )
        )
        toolbarView.setToolbarTitleColor(
            ThemeColors.getColor(
                this,
                R.color.black_242424
            )
        )
        toolbarView.setToolbarTitle(R.string.scan_result_instagram)
        toolbarView.setOnToolbarClickListener(InstagramToolbarClick(this))
        // requestFocus does nothing on a view that cannot take focus, so focus is enabled in both
        // normal and touch mode first.
        editText1.isFocusable = true
        editText1.isFocusableInTouchMode = true
        editText1.requestFocus()
        // ALWAYS_VISIBLE asks the window to show the keyboard whenever it gains focus, not only on
        // first entry.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }


}
