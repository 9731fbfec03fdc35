/*
 * Decodes a barcode from a picture URI and sends the user to a result screen or a crop screen. run
 * sizes QrCodes to the screen, loads the bitmap within those limits and passes its luminance data
 * to a MultiFormatReader set up for one-dimensional, QR, data, Aztec and PDF417 formats. Up to
 * four decode attempts run in a fixed order and stop at the first that gives a result. Decoded
 * text opens ResultActivity; otherwise CropScanActivity opens with the same URI, and run ends by
 * posting 1004.
 */
package app.ui.listener2

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.view.WindowManager
import app.analytics.EventLogger
import app.formats.FormatLists
import app.util.QrCodes
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.Result
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.cyveria.qrcode.App
import com.cyveria.qrcode.activity.CropScanActivity
import com.cyveria.qrcode.activity.ResultActivity
import com.cyveria.qrcode.fragment.ScanFragment
import com.cyveria.qrcode.utils.EventBus.EventUtils
import state.AdState
import java.util.Vector

class GalleryDecodeTask(private val fragment: ScanFragment, private val uri: Uri) : Runnable {
    override fun run() {
        val display =  (App.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        // These limits go into shared QrCodes fields, which are read back as widthDP and heightDP
        // for loadBitmap below.
        QrCodes.maxHeight = App.instance.resources.displayMetrics.heightPixels
        QrCodes.maxWidth = width
        val picturePath: String = uri.toString()

        var rawResult: Result? = null
        val hints = java.util.HashMap<DecodeHintType, Any>()
        val formats = Vector<BarcodeFormat>()
        formats.addAll(FormatLists.ONE_D_FORMATS)
        formats.addAll(FormatLists.QR_FORMATS)
        formats.addAll(FormatLists.DATA_FORMATS)
        formats.addAll(FormatLists.AZTEC_FORMATS)
        formats.addAll(FormatLists.PDF417_FORMATS)
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8")
        // TRY_HARDER makes each attempt slower but more thorough, and up to four attempts run on
        // the same image.
        hints.put(DecodeHintType.TRY_HARDER, true)
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats)
        val widthDP = QrCodes.maxWidth
        val heightDP = QrCodes.maxHeight
        try {
            val reader = MultiFormatReader()
            reader.setHints(hints)
            val bitmap = QrCodes.loadBitmap(picturePath, widthDP, heightDP)
            val source: LuminanceSource? = QrCodes.toLuminanceSource(bitmap)
            if (source != null) {
                // Fall back to inverted, global-histogram and rotated decoding when the plain attempt fails
                var thrownException = false
                try {
                    rawResult = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
                } catch (re: Exception) {
                    thrownException = true
                }

                if (thrownException) {
                    try {
                        // The inverted attempt covers light codes on a dark background.
                        rawResult = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source.invert())))
                        thrownException = false
                    } catch (re: Exception) {
                        thrownException = true
                    }

                }
                if (thrownException) {
                    try {
                        rawResult = reader.decodeWithState(BinaryBitmap(GlobalHistogramBinarizer(source)))
                        thrownException = false
                    } catch (re: Exception) {
                        thrownException = true
                    }

                }
                // Rotation is tried last and only when the source supports it. If it fails, the
                // error is ignored and rawResult stays null.
                if (thrownException && source.isRotateSupported) {
                    try {
                        rawResult = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source.rotateCounterClockwise())))
                    } catch (re: Exception) {
                    }

                }
                reader.reset()
            }
        } catch (e: Exception) {
            // Failures in loading or converting the bitmap land here and leave rawResult null,
            // which leads to the crop screen.
            e.message
        }
        // A result with null text is handled the same as no result.
        if (rawResult != null && rawResult.text != null) {
            // If the fragment is detached or its activity is finishing, nothing is started, but
            // the event below is still posted.
            val finishing = fragment.activity == null || fragment.activity!!.isFinishing
            if (!finishing) {
                val h2 = AdState.toHistory(rawResult)
                try {
                    val resultIntent = Intent(App.instance, ResultActivity::class.java)
                    resultIntent.putExtra("history", h2)
                    resultIntent.putExtra("scan_result", true)
                    resultIntent.putExtra("from", "gallery")
                    // If building or starting this intent throws, the catch builds it again
                    // without the history extra and starts it.
                    fragment.startActivityForResult(resultIntent, 3)
                } catch (e: Exception) {
                    val resultIntent = Intent(App.instance, ResultActivity::class.java)
                    resultIntent.putExtra("scan_result", true)
                    resultIntent.putExtra("from", "gallery")
                    fragment.startActivityForResult(resultIntent, 3)
                }

                // If the retry inside the catch throws, run exits before this log and before the
                // post below.
                EventLogger.instance.logKey("scan_page_gallery_parse_OK")
            }
        } else {
            val showF = fragment.activity == null || fragment.activity!!.isFinishing
            if (!showF) {
                val intent = Intent(App.instance, CropScanActivity::class.java)
                intent.data = uri
                fragment.startActivity(intent)
            }
        }
        EventUtils.post(1004)
    }
}
