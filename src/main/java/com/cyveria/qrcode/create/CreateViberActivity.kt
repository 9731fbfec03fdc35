/*
 * Sets up the Viber entry screen and ties its phone field to a CountryCodePicker. initView styles
 * the toolbar and passes this activity to ViberToolbarListener. It registers et1 with the picker,
 * focuses et1 and holds the keyboard open. It then preselects the picker's country: it uses the
 * SIM's country code and falls back to the device locale's country when the SIM reports none. The
 * text property starts empty and nothing in this class writes it.
 */
package com.cyveria.qrcode.create

import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import app.create.ViberToolbarListener
import app.ids.ResourceIds

import com.hbb20.CountryCodePicker
import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import theme.ThemeColors
import com.cyveria.qrcode.view.ToolbarView

import java.util.Locale

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateViberActivity : BaseActivity() {
    var text = ""

    override fun getResID(): Int {
        return R.layout.activity_create_vlber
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
        toolbarView.setToolbarTitle(R.string.scan_result_viber)
        toolbarView.setOnToolbarClickListener(ViberToolbarListener(this))
        // The cast is to a nullable type, so a layout without a ccp view yields null rather than a
        // crash. Every later picker step is then skipped.
        val mCountryCodePicker =
            findViewById<View>(ResourceIds.ccp) as CountryCodePicker?
        if (mCountryCodePicker != null) {
            // Registering et1 makes the picker treat it as the carrier number field for the
            // selected country.
            mCountryCodePicker.registerCarrierNumberEditText(editText1)
        }
        editText1.isFocusable = true
        editText1.isFocusableInTouchMode = true
        editText1.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        // Locale.country is a two-letter region code such as "US", and it can be empty for a
        // locale with no region.
        val countryCodeName = Locale.getDefault().country
        val telephonyManager =
            application.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // simCountryIso gives a lowercase two-letter code from the SIM, or an empty value when
        // none is known.
        val simCountry = telephonyManager.simCountryIso
        // TextUtils.isEmpty covers both null and "". For example, SIM "de" wins over locale "US",
        // and with no SIM code "US" is used instead.
        if (TextUtils.isEmpty(simCountry)) {
            if (mCountryCodePicker != null) {
                mCountryCodePicker.setCountryForNameCode(countryCodeName)
            }
        } else {
            if (mCountryCodePicker != null) {
                mCountryCodePicker.setCountryForNameCode(simCountry)
            }
        }
    }

}
