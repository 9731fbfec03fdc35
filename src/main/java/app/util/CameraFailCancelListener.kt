/*
 * Logs a camera-failure cancel event on dismissal unless the shared confirmed flag was already set
 * true.
 */
package app.util

import app.analytics.EventLogger
import app.dialog.AppDialog
import kotlin.jvm.internal.Ref

class CameraFailCancelListener(private val confirmed: Ref.BooleanRef): DialogBuilder.DismissListener {
    override fun onDismiss(dialog: AppDialog) {
        if (!confirmed.element) {
            EventLogger.getInstance().logKey("camera_fail_cancel ")
        }
    }
}
