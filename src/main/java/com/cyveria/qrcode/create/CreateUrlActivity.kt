/*
 * Create screen for a URL. It gives the shared toolbar a white background with a dark back arrow
 * and dark title, and puts focus and the keyboard on the text field. The companion check tests
 * entered text with zxing's own URI rule, so text passes here exactly when a scanned code with
 * that text would parse as a URI.
 */
package com.cyveria.qrcode.create

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import app.create.UrlToolbarListener
import app.ids.ResourceIds

import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import com.cyveria.qrcode.view.ToolbarView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.result.URIResultParser
import theme.ThemeColors

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

/**
 * Create screen for a URL. It opens with the keyboard up on et1, and the toolbar's right button
 * goes to UrlToolbarListener.
 */
class CreateUrlActivity : BaseActivity() {

    companion object {
        /** True when zxing's URI parser takes the text as a URI (scheme or host form, no spaces). */
        @JvmStatic
        fun isBasicallyValidURI(activity: Activity, uri: String): Boolean {
            // Wraps the text in a QR_CODE Result with no raw bytes or points, because the parser
            // works from the text. Text with a space inside, after trimming, gives null.
            return URIResultParser().parse(Result(uri, null, null, BarcodeFormat.QR_CODE)) != null
        }
    }

    override fun getResID(): Int {
        return R.layout.activity_create_url
    }

    override fun onEvent(eventInfo: EventInfo) {
    }

    override fun initView(view: View?) {
        val toolbarView = findViewById<View>(ResourceIds.toolbar) as ToolbarView
        val editText1 = findViewById<View>(ResourceIds.et1) as EditText
        toolbarView.setToolbarLayoutBackGround(R.color.white)
        toolbarView.setToolbarRightBtnShow(true)
        toolbarView.setToolbarLeftResources(ThemeColors.getDrawable(this, R.drawable.ic_arrow_back_black_24dp))
        toolbarView.setToolbarLeftBackground(ThemeColors.getDrawable(this, R.drawable.ripple_cycle_black_20dp))
        toolbarView.setToolbarTitleColor(ThemeColors.getColor(this, R.color.black_242424))
        toolbarView.setToolbarTitle(R.string.scan_result_url)
        toolbarView.setOnToolbarClickListener(UrlToolbarListener(this))
        // Focus has to be allowed in touch mode for requestFocus to work on a touch screen.
        // ALWAYS_VISIBLE then opens the keyboard as the screen starts.
        editText1.isFocusable = true
        editText1.isFocusableInTouchMode = true
        editText1.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
