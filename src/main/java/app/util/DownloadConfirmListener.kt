/*
 * Sets the shared confirmed flag first, so a DownloadQuitListener holding the same Ref skips its
 * quit event, then opens url and logs.
 */
package app.util

import android.app.Activity
import app.analytics.EventLogger
import app.dialog.AppDialog
import kotlin.jvm.internal.Ref

class DownloadConfirmListener(private val confirmed: Ref.BooleanRef, private val activity: Activity, private val url: String?): DialogBuilder.ButtonListener {
    override fun onClick(dialog: AppDialog) {
        confirmed.element = true
        AppDialogs.openLink(activity, url)
        EventLogger.getInstance().logKey("webview_download_browser")
    }
}
