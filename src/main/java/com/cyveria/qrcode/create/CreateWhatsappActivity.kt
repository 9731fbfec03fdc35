/*
 * Sets up the screen for entering a WhatsApp phone number. initView styles the toolbar, gives
 * toolbar clicks to WhatsappToolbarListener, links the country picker to the number field and
 * preselects a country. setPhoneNum fills the same two widgets from a full number, using
 * libphonenumber to pick the country and strip the dialing prefix. Both need the layout from
 * getResID to be in place, because the view getters look the widgets up on every access.
 */
package com.cyveria.qrcode.create

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.create.WhatsappToolbarListener
import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import android.widget.EditText
import com.cyveria.qrcode.view.ToolbarView
import com.hbb20.CountryCodePicker
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateWhatsappActivity : BaseActivity() {

    var phoneNumber: String = ""
    /**
     * Each getter calls findViewById on every access. toolbar and et1 throw if the view is
     * missing, while ccp stays nullable, so the ccp calls below are skipped when it is absent.
     */
    private val toolbar get() = findViewById<ToolbarView>(R.id.toolbar)!!
    private val et1 get() = findViewById<EditText>(R.id.et1)!!
    private val ccp get() = findViewById<CountryCodePicker>(R.id.ccp)
    override fun getResID(): Int {
        return R.layout.activity_create_whatsapp
    }

    override fun onEvent(info: EventInfo?) {
    }

    override fun initView(view: View?) {
        toolbar.setToolbarLayoutBackGround(R.color.white)
        toolbar.setToolbarRightBtnShow(true)
        toolbar.setToolbarLeftResources(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp))
        toolbar.setToolbarLeftBackground(ContextCompat.getDrawable(this, R.drawable.ripple_cycle_black_20dp))
        toolbar.setToolbarTitleColor(ContextCompat.getColor(this, R.color.black_242424))
        toolbar.setToolbarTitle(R.string.scan_result_whatsapp)
        toolbar.setOnToolbarClickListener(WhatsappToolbarListener(this))

        // Registers et1 with the picker as its carrier number field, so the picker works on what
        // is typed there.
        ccp?.registerCarrierNumberEditText(et1)

        et1.isFocusable = true
        et1.isFocusableInTouchMode = true
        et1.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        // Prefer the SIM country, then the locale country, then US
        val country = Locale.getDefault().country
        val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val sim = tm.simCountryIso
        // simCountryIso is empty when no SIM country is known, and a locale may carry no country;
        // the two isEmpty checks handle these cases.
        if (TextUtils.isEmpty(sim)) {
            if (TextUtils.isEmpty(country)) {
                ccp?.setCountryForNameCode("US")
            } else {
                ccp?.setCountryForNameCode(country)
            }
        } else {
            ccp?.setCountryForNameCode(sim)
        }
    }

    fun setPhoneNum(phoneNum: String) {
        val phoneUtil = PhoneNumberUtil.createInstance(applicationContext)
        var countryCode = ""
        var swissNumberStr = ""
        var countryIso = ""
        try {
            // With an empty default region, libphonenumber can parse only numbers written in
            // international form with a leading plus. Other input throws NumberParseException and
            // ends in the first catch.
            val swissNumberProto = phoneUtil.parse(phoneNum, "")

            Toast.makeText(this, swissNumberProto.toString(), Toast.LENGTH_SHORT).show()

            swissNumberStr = swissNumberProto.toString()
            countryCode = swissNumberProto.countryCode.toString()
            // Maps the calling code to a two-letter region, for example 44 to GB, which then moves
            // the picker.
            val regionCode = phoneUtil.getRegionCodeForCountryCode(swissNumberProto.countryCode)
            countryIso = "" + regionCode

            if (!TextUtils.isEmpty(regionCode)) {
                ccp?.setCountryForNameCode(regionCode)
            }
            // Strip the "+<country code>" prefix from the number shown in the field
            val pureNum = if (("+" + swissNumberProto.countryCode).isNotEmpty() &&
                    phoneNum.startsWith(("+" + swissNumberProto.countryCode))
            ) {
                // Example: "+441234567890" has country code 44, so the 3-character prefix "+44" is
                // cut and the field shows "1234567890". Input without that exact prefix is shown
                // as given.
                phoneNum.substring(("+" + swissNumberProto.countryCode).length)
            } else {
                phoneNum
            }

            et1?.setText(pureNum)
        } catch (e: NumberParseException) {
            System.err.println("NumberParseException was thrown: $e")
            // When parse itself throws, the three strings are still empty, so the field receives
            // phoneNum unchanged.
            et1?.setText("" + swissNumberStr + countryCode + countryIso + phoneNum)
        } catch (e: Exception) {
            et1?.setText("" + swissNumberStr + countryCode + countryIso + phoneNum)
        }
    }
}
