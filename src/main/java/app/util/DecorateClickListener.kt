/*
 * Passes a fixed package id to AppNavigator.openAppPage, logs a key chosen by the click's source,
 * then dismisses the optional dialog.
 */
package app.util

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.analytics.EventLogger
import app.navigation.AppNavigator
import com.cyveria.qrcode.view.CustomDialog

class DecorateClickListener(private val activity: Activity, private val source: String?, private val dialog: CustomDialog?): View.OnClickListener {
    override fun onClick(v: View?) {
        AppNavigator.openAppPage(activity, "qrcodegenerator.qrcreator.qrmaker.createqrcode")
        // TextUtils.equals treats a null source as unequal, so null or any other source logs the
        // create-result key.
        if (TextUtils.equals(source, "scanner_viewcode")) {
            EventLogger.getInstance().logKey("view_decorate_win_click")
        } else {
            EventLogger.getInstance().logKey("create_result_decorate_win_click")
        }
        dialog?.dismiss()
    }
}
