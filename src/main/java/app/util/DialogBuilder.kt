/*
 * Collects dialog settings in mutable fields and turns them into a shown AppDialog. The nested
 * Builder writes into the DialogBuilder held in its config field and looks up string resources as
 * each setter is called. build() then applies each enabled part in a fixed order: title, message,
 * custom view, positive and negative buttons, dismiss, show and cancel hooks, and the cancel
 * flags, and it shows the dialog last. A part is applied only when its has-flag is set, so a text
 * or listener set on its own has no effect.
 */
package app.util

import android.content.Context
import android.text.Html
import android.view.View
import app.customview.CustomViewHelper
import app.dialog.AppDialog
import app.dialog2.DialogDismissListener
import app.dialog2.DialogListeners
import com.afollestad.materialdialogs.WhichButton

class DialogBuilder {
    @JvmField var context: Context? = null
    private var hasTitle = false
    private var title: String? = null
    private var hasMessage = false
    private var message: String? = null
    private var messageListener: ActionListener? = null
    private var hasPositive = false
    /**
     * This is used only when hasPositive is set; false disables the positive button after it is
     * added.
     */
    private var positiveEnabled = true
    private var positiveText: String? = null
    private var positiveListener: ButtonListener? = null
    private var hasNegative = false
    private var negativeText: String? = null
    private var negativeListener: ButtonListener? = null
    /**
     * These public fields have no Builder setter, so they are written directly on config; build()
     * reads each one only when its matching has-flag is true.
     */
    @JvmField var hasDismissListener = false
    @JvmField var dismissListener: DismissListener? = null
    @JvmField var hasInput = false
    @JvmField var inputListener: InputListener? = null
    @JvmField var hasCustomView = false
    @JvmField var customView: View? = null
    @JvmField var customViewRes: Int? = null
    /**
     * This affects only the negative button's text.
     */
    @JvmField var html = false
    @JvmField var wrapCustomView = true
    @JvmField var cancelable = true
    @JvmField var canceledOnTouchOutside = true
    @JvmField var hasCancelListener = false
    @JvmField var cancelListener: CancelListener? = null

    interface ActionListener {
        fun onAction()
    }

    interface ButtonListener {
        fun onClick(dialog: AppDialog)
    }

    interface InputListener {
        fun onShow(dialog: AppDialog)
    }

    interface DismissListener {
        fun onDismiss(dialog: AppDialog)
    }

    interface CancelListener {
        fun onCancel(dialog: AppDialog)
    }

    /**
     * This returns the dialog after show(), or null when context is null or any step throws,
     * including show() itself. A dialog that fails partway is dropped rather than returned.
     */
    fun build(): AppDialog? {
        var dialog: AppDialog? = null
        context?.let { context ->
            try {
                dialog = AppDialog(context)
                if (hasTitle) dialog!!.title(title = title)
                if (hasMessage) {
                    dialog!!.message(message = message) {
                        messageListener?.onAction()
                    }
                }
                if (hasCustomView) {
                    CustomViewHelper.setCustomView(dialog!!, customViewRes, customView, wrapCustomView)
                }
                if (hasPositive) {
                    dialog!!.positiveButton(text = positiveText) {
                        positiveListener?.onClick(it)
                    }
                    // This runs after positiveButton, so the enabled flag applies to the button
                    // just set up.
                    dialog!!.getActionButton(WhichButton.POSITIVE).setEnabled(positiveEnabled)
                }
                if (hasNegative) {
                    if (html) {
                        // The text is wrapped in a grey font tag and parsed as HTML; for example,
                        // Cancel becomes <font color='grey'>Cancel</font>.
                        dialog!!.negativeButton(text = Html.fromHtml("<font color='grey'>" + negativeText + "</font>")) {
                            negativeListener?.onClick(it)
                        }
                    } else {
                        dialog!!.negativeButton(text = negativeText) {
                            negativeListener?.onClick(it)
                        }
                    }
                }
                if (hasDismissListener) {
                    // The lambda is added to the dialog's dismissListeners list, and a
                    // DialogDismissListener built on the same dialog is then set as its platform
                    // dismiss listener.
                    dialog!!.dismissListeners.add { dismissListener?.onDismiss(it) }
                    dialog!!.setOnDismissListener(DialogDismissListener(dialog!!))
                }
                if (hasInput) {
                    // This is registered before show(), so the action is in place when the dialog
                    // first appears.
                    DialogListeners.addOnShowAction(dialog!!) {
                        inputListener?.onShow(it)
                    }
                }
                if (hasCancelListener) {
                    // A non-null local is captured so the cancel lambda keeps this dialog even if
                    // the catch block later sets the var to null.
                    val shown = dialog!!
                    shown.setOnCancelListener { cancelListener?.onCancel(shown) }
                }
                // Both flags default to true and are applied just before show().
                dialog!!.cancelable(cancelable)
                dialog!!.cancelOnTouchOutside(canceledOnTouchOutside)
                dialog!!.show()
            } catch (ignored: Exception) {
                dialog = null
            }
        }
        return dialog
    }


    /**
     * Offers fluent setters over a DialogBuilder. The given context is used to look up strings in
     * the setters and also to build the dialog. Builder has no build method of its own, so callers
     * make the dialog by calling build() on config.
     */
    class Builder(context: Context) {
        @JvmField val config = DialogBuilder()

        init {
            config.context = context
        }

        /**
         * Fills the dialog message and clears any message listener. A null resId leaves the
         * message null but still shown.
         */
        fun setMessage(resId: Int?): Builder {
            config.hasMessage = true
            config.message = null
            if (resId != null) {
                config.message = config.context?.getString(resId)
            }
            config.messageListener = null
            return this
        }

        /**
         * resId takes precedence over title. For example, (null, "Later", l) keeps "Later", while
         * a non-null resId replaces it with the resource string.
         */
        fun setNegativeButton(resId: Int?, title: String?, listener: ButtonListener?): Builder {
            config.hasNegative = true
            config.negativeText = title
            if (resId != null) {
                config.negativeText = config.context?.getString(resId)
            }
            config.negativeListener = listener
            return this
        }

        /**
         * Text precedence is the same as in setNegativeButton; enabled is stored here and applied
         * in build() once the button exists.
         */
        fun setPositiveButton(resId: Int?, title: String?, enabled: Boolean, listener: ButtonListener?): Builder {
            config.hasPositive = true
            config.positiveEnabled = enabled
            config.positiveText = title
            if (resId != null) {
                config.positiveText = config.context?.getString(resId)
            }
            config.positiveListener = listener
            return this
        }

        /**
         * Fills the dialog title; resId takes precedence over msg.
         */
        fun setTitle(resId: Int?, msg: String?): Builder {
            config.hasTitle = true
            config.title = msg
            if (resId != null) {
                config.title = config.context?.getString(resId)
            }
            return this
        }

    }
}
