/*
 * Builds and posts a download's status notifications on one channel. createNotificationChannel
 * registers that channel at low importance on API 26 and later, and it has to run before anything
 * is posted there. buildNotification turns a progress value into a paused, failed or in-progress
 * notification and hands it back for the caller to post. notifyCompleted posts the finished
 * notification itself under id 1, and tapping it reopens the web screen with the file path. All of
 * them go through one builder that sets the icon, the fileName title and a status line.
 */
package utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

/**
 * The download's notification (id 1 in the web screen): progress 0..99, paused (-1), failed (-2),
 * and done, which reopens the web screen with the file's path in the "open" extra.
 */
class DownloadNotificationHelper(private val context: Context) {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    var lastNotifyTime = 0L
    /**
     * Read each time a notification is built, so set it before building one.
     */
    var fileName: String? = null
    var downloadUrl: String? = null

    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL, context.getString(R.string.download), NotificationManager.IMPORTANCE_LOW))
        }
    }

    /**
     * state is a string resource id used as the text line. setOnlyAlertOnce keeps repeated
     * progress updates under the same id from sounding again.
     */
    private fun builder(state: Int) = NotificationCompat.Builder(context, CHANNEL)
        .setSmallIcon(R.drawable.open_web_down)
        .setContentTitle(fileName)
        .setContentText(context.getString(state))
        .setOnlyAlertOnce(true)

    /**
     * Any value other than -1 and -2 counts as a percent of 100 and makes the notification
     * ongoing. For example, 42 shows a bar at 42 of 100. Paused and failed notifications are not
     * ongoing.
     */
    fun buildNotification(progress: Int): Notification = when (progress) {
        -1 -> builder(R.string.paused).build()
        -2 -> builder(R.string.failed).build()
        else -> builder(R.string.downloading).setProgress(100, progress, false).setOngoing(true).build()
    }

    fun notifyCompleted(path: String) {
        val intent = Intent().setClassName(context, "com.cyveria.qrcode.activity.OpenWebActivity")
            .putExtra("open", path).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each completion
        // replaces the earlier path extra. Newer platform releases require the mutability flag.
        val pending = PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Replaces any notification already shown under id 1. Auto-cancel removes it once tapped.
        notificationManager.notify(1, builder(R.string.success).setContentIntent(pending).setAutoCancel(true).build())
    }

    companion object {
        const val CHANNEL = "download"
    }
}
