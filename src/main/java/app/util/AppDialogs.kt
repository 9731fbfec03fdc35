/*
 * Builds the app's link, feedback and update dialogs on top of DialogBuilder. Each dialog method
 * configures a DialogBuilder and calls build() before wiring its buttons, because those click
 * listeners need the built AppDialog to close it. Shown and dismiss events come back through
 * DialogBuilder's InputListener and DismissListener. They become FeedbackCallback calls, analytics
 * keys or, for a forced update, finishing the main activity. openLink is also reached from
 * DownloadConfirmListener.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.analytics.EventLogger
import app.dialog.AppDialog
import app.ui.listener.CreateResultClickListener
import com.cyveria.qrcode.activity.MainUpdateCallback
import com.cyveria.qrcode.App
import com.cyveria.qrcode.activity.MainActivity
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R
import src.storage.LocalDataSourceImpl

object AppDialogs {

    /**
     * A null url does nothing. Otherwise Uri.parse(url) is handed to ACTION_VIEW, and if no
     * installed app can handle it, a one-button dialog titled with the app name is shown instead
     * of the exception escaping.
     */
    fun openLink(activity: Activity, url: String?) {
        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                // FLAG_ACTIVITY_NEW_DOCUMENT opens the target as its own entry in recents rather
                // than inside this activity's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val builder = DialogBuilder.Builder(activity)
                builder.setTitle(R.string.app_name, null)
                builder.setMessage(R.string.msg_intent_failed)
                builder.setPositiveButton(android.R.string.ok, null, true, null)
                builder.config.build()
            }
        }
    }
    
    /**
     * Reports the feedback dialog's life: onShown when it appears, then onChanged or onCancelled
     * when it is dismissed.
     */
    interface FeedbackCallback {
        fun onChanged()
        fun onCancelled()
        fun onShown()
    }

    /**
     * A null context shows nothing. The local sent flag is captured by both the send button and
     * the dismiss listener, so dismissing after Send reports onChanged and any other dismissal
     * reports onCancelled.
     */
    @SuppressLint("InflateParams")
    fun showFeedbackDialog(context: Context?, title: String?, callback: FeedbackCallback?) {
        if (context != null) {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null, false)
            val titleText = view.findViewById<TextView>(R.id.feedback_title)!!
            val sendBtn = view.findViewById<TextView>(R.id.feedback_send)!!
            val cancelBtn = view.findViewById<TextView>(R.id.feedback_cancel)!!
            val content = view.findViewById<EditText>(R.id.feedback_edit)!!
            if (title != null) {
                titleText.text = title
            }
            
            var sent = false
            val builder = DialogBuilder()
            builder.context = context
            builder.hasCustomView = true
            builder.customView = view
            builder.customViewRes = null
            builder.wrapCustomView = true
            builder.hasInput = true
            builder.inputListener = object : DialogBuilder.InputListener {
                override fun onShow(dialog: AppDialog) {
                    callback?.onShown()
                }
            }
            builder.hasDismissListener = true
            builder.dismissListener = object : DialogBuilder.DismissListener {
                override fun onDismiss(dialog: AppDialog) {
                    if (!sent) {
                        callback?.onCancelled()
                    } else {
                        callback?.onChanged()
                    }
                }
            }
            
            // Built before the buttons are wired because the send listener closes this dialog;
            // build() may return null, hence the safe call below.
            val dialog = builder.build()
            
            sendBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Set before the text check, so even an empty submission makes the later
                    // dismiss report onChanged.
                    sent = true
                    val contentText = content.text.toString()
                    if (!TextUtils.isEmpty(contentText)) {
                        if (context != null) {
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "text/plain"
                            intent.putExtra(
                                Intent.EXTRA_EMAIL,
                                arrayOf("feedback@mailbox.example")
                            )
                            intent.putExtra(Intent.EXTRA_SUBJECT, "QR Scanner Feedback_1.02.05.0809")
                            // The body is the typed text, then brand, model, SDK level and current
                            // locale joined with underscores, e.g. the text followed by
                            // "Brand_Model_33_en_US".
                            intent.putExtra(
                                Intent.EXTRA_TEXT,
                                contentText + "\n\n" + "\n" + Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT + "_" + App.instance.resources.configuration.locale
                            )
                            // A specific mail package is tried first; if starting it throws, the
                            // package is cleared and a chooser over all ACTION_SEND handlers is
                            // started instead.
                            try {
                                intent.setPackage("com.google.android.gm")
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                intent.setPackage(null)
                                context.startActivity(Intent.createChooser(intent, ""))
                            }
                        }
                    } else {
                        // Empty text sends nothing and only shows this toast before the dialog
                        // closes.
                        UiHelpers.showToast(R.string.toast_feedback_done)
                    }
                    // Dismissing fires the dismiss listener above, which reads sent.
                    dialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }
            })
            cancelBtn.setOnClickListener(CreateResultClickListener(dialog, 1))
        }
    }
    
    /**
     * Has no members; showUpdateDialog casts it to MainUpdateCallback to reach the owning
     * activity.
     */
    interface UpdateCallback {}

    /**
     * Type 1 marks a forced update: the later button is hidden, touches outside do not cancel, and
     * dismissal shows a toast and finishes the main activity. Title, content and button texts
     * replace the layout's defaults only when non-empty.
     */
    @SuppressLint("InflateParams")
    fun showUpdateDialog(activity: Activity, type: Long, title: String?, content: String?, update: String?, callback: UpdateCallback?, ch: String?) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null, false)
        
        val updateBtn = view.findViewById<TextView>(R.id.update)!!
        val titleText = view.findViewById<TextView>(R.id.update_title)!!
        val contentText = view.findViewById<TextView>(R.id.update_content)!!
        val later = view.findViewById<View>(R.id.later)!!
        
        if (title != null && !TextUtils.isEmpty(title)) {
            titleText.text = title
        }
        if (content != null && !TextUtils.isEmpty(content)) {
            contentText.text = content
        }
        if (update != null && !TextUtils.isEmpty(update)) {
            updateBtn.text = update
        }
        if (type == 1L && later != null) {
            later.visibility = View.GONE
        }
        
        val builder = DialogBuilder()
        builder.context = activity
        builder.hasCustomView = true
        builder.customView = view
        builder.customViewRes = null
        builder.wrapCustomView = true
        builder.hasInput = true
        builder.inputListener = object : DialogBuilder.InputListener {
            override fun onShow(dialog: AppDialog) {
                EventLogger.getInstance().logKey("update_dialog_show")
            }
        }
        builder.hasDismissListener = true
        builder.dismissListener = object : DialogBuilder.DismissListener {
            override fun onDismiss(dialog: AppDialog) {
                dialog.dismiss()
                if (type == 1L) {
                    UiHelpers.showToast(R.string.update_toast)
                    if (callback != null) {
                        // the callback holds the main activity, which is closed on a forced update
                        val activity = (callback as MainUpdateCallback).owner as MainActivity
                        activity.finish()
                    }
                }
            }
        }
        builder.canceledOnTouchOutside = type != 1L
        
        val dialog = builder.build()
        // Written on every call after building, whatever the user then chooses.
        LocalDataSourceImpl.getInstance().putLong("last_promoted", System.currentTimeMillis())
        
        updateBtn.setOnClickListener(UpdateClickListener(activity, ch))
        later.setOnClickListener(ActionClickListener(dialog, 0))
    }
}
