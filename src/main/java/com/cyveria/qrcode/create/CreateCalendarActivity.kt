/*
 * Builds an iCalendar VEVENT text from the form fields and passes it as a QR-code Result to
 * ImageSaver.openResultPage when the button is tapped. getText reads the name, whole-day flag,
 * location and description views. It shows a Toast for each problem it finds and keeps building.
 * The event times come from the clock at build time, not from the form.
 */
package com.cyveria.qrcode.create

import android.text.format.DateFormat
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import app.util.ImageSaver
import com.cyveria.qrcode.base.BaseActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.cyveria.qrcode.utils.EventBus.EventInfo
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateCalendarActivity : BaseActivity() {
    /**
     * Each property line ends in CRLF, as iCalendar expects. SUMMARY is added only for a non-empty
     * name with no newlines; otherwise it is left out after a Toast.
     */
    fun getText(): String {
        val name = (findViewById<View>(R.id.et1) as EditText).text.toString()
        var event = ""
        if (name.isEmpty()) {
            Toast.makeText(this, "Event name must be at least 1 character.", Toast.LENGTH_SHORT).show()
        } else if (!name.contains("\n")) {
            event += "SUMMARY:$name\r\n"
        } else {
            Toast.makeText(this, "Event name should not contain \\n characters.", Toast.LENGTH_SHORT).show()
        }
        var startTimeString = ""
        // The event counts as whole-day only when the field text is exactly "true"; any other
        // text, including "True" or an empty field, takes the timed branch.
        val isWholeDay = (findViewById<View>(R.id.et4) as EditText).text.toString() == "true"

        // Both branches end 100,000 ms (100 s) after the start. Whole-day uses dates only: at
        // 23:59:00, DTSTART is today and DTEND is the next day, since +100 s crosses midnight;
        // earlier in the day both dates match.
        startTimeString += if (isWholeDay) {
            val startTime = System.currentTimeMillis()
            val endTime = System.currentTimeMillis()
            val duration = 100000L
            if (startTime > endTime + duration) {
                Toast.makeText(this, "End date cannot be before start date.", Toast.LENGTH_SHORT).show()
            }
            "DTSTART;VALUE=DATE:${DateFormat.format("yyyyMMdd", System.currentTimeMillis())}\r\n" +
                    "DTEND;VALUE=DATE:${DateFormat.format("yyyyMMdd", System.currentTimeMillis() + duration)}\r\n"

        } else {
            "DTSTART:${DateFormat.format("yyyyMMdd'T'HHmmss", System.currentTimeMillis())}\r\n" +
                    "DTEND:${DateFormat.format("yyyyMMdd'T'HHmmss", System.currentTimeMillis() + 100000)}\r\n"
        }
        var location = ""
        location +=  (findViewById<View>(R.id.et5) as EditText).text.toString()
        var locationString = ""

        // For location and description, a newline only triggers a Toast; the line is still
        // appended.
        if(!location.isEmpty()) {
            if (location.contains("\n")) {
                Toast.makeText(this, "Location should not contain \\n characters.", Toast.LENGTH_SHORT).show()
            }
            locationString += "LOCATION:$location\r\n"
        }
        val desciption = (findViewById<View>(R.id.et6) as EditText).text.toString()
        var descriptionString = ""

        if(!desciption.isEmpty()) {
            if (desciption.contains("\n")) {
                Toast.makeText(this, "Description should not contain \\n characters.", Toast.LENGTH_SHORT).show()
            }
            descriptionString += "DESCRIPTION:$desciption\r\n"
        }
        return "BEGIN:VEVENT\r\n$event$startTimeString$locationString$descriptionString" + "END:VEVENT\r\n"
    }

    override fun initView(savedInstanceState: View?) {

        (findViewById<Button>(R.id.bt1)).setOnClickListener {
            // getText() runs at click time, so the code reflects the fields as they are when tapped.
            ImageSaver.openResultPage(this, Result(getText(), null, null, BarcodeFormat.QR_CODE, System.currentTimeMillis()), "Calendar", null)
        }
    }

    companion object {
        const val defaultValue = 0
    }

    override fun getResID(): Int {
        return R.layout.activity_create_calendar

    }

    override fun onEvent(event: EventInfo?) {

    }
}
