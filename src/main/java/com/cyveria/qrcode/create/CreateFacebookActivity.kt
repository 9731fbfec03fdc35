/*
 * Shows the Facebook profile form with the same toolbar styling as the other create screens;
 * FacebookToolbarClick, given this activity, handles toolbar clicks. initView then focuses the
 * field and keeps the soft keyboard visible.
 */
package com.cyveria.qrcode.create

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import app.create.FacebookToolbarClick
import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import com.cyveria.qrcode.view.ToolbarView
import theme.ThemeColors
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateFacebookActivity : BaseActivity() {

    var profileUrl: String = ""

    override fun initView(savedInstanceState: View?) {
        findViewById<ToolbarView>(R.id.toolbar).run {
            setToolbarLayoutBackGround(R.color.white)
            setToolbarRightBtnShow(true)
            setToolbarLeftResources(ThemeColors.getDrawable(this@CreateFacebookActivity, R.drawable.ic_arrow_back_black_24dp))
            setToolbarLeftBackground(ThemeColors.getDrawable(this@CreateFacebookActivity, R.drawable.ripple_cycle_black_20dp))
            setToolbarTitleColor(ThemeColors.getColor(this@CreateFacebookActivity, R.color.black_242424))
            setToolbarTitle(R.string.scan_result_facebook)
            setOnToolbarClickListener(FacebookToolbarClick(this@CreateFacebookActivity))

        }

        // The EditText is made focusable in touch mode before requestFocus, and the window's
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard as the screen opens.
        findViewById<EditText>(R.id.et1).apply {
            setFocusable(true)
            setFocusableInTouchMode(true)
            requestFocus()
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * The layout must contain views with the ids toolbar and et1, since initView looks them up by
     * those ids.
     */
    override fun getResID(): Int {
        return R.layout.activity_create_facebook
    }

    override fun onEvent(event: EventInfo?) {

    }
}
