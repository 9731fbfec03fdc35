/*
 * Holds the history and favorites actions: confirmation dialogs that clear history or favorite
 * marks, and the mapping from a stored scan type to its list icon. confirmDelete edits the
 * selected History objects and writes them with updateHistories on a background thread. It then
 * returns to the UI thread to report through SelectionCallback with the same dialog.
 * confirmRemoveFavorite only asks and reports; the removal is left to its callback. Both dialogs
 * are set up through DialogBuilder.Builder and its config before build().
 */
package app.util

import android.app.Activity
import app.analytics.EventLogger
import app.database.DatabaseHolder
import app.scanresult.handlers.ParsedResultHandler
import app.dialog.AppDialog
import com.google.zxing.client.result.ParsedResultType
import com.cyveria.qrcode.App
import com.cyveria.qrcode.model.History
import com.cyveria.qrcode.qr.result.URIResultHandler
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

object HistoryActions {

    /**
     * Receives the clicked dialog and whether the action succeeded; the caller decides what to do
     * with both.
     */
    interface SelectionCallback {
        fun onResult(dialog: AppDialog, success: Boolean)
    }

    /**
     * A null activity does nothing, and an empty selection shows a toast and no dialog. Type 1
     * clears favorites and type 0 clears history marks.
     */
    fun confirmDelete(
        activity: Activity?,
        type: Int,
        selected: List<History>,
        callback: SelectionCallback
    ) {
        if (activity != null) {
            if (selected.isEmpty()) {
                UiHelpers.showToast(R.string.toast_no_selected)
                return
            }

            // Any other type gets title id 0.
            val titleRes = when (type) {
                0 -> R.string.dialog_history_delete
                1 -> R.string.dialog_fav_delete
                else -> 0
            }

            val builder = DialogBuilder.Builder(activity)
            builder.setTitle(titleRes, null)
            builder.setPositiveButton(R.string.dialog_delete, null, true, object : DialogBuilder.ButtonListener {
                override fun onClick(dialog: AppDialog) {
                    // The database write runs off the UI thread, so the click handler returns
                    // without waiting for it.
                    App.runInBackground(object : Runnable {
                        override fun run() {
                            var success = true
                            try {
                                if (type == 1) {
                                    for (history in selected) {
                                        history.favType = 0
                                    }
                                } else if (type == 0) {
                                    for (history in selected) {
                                        // Only historyType 1 and 3 change, to 0 and 2; e.g. 3
                                        // becomes 2, and any other value, including 0 and 2, is
                                        // left unchanged.
                                        if (history.historyType == 1) {
                                            history.historyType = 0
                                        } else if (history.historyType == 3) {
                                            history.historyType = 2
                                        }
                                    }
                                }
                                // The list is written for every type, including items of other
                                // types left unedited; any exception sets success to false instead
                                // of propagating.
                                DatabaseHolder.getInstance().dataSource.updateHistories(selected).execute()
                            } catch (e: Exception) {
                                e.message
                                success = false
                            }

                            // No callback is delivered if the activity is finishing by the time
                            // the write completes.
                            if (!activity.isFinishing) {
                                activity.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        callback.onResult(dialog, success)
                                    }
                                })
                            }
                        }
                    })
                }
            })
            builder.setNegativeButton(R.string.button_cancel, null, null)
            builder.config.build()
        }
    }

    /**
     * Maps a stored result type, compared against ZXing ParsedResultType ordinals, to a drawable;
     * URI results pick a per-site icon by uriType. E.g. resultType URI.ordinal with uriType
     * YOUTUBE.ordinal gives ic_type_youtube, while an unlisted uriType or an unknown resultType
     * falls back to ic_type_text. CLIPBOARD is tested after all the ParsedResultType ordinals, so
     * it matches only if it differs from every one checked before it.
     */
    fun getTypeIcon(resultType: Int, uriType: Int): Int {
        return if (resultType == ParsedResultType.TEXT.ordinal) {
            R.drawable.ic_type_text
        } else if (resultType == ParsedResultType.ADDRESSBOOK.ordinal) {
            R.drawable.ic_type_contact
        } else if (resultType == ParsedResultType.EMAIL_ADDRESS.ordinal) {
            R.drawable.ic_type_email
        } else if (resultType == ParsedResultType.PRODUCT.ordinal) {
            R.drawable.ic_type_product
        } else if (resultType == ParsedResultType.URI.ordinal) {
            when (uriType) {
                URIResultHandler.URI_TYPE.URI.ordinal -> R.drawable.ic_type_url
                URIResultHandler.URI_TYPE.INSTAGRAM.ordinal -> R.drawable.ic_type_instagram
                URIResultHandler.URI_TYPE.YOUTUBE.ordinal -> R.drawable.ic_type_youtube
                URIResultHandler.URI_TYPE.FACEBOOK.ordinal -> R.drawable.ic_type_facebook
                URIResultHandler.URI_TYPE.SPOTIFY.ordinal -> R.drawable.ic_type_spotify
                URIResultHandler.URI_TYPE.VIBER.ordinal -> R.drawable.ic_type_viber
                URIResultHandler.URI_TYPE.PAYPAL.ordinal -> R.drawable.ic_type_paypal
                URIResultHandler.URI_TYPE.TWITTER.ordinal -> R.drawable.ic_type_twitter
                URIResultHandler.URI_TYPE.WHATSAPP.ordinal -> R.drawable.ic_type_whatsapp
                else -> R.drawable.ic_type_text
            }
        } else if (resultType == ParsedResultType.GEO.ordinal) {
            R.drawable.ic_type_geo
        } else if (resultType == ParsedResultType.TEL.ordinal) {
            R.drawable.ic_type_tel
        } else if (resultType == ParsedResultType.SMS.ordinal) {
            R.drawable.ic_type_sms
        } else if (resultType == ParsedResultType.CALENDAR.ordinal) {
            R.drawable.ic_type_calendar
        } else if (resultType == ParsedResultType.WIFI.ordinal) {
            R.drawable.ic_type_wifi
        } else if (resultType == ParsedResultType.ISBN.ordinal) {
            R.drawable.ic_type_book
        } else if (resultType == ParsedResultHandler.CLIPBOARD) {
            R.drawable.ic_type_clipboard
        } else {
            R.drawable.ic_type_text
        }
    }

    /**
     * Asks before removing a favorite; the callback is called, with true, only from the remove
     * button. removeClicked is shared by that button and the dismiss listener, so the cancel event
     * is not logged after a confirmed removal.
     */
    fun confirmRemoveFavorite(activity: Activity?, callback: SelectionCallback) {
        var removeClicked = false
        if (activity != null) {
            val builder = DialogBuilder.Builder(activity)
            builder.setTitle(R.string.dialog_fav_remove, null)
            builder.setPositiveButton(R.string.dialog_remove, null, true, object : DialogBuilder.ButtonListener {
                override fun onClick(dialog: AppDialog) {
                    removeClicked = true
                    EventLogger.getInstance().logKey("favorites_page_detailed_remove_OK ")
                    callback.onResult(dialog, true)
                }
            })
            builder.setNegativeButton(R.string.button_cancel, null, null)
            // config exposes the underlying DialogBuilder; its show and dismiss listeners log the
            // dialog's appearance and a cancel.
            val dialogBuilder = builder.config
            dialogBuilder.hasInput = true
            dialogBuilder.inputListener = object : DialogBuilder.InputListener {
                override fun onShow(dialog: AppDialog) {
                    EventLogger.getInstance().logKey("favorites_page_detailed_remove_show ")
                }
            }
            dialogBuilder.hasDismissListener = true
            dialogBuilder.dismissListener = object : DialogBuilder.DismissListener {
                override fun onDismiss(dialog: AppDialog) {
                    if (!removeClicked) {
                        EventLogger.getInstance().logKey("favorites_page_detailed_remove_cancel ")
                    }
                }
            }
            dialogBuilder.build()
        }
    }
}
