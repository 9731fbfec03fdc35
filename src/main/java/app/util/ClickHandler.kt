/*
 * Handles a view click in one of two ways, chosen by kind. For 0, it sets a shared boolean flag,
 * dismisses the dialog, logs an event and starts the main activity. For any other kind, it passes
 * the content-info view, the icon action and the clicked view to Ad.d. The first and second values
 * are cast to the types that branch expects.
 */
package app.util

import android.view.View
import app.analytics.EventLogger
import app.dialog.AppDialog
import com.cyveria.qrcode.App
import kotlin.jvm.internal.Ref
import net.pubnative.lite.sdk.models.Ad
import net.pubnative.lite.sdk.models.ContentInfoIconAction
import net.pubnative.lite.sdk.views.PNAPIContentInfoView

/**
 * 0: restart click on the camera failure dialog
 * any other kind: content info icon click
 */
class ClickHandler(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // These casts are unchecked, so a first or second value of the wrong type throws
                // ClassCastException when the click arrives.
                val positiveClicked = first as Ref.BooleanRef
                val dialog = second as AppDialog?
                positiveClicked.element = true
                // The dismiss comes after the flag is set, so any dismiss callback already sees it
                // as true.
                dialog?.dismiss()
                EventLogger.instance.logKey("camera_fail_restart ")
                App.instance.startMainActivity()
            }
            else -> {
                val contentInfo = first as PNAPIContentInfoView?
                val pnapiContentInfoIconAction = second as ContentInfoIconAction?
                Ad.d(contentInfo, pnapiContentInfoIconAction, view)
            }

        }
    }
}
