/*
 * Shows a generated QR code for a History record, lets the user save or share its image, and fills
 * in type data for records that have not been stored yet. initView reads the record from the
 * intent or from AdState.pendingHistory. For new records it maps the incoming type string onto
 * ZXing result-type ordinals, then it maps those ordinals back to a type name kept in createType.
 * It draws the QR image into the bitmap field, which the save and share permission callbacks later
 * read. When a permission request ends in onRetry, isSaveAction is set and the storage dialog
 * opens, with storageDialogState tracking whether one is showing.
 */
package com.cyveria.qrcode.activity

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.applovin.exoplayer2.ui.o_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.result.ParsedResultType
import com.smaato.sdk.richmedia.widget.a_2
import com.cyveria.qrcode.App
import app.analytics.EventLogger
import app.ids.ResourceIds
import app.scanresult.handlers.ParsedResultHandler
import app.ui.listener.CreateResultClickListener
import app.ui.listener.CreateResultDismissClickListener
import app.ui.listener.CreateResultEditClickListener
import app.ui.listener.SaveStoragePermissionClickListener
import app.ui.listener.StoragePermissionShowListener
import listener.StorageDialogDismissListener
import click.ShareClickListener
import state.AdState
import task.CreateResultTask
import app.util.DialogBuilder
import app.util.HistoryActions
import app.util.ImageSaver
import app.util.QrCodes
import app.util.ReceiverUtils
import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.model.History
import com.cyveria.qrcode.qr.result.URIResultHandler
import com.cyveria.qrcode.utils.EventBus.EventInfo
import com.cyveria.qrcode.view.ToolbarView
import permission.PermissionRequester
import java.util.Calendar
import java.util.Locale
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

class CreateResultActivity() : BaseActivity(), ToolbarView.OnToolbarClick {

    /**
     * QR image made in initView; the save and share callbacks do nothing while it is null.
     */
    var bitmap: Bitmap? = null
    /**
     * Set only when the record arrived with historyType -1, which marks it as not yet stored.
     */
    var needInsert = false
    /**
     * True when the intent extra "from" equals "fav"; this activity never resets it to false.
     */
    @JvmField var fromFav = false
    /**
     * Starts as the "type" extra and is then overwritten by the type name derived from the record,
     * so event keys use the derived name.
     */
    @JvmField var createType: String? = null
    @JvmField var history: History? = null
    /**
     * 0 while no storage dialog has been opened by this activity, 1 after showStorageDialog has
     * opened one.
     */
    var storageDialogState: Int = DEFAULT_STATE
    /**
     * Written by the onRetry callbacks: true when the storage dialog was reached from the save
     * request, false when it came from the share request.
     */
    @JvmField var isSaveAction = false
    @JvmField val favUpdateRunnable: Runnable = o_2(this, 10)

    companion object {
        const val DEFAULT_STATE = 0
    }

