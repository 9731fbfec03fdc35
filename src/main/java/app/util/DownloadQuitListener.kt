/*
 * On dismissal, logs a download-quit event only if nothing sharing this Ref, such as
 * DownloadConfirmListener, has set it true.
 */
package app.util

import app.analytics.EventLogger
import app.dialog.AppDialog
import kotlin.jvm.internal.Ref

class DownloadQuitListener(private val confirmed: Ref.BooleanRef): DialogBuilder.DismissListener {
    override fun onDismiss(dialog: AppDialog) {
        if (!confirmed.element) {
            EventLogger.getInstance().logKey("webview_download_quit")
        }
    }
}
