/*
 * Collects an email address for code creation, with EmailToolbarClick set as the toolbar listener.
 * getEmailField validates the field and shows any error Toast through the App.instance context
 * rather than this activity.
 */
package com.cyveria.qrcode.create

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import app.create.EmailToolbarClick
import com.cyveria.qrcode.App
import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import com.cyveria.qrcode.view.ToolbarView
import theme.ThemeColors
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateEmailActivity : BaseActivity() {

    var email: String = ""

    // Returns the entered address, or "" after showing why it was rejected
    fun getEmailField(): String {
        // Reads the text unchanged, so leading or trailing spaces make the pattern check fail.
        val email = findViewById<EditText>(R.id.et1).text.toString()
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(App.instance, R.string.create_email_empty, Toast.LENGTH_SHORT).show()
        } else if (!Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matches(email)) {
            Toast.makeText(App.instance, R.string.create_email_invalid, Toast.LENGTH_SHORT).show()
        } else {
            if (!email.contains(";")) {
                return email
            }
            Toast.makeText(App.instance, R.string.create_email_cannot, Toast.LENGTH_SHORT).show()
        }
        return ""
    }

    override fun initView(savedInstanceState: View?) {
        findViewById<ToolbarView>(R.id.toolbar).run {
            setToolbarLayoutBackGround(R.color.white)
            setToolbarRightBtnShow(true)
            setToolbarLeftResources(ThemeColors.getDrawable(this@CreateEmailActivity, R.drawable.ic_arrow_back_black_24dp))
            setToolbarLeftBackground(ThemeColors.getDrawable(this@CreateEmailActivity, R.drawable.ripple_cycle_black_20dp))
            setToolbarTitleColor(ThemeColors.getColor(this@CreateEmailActivity, R.color.black_242424))
            setToolbarTitle(R.string.scan_result_email)
            setOnToolbarClickListener(EmailToolbarClick(this@CreateEmailActivity))

        }

        // Focuses the address field and asks for the keyboard to stay visible when the screen
        // opens.
        findViewById<EditText>(R.id.et1).apply {
            setFocusable(true)
            setFocusableInTouchMode(true)
            requestFocus()
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun getResID(): Int {
        return R.layout.activity_create_email
    }

    override fun onEvent(event: EventInfo?) {

    }
}
