package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

/** Opens a folder or file that the user picked in the system picker. */
object DownloadDirectoryUtils {
    fun onDirectorySelected(activity: Activity, uri: Uri) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: ActivityNotFoundException) {
            Log.e("DownloadDirectoryUtils", "no app opens $uri")
        }
    }
}
