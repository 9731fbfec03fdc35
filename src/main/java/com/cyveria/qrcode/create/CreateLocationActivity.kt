/*
 * Reads a place name, a longitude and a latitude from three text fields and builds a geo: URI
 * string from them. The latitude and longitude getters read their field again on every access.
 * Each one checks the value against a signed decimal pattern and a range, shows a toast on failure
 * and then returns an empty string. The text getter calls these getters and may write "0" back
 * into an empty or invalid field, so reading text can change the form and show toasts. initView
 * styles the toolbar and passes this activity to LocationToolbarClick.
 */
package com.cyveria.qrcode.create

import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.Toast

import app.create.LocationToolbarClick
import app.ids.ResourceIds

import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import theme.ThemeColors
import com.cyveria.qrcode.view.ToolbarView

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateLocationActivity : BaseActivity() {
    /**
     * Both patterns accept an optional sign, digits and an optional fraction with digits after the
     * dot, such as "-12.5" or "+7", but not ".5", "5." or exponents. matches needs the whole
     * string to fit, so surrounding spaces fail.
     */
    val longitudeRegex = "[+-]?[0-9]+(?:\\.[0-9]+)?"
    val latitudeRegex = "[+-]?[0-9]+(?:\\.[0-9]+)?"

    /**
     * For input "95" the pattern passes but 95 > 90, so a toast is shown and "" is returned. The
     * bounds are inclusive, so "90" and "-90" are returned as typed.
     */
    val latitude: String
        get() {
            val editText3 = findViewById<View>(ResourceIds.et3) as EditText
            var latitude = editText3.text.toString()
            if (!latitude.matches(latitudeRegex.toRegex())) {
                Toast.makeText(
                    this@CreateLocationActivity,
                    "Latitude is not a correct value.", Toast.LENGTH_SHORT
                ).show()
                latitude = ""
            } else {
                val l = latitude.toDouble()
                if (l < -90 || l > 90) {
                    Toast.makeText(
                        this@CreateLocationActivity,
                        "Latitude must be in [-90:90]", Toast.LENGTH_SHORT
                    ).show()
                    latitude = ""
                }
            }
            return latitude
        }

    /**
     * Same steps as latitude, but reads et2 and uses the inclusive bounds -180 to 180, so "-180"
     * passes and "180.5" is cleared.
     */
    val longitude: String
        get() {
            val editText2 = findViewById<View>(ResourceIds.et2) as EditText
            var longitude = editText2.text.toString()
            if (!longitude.matches(longitudeRegex.toRegex())) {
                Toast.makeText(
                    this@CreateLocationActivity,
                    "Longitude is not a correct value.", Toast.LENGTH_SHORT
                ).show()
                longitude = ""
            } else {
                val l = longitude.toDouble()
                if (l < -180 || l > 180) {
                    Toast.makeText(
                        this@CreateLocationActivity,
                        "Longitude must be in [-180:180]", Toast.LENGTH_SHORT
                    ).show()
                    longitude = ""
                }
            }
            return longitude
        }


    override fun getResID(): Int {
        return R.layout.activity_create_location
    }

    override fun onEvent(eventInfo: EventInfo) {
    }

    fun getLocation() {
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager
        val providers = lm.allProviders
    }

    /**
     * For example, name "A&B", latitude 10 and longitude 20 give "geo:10,20?q=A%26B". With no name
     * the "?q=" part is dropped. With a name, an empty or invalid coordinate is set to 0 first;
     * without one, invalid coordinates give empty parts, as in "geo:,".
     */
    val text: String
        get() {
            val name =
                findViewById<View>(ResourceIds.et1) as EditText
            var name1 = name.text.toString()
            // Only "&" is escaped, so "A&B" becomes "A%26B" and the ampersand cannot split the
            // query. All other characters go in as typed.
            name1 = name1.replace("&", "%26")
            // Each isEmpty check runs a getter, so an invalid value shows its toast here before
            // its field is overwritten with "0".
            if (name1.isNotEmpty()) {
                if (longitude.isEmpty()) {
                    val editText2 = findViewById<View>(ResourceIds.et2) as EditText
                    editText2.setText("0")
                }
                if (latitude.isEmpty()) {
                    val editText3 = findViewById<View>(ResourceIds.et3) as EditText
                    editText3.setText("0")
                }
            }
            // The getters run again after the zero fill, so a field just set to "0" now reads back
            // as "0". Latitude comes first in the URI, matching the geo: form lat,lng.
            val lat = latitude
            val lng = longitude
            var data = "geo:$lat,$lng"
            if (name1.isNotEmpty()) {
                data = "$data?q=$name1"
            }
            return data
        }

    /**
     * Styles the toolbar in the same way as the other create screens, sets the geo title, then
     * calls getLocation.
     */
    override fun initView(view: View?) {
        val toolbarView = findViewById<View>(ResourceIds.toolbar) as ToolbarView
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
        toolbarView.setToolbarTitle(R.string.scan_result_geo)
        toolbarView.setOnToolbarClickListener(LocationToolbarClick(this))
        getLocation()
    }
}
