/*
 * Sets up the Spotify entry screen. getResID supplies its layout, and initView gives it a white
 * toolbar with a black back arrow and a dark title. Toolbar clicks go to SpotifyToolbarClick,
 * which gets this activity. The first text field is focused and the keyboard is held open. The
 * text property starts empty and nothing in this class writes it.
 */
package com.cyveria.qrcode.create

import android.view.View
import android.view.WindowManager
import android.widget.EditText

import app.create.SpotifyToolbarClick
import app.ids.ResourceIds

import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import theme.ThemeColors
import com.cyveria.qrcode.view.ToolbarView

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateSpotifyActivity : BaseActivity() {

    var text = ""

    override fun getResID(): Int {
        return R.layout.activity_create_spotify
    }

    override fun onEvent(eventInfo: EventInfo) {
    }

    override fun initView(view: View?) {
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
        toolbarView.setToolbarTitle(R.string.scan_result_spotify)
        toolbarView.setOnToolbarClickListener(SpotifyToolbarClick(this))
        // requestFocus only works on a focusable view, so focusability is set for both normal and
        // touch mode first.
        editText1.isFocusable = true
        editText1.isFocusableInTouchMode = true
        editText1.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

}
