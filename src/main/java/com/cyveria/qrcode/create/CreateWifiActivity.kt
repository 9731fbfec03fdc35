/*
 * Builds a Wi-Fi network QR payload from a form with an SSID, a password, a security type and a
 * hidden switch. initView styles the toolbar, fills the security spinner from the WifiSpinner
 * string array and attaches listeners. The spinner listener receives the activity, and the switch
 * listener receives the shared hiddens holder. The text getter then assembles the WIFI: string
 * from getSsid, getEscapedField and that holder, so it reflects whatever the widgets and listeners
 * have set at the moment it is read.
 */
package com.cyveria.qrcode.create

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.create.WifiCheckedListener
import app.create.WifiSecurityListener
import app.create.WifiToolbarListener
import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import kotlin.jvm.internal.Ref
import android.widget.CompoundButton
import android.widget.Spinner
import com.cyveria.qrcode.view.ToolbarView
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateWifiActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Public and mutable. It is read only by text, where an empty password replaces it with
     * nopass.
     */
    var securityType: String = "WPA"
    private val toolbar get() = findViewById<ToolbarView>(R.id.toolbar)!!
    private val et1 get() = findViewById<EditText>(R.id.et1)!!
    private val et2 get() = findViewById<EditText>(R.id.et2)!!
    private val spinner_wpa get() = findViewById<Spinner>(R.id.spinner_wpa)!!
    private val wifi_tog get() = findViewById<CompoundButton>(R.id.wifi_tog)!!
    /**
     * A mutable Boolean box handed to WifiCheckedListener. text reads its element, which starts
     * false.
     */
    private val hiddens = Ref.BooleanRef()
    override fun getResID(): Int {
        return R.layout.activity_create_wifi
    }

    override fun onEvent(info: EventInfo?) {
    }

    override fun initView(view: View?) {
        toolbar.setToolbarLayoutBackGround(R.color.white)
        toolbar.setToolbarRightBtnShow(true)
        toolbar.setToolbarLeftResources(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp))
        toolbar.setToolbarLeftBackground(ContextCompat.getDrawable(this, R.drawable.ripple_cycle_black_20dp))

        toolbar.setToolbarTitleColor(ContextCompat.getColor(this, R.color.black_242424))

        toolbar.setToolbarTitle(R.string.scan_result_wifi)
        toolbar.setOnToolbarClickListener(WifiToolbarListener(this))

        et1.isFocusable = true
        et1.isFocusableInTouchMode = true
        et1.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        val validSecurityTypes = resources.getStringArray(R.array.WifiSpinner)
        val adapter = ArrayAdapter(
            this,
            com.google.android.material.R.layout.support_simple_spinner_dropdown_item, validSecurityTypes
        )
        spinner_wpa.adapter = adapter
        spinner_wpa.setOnItemSelectedListener(WifiSecurityListener(this))
        wifi_tog.setOnCheckedChangeListener(WifiCheckedListener(hiddens))
    }

    /**
     * Returns "" after a toast when the field is empty, or when getEscapedField rejects the value.
     * Otherwise it returns the escaped SSID, quoted when it is all hex digits, so CAFE becomes
     * "CAFE".
     */
    fun getSsid(): String {
        if (TextUtils.isEmpty(et1.text.toString())) {
            Toast.makeText(
                this@CreateWifiActivity,
                R.string.create_wifi_ssid_empty,
                Toast.LENGTH_SHORT
            ).show()
            return ""
        }

        val ssid = getEscapedField("SSID", et1)
        if (!TextUtils.isEmpty(ssid)) {
            // A hex-only SSID is quoted so it is not read as raw hex
            if (ssid.matches(("[0-9A-Fa-f]+").toRegex()) &&
                (ssid[0] != '"' || ssid[ssid.length - 1] != '"')
            ) {
                return "\"" + ssid + '"'
            }
        }
        return ssid
    }

    /**
     * Adds nothing for a null or empty value, so optional fields drop out of the payload entirely.
     */
    fun appendField(builder: StringBuilder, prefix: String, value: String?) {
        if (value != null && value.isNotEmpty()) {
            builder.append(prefix)
            builder.append(value)
            builder.append(';')
        }
    }

    /**
     * Returns "" for an empty field, or after a toast for one containing a newline. Otherwise a
     * backslash is put before each backslash, colon or semicolon, so a;b:c becomes a\;b\:c.
     */
    fun getEscapedField(label: String, editText: EditText): String {
        val value = editText.text.toString()
        if (TextUtils.isEmpty(value))
            return ""
        else if (value.contains("\n")) {
            Toast.makeText(
                this,
                "$label field must not contain \\n characters.",
                Toast.LENGTH_SHORT
            ).show()
            return ""
        }
        // Escape backslash, colon and semicolon for the WIFI: format
        return value.replace("([\\\\:;])".toRegex(), "\\\\$1")
    }

    /**
     * Example: SSID Home, password p:w, WPA and hidden on give WIFI:S:Home;T:WPA;P:p\:w;H:true;;
     * while an empty password drops both T: and P:. S: is always written, even when getSsid
     * returned empty.
     */
    val text: String
        get() {
            val ssids = getSsid()
            val password = getEscapedField("Password", et2)
            var type = securityType

            val hidden: Boolean = hiddens.element
            if (TextUtils.isEmpty(password)) {
                type = "nopass"
            }

            // 生成Wifi码格式：WIFI:S:<SSID>;T:<加密类型>;P:<密码>;;
            val builder = StringBuilder(100)
            builder.append("WIFI:")
            builder.append("S:").append(ssids).append(';')
            if (type.isNotEmpty() && "nopass" != type) {
                appendField(builder, "T:", type)
            }
            appendField(builder, "P:", password)
            if (hidden) {
                appendField(builder, "H:", "true")
            }
            // This extra semicolon closes the record and produces the trailing ;; of the format.
            builder.append(';')
            return builder.toString()
        }
}
