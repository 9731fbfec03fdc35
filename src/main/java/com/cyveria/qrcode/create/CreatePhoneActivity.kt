/*
 * Builds a tel: string from the phone field and sets up its entry screen. The phone getter reads
 * et1 again on each access and strips separator characters, and text puts "tel:" in front of the
 * result. initView styles the toolbar, sends its clicks to PhoneToolbarClick with this activity,
 * and focuses et1 with the keyboard open.
 */
package com.cyveria.qrcode.create

import android.view.View
import android.view.WindowManager
import android.widget.EditText

import app.create.PhoneToolbarClick
import app.ids.ResourceIds

import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import theme.ThemeColors
import com.cyveria.qrcode.view.ToolbarView

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreatePhoneActivity : BaseActivity() {

    val phone: String
        get() {
            val editText: EditText =
                findViewById<View>(ResourceIds.et1) as EditText
            var phoneNumber = editText.text.toString()
            // The character class removes spaces, dots, commas, hyphens and parentheses, so "(555)
            // 123-4567" becomes "5551234567". A leading "+", letters and other symbols are kept,
            // and an empty field gives "".
            phoneNumber = phoneNumber.replace("[ .,\\-()]".toRegex(), "")
            return phoneNumber
        }

    /**
     * Computed on every read, so it always reflects the field's current contents. An empty field
     * yields just "tel:".
     */
    val text: String
        get() = "tel:${phone}"

    override fun getResID(): Int {
        return R.layout.activity_create_phone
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
        toolbarView.setToolbarTitle(R.string.scan_result_tel)
        toolbarView.setOnToolbarClickListener(PhoneToolbarClick(this))
        // Focus is enabled before requestFocus so the request is not ignored, and the keyboard is
        // kept visible for entry.
        editText1.isFocusable = true
        editText1.isFocusableInTouchMode = true
        editText1.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