    private fun showStorageDialog() {
        // A dialog opens only from state 0 and while the activity is not finishing. A call made
        // while the state is already 1 shows nothing and resets it to 0, so the following call can
        // open a dialog again.
        if (storageDialogState == DEFAULT_STATE && !isFinishing) {
            ++storageDialogState
            val view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_permission, null, false)
            val img = view.findViewById<ImageView>(R.id.permission_img)
            val title = view.findViewById<TextView>(R.id.permission_title)
            val msg = view.findViewById<TextView>(R.id.permission_msg)
            val allow = view.findViewById<TextView>(R.id.permission_allow)
            val deny = view.findViewById<TextView>(R.id.permission_deny)
            img.setImageResource(R.drawable.ic_permission_sdcard)
            title.setText(R.string.permission_request_storage_title)
            msg.setText(R.string.permission_request_storage_save_msg)
            // A one-element array lets the dismiss listener and the allow listener read and write
            // the same flag.
            val activityFinished = booleanArrayOf(false)

            val builder = DialogBuilder()
            builder.context = this
            builder.hasCustomView = true
            builder.customView = view
            builder.customViewRes = null
            builder.wrapCustomView = true
            val inputListener = StoragePermissionShowListener()
            builder.hasInput = true
            builder.inputListener = inputListener
            val dismissListener = StorageDialogDismissListener(activityFinished, this)
            builder.hasDismissListener = true
            builder.dismissListener = dismissListener
            // The dialog must be built before the buttons are wired, because both button listeners
            // receive it.
            val appDialog = builder.build()
            allow.setOnClickListener(SaveStoragePermissionClickListener(activityFinished, appDialog, this))
            deny.setOnClickListener(CreateResultDismissClickListener(appDialog))
        } else {
            // A call made while finishing with state 0 also lands here and changes nothing.
            if (storageDialogState >= 1) {
                storageDialogState = DEFAULT_STATE
            }
        }
    }

    /**
     * Asks for the image permissions returned by ReceiverUtils.getPermissions, then tries to save
     * bitmap to the gallery.
     */
    fun requestSavePermission() {
        PermissionRequester.requestPermissions(this, ReceiverUtils.getPermissions(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE)), object :
            PermissionRequester.PermissionCallback {
            override fun onRequestStarted() {
                EventLogger.provider.get().logKey("permission_storge_show")
            }

            // The save runs whenever a bitmap exists, whatever the value of success. success only
            // decides whether the allow event is logged, and the save event is logged only when
            // saveImageToGallery returns true.
            override fun onFinished(success: Boolean) {
                if (success) {
                    EventLogger.provider.get().logKey("permission_storge_allow")
                }
                bitmap?.let {
                    if (ImageSaver.saveImageToGallery(this@CreateResultActivity, it)) {
                        EventLogger.provider.get().logKey("scan_page_create_result_save_$createType")
                    }
                }
            }

            // Marks the pending action as a save before showing the storage dialog, so the
            // dialog's handlers can tell it apart from a share.
            override fun onRetry() {
                isSaveAction = true
                showStorageDialog()
                EventLogger.provider.get().logKey("permission_storge_cancel")
            }
        })
    }

    /**
     * Makes the same permission request as requestSavePermission, but the callback shares the
     * bitmap instead of saving it.
     */
    fun requestSharePermission() {
        PermissionRequester.requestPermissions(this, ReceiverUtils.getPermissions(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE)), object :
            PermissionRequester.PermissionCallback {
            override fun onRequestStarted() {
                EventLogger.provider.get().logKey("permission_storge_show")
            }

            // As in the save path, sharing is attempted for any non-null bitmap regardless of
            // success, and the share event is logged right after shareBitmap.
            override fun onFinished(success: Boolean) {
                if (success) {
                    EventLogger.provider.get().logKey("permission_storge_allow")
                }
                bitmap?.let {
                    ImageSaver.shareBitmap(it)
                    EventLogger.provider.get().logKey("scan_page_create_result_share_$createType")
                }
            }

            override fun onRetry() {
                // False marks the share path for the storage dialog.
                isSaveAction = false
                showStorageDialog()
                EventLogger.provider.get().logKey("permission_storge_cancel")
            }
        })
    }

    override fun getResID(): Int {
        return R.layout.activity_create_result
    }

    override fun getBgColorRes(): Int {
        return R.color.colorAccent
    }

    override fun onEvent(info: EventInfo?) {
    }

    /**
     * Wires the toolbar and favorite button, loads the History to show, sets its type, draws the
     * QR code and attaches the action buttons. It finishes the activity and returns early when no
     * History can be found.
     */
    override fun initView(view: View?) {
        findViewById<ToolbarView>(ResourceIds.toolbar).setToolbarTitle(R.string.scan_result_view_code_qr)
        findViewById<ToolbarView>(ResourceIds.toolbar).setOnToolbarClickListener(this)

        findViewById<ImageView>(ResourceIds.result_type_favorite).setOnClickListener(
            CreateResultClickListener(this,
                0
            )
        )

        // The "type" extra may be null. In that case no forward mapping below matches, and
        // createType is later derived from the stored result type.
        intent.apply {
            createType = getStringExtra("type")
            if (TextUtils.equals(intent.getStringExtra("from"), "fav")) {
                fromFav = true
            }
        }
        history = null
        if (intent != null) {
            // Looks in the intent first and falls back to AdState.pendingHistory. With neither there is
            // nothing to show, so the activity finishes.
            history = intent.getParcelableExtra("history") as History?
        }

        if (history == null) {
            history = AdState.pendingHistory
        }

        if (history == null) {
            finish()
            return
        } else {
            history?.let {

                val result = Result(it.rawText, null, null, BarcodeFormat.QR_CODE, it.time)
                // Cleared once consumed, so a later screen does not pick up the same pending
                // record.
                AdState.pendingHistory = null

                val handler = ParsedResultHandler.create(this, result)
                // A copy of the incoming type, taken before createType is rewritten below.
                val type = createType
                // A historyType of -1 marks a record that is not yet stored. It becomes type 3,
                // takes its display text and name from the handler's content text, and gets its
                // result types from the incoming type string. A type string not listed leaves
                // resultType and resultSecondType as they were.
                if (it.historyType == -1) {
                    needInsert = true
                    it.historyType = 3
                    val displayText = handler.getContentText().toString()
                    it.display = displayText
                    it.name = displayText
                    // Plain types set only resultType. Facebook, Instagram, Twitter, Viber,
                    // Youtube, Paypal, Spotify and Whatsapp also set resultSecondType to their
                    // URI_TYPE ordinal under the URI result type.
                    when (type) {
                        "Facebook" -> {
                            it.resultType = ParsedResultType.URI.ordinal
                            it.resultSecondType = URIResultHandler.URI_TYPE.FACEBOOK.ordinal
                        }
                        "Contact" -> {
                            it.resultType = ParsedResultType.ADDRESSBOOK.ordinal
                        }
                        "Wifi" -> {
                            it.resultType = ParsedResultType.WIFI.ordinal
                        }
                        "Instagram" -> {
                            it.resultType = ParsedResultType.URI.ordinal
                            it.resultSecondType = URIResultHandler.URI_TYPE.INSTAGRAM.ordinal
                        }
                        "Url" -> {
                            it.resultType = ParsedResultType.URI.ordinal
                        }
                        "Twitter" -> {
                            it.resultType = ParsedResultType.URI.ordinal
                            it.resultSecondType = URIResultHandler.URI_TYPE.TWITTER.ordinal
                        }
                        "Clipboard" -> {
                            it.resultType = ParsedResultHandler.CLIPBOARD
                        }
                        "Email" -> {
                            it.resultType = ParsedResultType.EMAIL_ADDRESS.ordinal
                        }
                        "Location" -> {
                            it.resultType = ParsedResultType.GEO.ordinal
                        }
                        "Viber" -> {
                            it.resultType = ParsedResultType.URI.ordinal
                            it.resultSecondType = URIResultHandler.URI_TYPE.VIBER.ordinal
                        }
                        "Text" -> {
                            it.resultType = ParsedResultType.TEXT.ordinal
                        }
                        "Sms" -> {
                            it.resultType = ParsedResultType.SMS.ordinal
                        }
                        "Youtube" -> {
                            it.resultType = ParsedResultType.URI.ordinal
                            it.resultSecondType = URIResultHandler.URI_TYPE.YOUTUBE.ordinal
                        }
                        "Phone" -> {
                            it.resultType = ParsedResultType.TEL.ordinal
                        }
                        "Paypal" -> {
                            it.resultType = ParsedResultType.URI.ordinal
                            it.resultSecondType = URIResultHandler.URI_TYPE.PAYPAL.ordinal
                        }
                        "Spotify" -> {
                            it.resultType = ParsedResultType.URI.ordinal
                            it.resultSecondType = URIResultHandler.URI_TYPE.SPOTIFY.ordinal
                        }
                        "Whatsapp" -> {
                            it.resultType = ParsedResultType.URI.ordinal
                            it.resultSecondType = URIResultHandler.URI_TYPE.WHATSAPP.ordinal
                        }
                    }
                    // Route K is recorded for a new record and route L for an already stored one.
                    EventLogger.provider.get().recordRoute("K")
                } else {
                    EventLogger.provider.get().recordRoute("L")
                }
                when {
                    // Maps the stored result type back to a type name. For example, "Facebook"
                    // became URI plus FACEBOOK above and returns to "Facebook" here. Calendar,
                    // ISBN and Product come only from stored records, and unmatched values fall
                    // back to "Text".
                    it.resultType == ParsedResultType.TEXT.ordinal -> {
                        createType = "Text"
                    }
                    it.resultType == ParsedResultType.ADDRESSBOOK.ordinal -> {
                        createType = "Contact"
                    }
                    it.resultType == ParsedResultType.EMAIL_ADDRESS.ordinal -> {
                        createType = "Email"
                    }
                    it.resultType == ParsedResultType.PRODUCT.ordinal -> {
                        createType = "Product"
                    }
                    it.resultType == ParsedResultType.URI.ordinal -> {
                        when (it.resultSecondType) {
                            URIResultHandler.URI_TYPE.URI.ordinal -> {
                                createType = "Url"
                            }
                            URIResultHandler.URI_TYPE.FACEBOOK.ordinal -> {
                                createType = "Facebook"
                            }
                            URIResultHandler.URI_TYPE.INSTAGRAM.ordinal -> {
                                createType = "Instagram"
                            }
                            URIResultHandler.URI_TYPE.YOUTUBE.ordinal -> {
                                createType = "Youtube"
                            }
                            URIResultHandler.URI_TYPE.PAYPAL.ordinal -> {
                                createType = "Paypal"
                            }
                            URIResultHandler.URI_TYPE.SPOTIFY.ordinal -> {
                                createType = "Spotify"
                            }
                            URIResultHandler.URI_TYPE.TWITTER.ordinal -> {
                                createType = "Twitter"
                            }
                            URIResultHandler.URI_TYPE.VIBER.ordinal -> {
                                createType = "Viber"
                            }
                            URIResultHandler.URI_TYPE.WHATSAPP.ordinal -> {
                                createType = "Whatsapp"
                            }
                            else -> {
                                // A URI whose second type matches none of the listed URI_TYPE
                                // values is shown as "Text".
                                createType = "Text"
                            }
                        }
                    }
                    it.resultType == ParsedResultType.GEO.ordinal -> {
                        createType = "Location"
                    }
                    it.resultType == ParsedResultType.TEL.ordinal -> {
                        createType = "Phone"
                    }
                    it.resultType == ParsedResultType.SMS.ordinal -> {
                        createType = "Sms"
                    }
                    it.resultType == ParsedResultType.CALENDAR.ordinal -> {
                        createType = "Calendar"
                    }
                    it.resultType == ParsedResultType.WIFI.ordinal -> {
                        createType = "Wifi"
                    }
                    it.resultType == ParsedResultType.ISBN.ordinal -> {
                        createType = "ISBN"
                    }
                    it.resultType == ParsedResultHandler.CLIPBOARD -> {
                        createType = "Clipboard"
                    }
                    else -> {
                        createType = "Text"
                    }
                }
                val time = it.time
                // Calendar.getInstance uses the default time zone, so the subtitle shows the
                // record time as local time in yyyy-MM-dd HH:mm:ss form.
                val calendar = Calendar.getInstance(Locale.ENGLISH)
                calendar.setTimeInMillis(time)
                val creatTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString()
                history?.let {
                    findViewById<ImageView>(ResourceIds.viewcode_type_img).setImageResource(
                        HistoryActions.getTypeIcon(it.resultType, it.resultSecondType))
                }
                val wm = getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val point = Point()
                display.getSize(point)
                // The side length is 60% of the screen width minus two 24dp margins, with integer
                // division before the multiply. On a 1080 px screen at 3x density: 1080 - 144 =
                // 936, then 936 / 10 = 93, then 93 * 6 = 558 px.
                val iconSize = (point.x - resources.getDimensionPixelOffset(R.dimen.size_24dp) * 2) / 10 * 6
                // Kept in the field so the save and share callbacks work on the same image that is
                // displayed.
                bitmap = QrCodes.createQrBitmap(it.rawText, iconSize)
                findViewById<ImageView>(ResourceIds.viewcode_img_content).setImageBitmap(bitmap)
                findViewById<TextView>(ResourceIds.viewcode_text_content).setText(it.rawText)
                findViewById<TextView>(ResourceIds.viewcode_type_subtitle).setText(creatTime)

                // Clipboard records use the clipboard string instead of the handler's title
                // resource.
                findViewById<TextView>(ResourceIds.viewcode_type_title).text =
                    if (history?.resultType == ParsedResultHandler.CLIPBOARD) {
                        App.instance.getString(R.string.scan_result_clipboard)
                    } else {
                        App.instance.getString(handler.getTitleRes())
                    }

                // A favType of 1 shows the favorite button as selected; any other value leaves it
                // unselected.
                findViewById<ImageView>(ResourceIds.result_type_favorite).isSelected = (history?.favType == 1)
            }

            // These listeners are attached only after a History was found, because the early
            // return skips them.
            findViewById<LinearLayout>(ResourceIds.viewcode_btn).setOnClickListener(CreateResultEditClickListener(this))

            findViewById<ImageView>(ResourceIds.viewcode_share_btn).setOnClickListener(ShareClickListener(this, 1))

            findViewById<LinearLayout>(ResourceIds.viewcode_decorate_btn).setOnClickListener(a_2(this, 2))

            App.runInBackground(CreateResultTask(this, 4))
        }
    }

    override fun onResume() {
        super.onResume()
        // The event key ends with createType, which after initView holds the derived type name
        // rather than the raw extra.
        EventLogger.provider.get().logKey("scan_page_create_result_show_$createType")
    }

    override fun onBackClicked(v: View?) {
        finish()
    }

    /**
     * This screen gives the right-hand toolbar button no action.
     */
    override fun onRightClicked(v: View?) {

    }
}
