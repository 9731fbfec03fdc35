/*
 * Builds vCard 3.0 text from a name field and a phone field, with ContactToolbarClick set as the
 * toolbar listener. getText validates the name through getName and checks the phone number,
 * blanking a rejected value after a Toast. appendField writes only non-empty values, so the result
 * may hold just the BEGIN, VERSION and END lines.
 */
package com.cyveria.qrcode.create

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import app.create.ContactToolbarClick
import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import com.cyveria.qrcode.view.ToolbarView
import theme.ThemeColors
import kotlin.text.Regex
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateContactActivity : BaseActivity() {

    /**
     * Returns the raw text, or "" after a Toast when the field is empty, in which case the N line
     * is omitted.
     */
    fun getName() :String {
        val name: String = findViewById<EditText>(R.id.et1).text.toString()
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.create_contacts_name_empty, Toast.LENGTH_SHORT).show()
            return ""
        }
        return name
    }

    /**
     * Escapes backslash, comma and semicolon with a backslash and turns each newline into the two
     * characters \n, as vCard values need; for example, a,b;c becomes a\,b\;c. Each field line
     * ends in a bare \n rather than CRLF.
     */
    fun appendField(builder: StringBuilder, name: String, value: String) {
        if (value.isNotEmpty()) {
            val formattedValue = value.replace(Regex("([\\\\,;])"), "\\\\$1").replace(Regex("\\n"), "\\\\n")
            builder.append(name).append(':').append(formattedValue).append('\n')
        }
    }
    fun getText(): String {
        val name = getName()

        var address = findViewById<EditText>(R.id.et2).text.toString()
        if (address.isNotEmpty()) {
            // Accepts an optional leading + followed by digits only: +123 passes, while 12-34 is
            // rejected and no TEL line is written.
            if (!Regex("\\+?[0-9]+").matches(address)) {
                Toast.makeText(this, R.string.create_number_not_digits, Toast.LENGTH_SHORT).show()
                address = ""
            } else if (address.contains(";")) {
                Toast.makeText(this, R.string.create_contacts_number_cannot, Toast.LENGTH_SHORT).show()
                address = ""
            }
        }

        val builder = StringBuilder(100).apply {
            append("BEGIN:VCARD\n")
            append("VERSION:3.0\n")
            appendField(this, "N", name)
            // These fields are passed as empty strings, so appendField writes nothing for them.
            // Only N and TEL can appear, and END:VCARD has no trailing newline.
            appendField(this, "ORG", "")
            appendField(this, "TITLE", "")
            appendField(this, "TEL", address)
            appendField(this, "URL", "")
            appendField(this, "EMAIL", "")
            appendField(this, "ADR", "")
            appendField(this, "NOTE", "")
            append("END:VCARD")
        }

        return builder.toString()
    }

    override fun initView(savedInstanceState: View?) {
        findViewById<ToolbarView>(R.id.toolbar).run {
            setToolbarLayoutBackGround(R.color.white)
            setToolbarRightBtnShow(true)
            setToolbarLeftResources(ThemeColors.getDrawable(this@CreateContactActivity, R.drawable.ic_arrow_back_black_24dp))
            setToolbarLeftBackground(ThemeColors.getDrawable(this@CreateContactActivity, R.drawable.ripple_cycle_black_20dp))
            setToolbarTitleColor(ThemeColors.getColor(this@CreateContactActivity, R.color.black_242424))
            setToolbarTitle(R.string.scan_result_contact)
            setOnToolbarClickListener(ContactToolbarClick(this@CreateContactActivity))

        }

        findViewById<EditText>(R.id.et1).apply {
            setFocusable(true)
            setFocusableInTouchMode(true)
            requestFocus()
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun getResID(): Int {
        return R.layout.activity_create_contact
    }

    override fun onEvent(event: EventInfo?) {

    }
}
