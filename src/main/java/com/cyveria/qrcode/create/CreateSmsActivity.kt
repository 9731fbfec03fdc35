/*
 * Builds an smsto: string from a number field and a message field, and sets up their entry screen.
 * The text getter reads both fields fresh on each access and joins them. initView styles the
 * toolbar, sends its clicks to SmsToolbarClick with this activity, and focuses the number field
 * with the keyboard held open.
 */
package com.cyveria.qrcode.create

import android.view.View
import android.view.WindowManager
import android.widget.EditText

import app.create.SmsToolbarClick
import app.ids.ResourceIds

import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import theme.ThemeColors
import com.cyveria.qrcode.view.ToolbarView

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateSmsActivity : BaseActivity() {


    val text: String
        get() {
            val number: EditText = findViewById<View>(ResourceIds.et1) as EditText
            val phone = number.text.toString()
            val body: EditText = findViewById<View>(ResourceIds.et2) as EditText
            val sms = body.text.toString()
            // For number "123" and body "hi" the result is "smsto:123:hi". With an empty body the
            // second colon is dropped, giving "smsto:123". An empty number still gives "smsto:" as
            // the prefix. Neither part is trimmed or escaped.
            var data = "smsto:$phone"
            if (sms.isNotEmpty()) {
                data = "$data:$sms"
            }
            return data
        }

    override fun getResID(): Int {
        return R.layout.activity_create_sms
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
        toolbarView.setToolbarTitle(R.string.scan_result_sms)
        toolbarView.setOnToolbarClickListener(SmsToolbarClick(this))
        // Focus goes to et1, the number field, so the number is typed before the message.
        editText1.isFocusable = true
        editText1.isFocusableInTouchMode = true
        editText1.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
