/*
 * Hosts an in-app WebView page for a link taken from the launching intent. The "link" extra is
 * used, or "product" if that is absent. The page has a toolbar, an overflow popup for refresh,
 * back, forward and open-in-browser, and a bottom banner ad. A page download goes from the WebView
 * download listener to a confirmation dialog, then through obtainStoragePermissions, isGranted and
 * startDownload. The startDownload callbacks drive the file card, the shared fileState value and a
 * single notification with id 1. startURI carries a pending download across permission requests
 * and onResume. The first back press shows adDialog, whose callback runs finishAD before the page
 * closes.
 */
package com.cyveria.qrcode.activity

import app.analytics.EventLogger
import app.util.FileUris
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.cyveria.qrcode.App
import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import com.cyveria.qrcode.utils.EventBus.EventUtils
import com.cyveria.qrcode.view.CloseAdWebDialog
import com.cyveria.qrcode.view.OkHttpDownloadManager

import app.dialog.AppDialog

import java.io.File

import network.NetworkUtils

import permission.PermissionRequester

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

import vf.AdEventTracker

import src.ad.adapters.AdLoadListener
import src.ad.adapters.AdManager
import src.ad.adapters.IAdAdapter

import app.util.DialogBuilder
import utils.DownloadDirectoryUtils
import utils.DownloadNotificationHelper
import utils.FileIconUtils
import app.util.StatusBarUtils

/**
 * The layout comes from getResID, and initView wires up every view, listener and preload once the
 * layout is in place.
 */
class OpenWebActivity : BaseActivity() {

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    /**
     * Shown by onReceivedError for main-frame failures only, and hidden again when the error
     * layout is tapped.
     */
    var mErrorView: View? = null
    private lateinit var toolbarRightButton: ImageView

    private var pendingFlag = false
    private lateinit var fileLayout: View
    private lateinit var fileIcon: ImageView
    private lateinit var fileTitle: TextView
    private lateinit var fileSize: TextView
    private lateinit var fileStateText: TextView
    private lateinit var fileStateIcon: ImageView
    private lateinit var fileMoreIcon: ImageView
    private lateinit var fileProgressBar: ProgressBar
    /**
     * Shown on the first back press. Its callback is the only caller of finishAD.
     */
    lateinit var adDialog: CloseAdWebDialog
    lateinit var downloadManager: OkHttpDownloadManager

    /**
     * Both are set only when the overflow popup is opened. Until then they stay null, and
     * updateNavButtons does nothing.
     */
    var more_back: ImageView? = null
    var more_next: ImageView? = null
    /**
     * Set after the first back press, so the second back press goes to the default back handling
     * instead of showing the dialog again.
     */
    var mDialogShowed = false
    /**
     * These codes are compared by the file-state icon's click handler. fileState starts as paused,
     * so tapping the icon before any download only retries if downloadUrl is already set.
     */
    private val FILE_STATE_DOWNLOADING = 0
    private var FILE_STATE_SUCCESS = 1
    private var FILE_STATE_FAILED = 2
    private var FILE_STATE_PAUSED = 3
    private var fileState = FILE_STATE_PAUSED
    private var defaultFileState = FILE_STATE_FAILED

    /**
     * The last URL passed to startDownload, which a retry from the failed or paused state
     * restarts.
     */
    var downloadUrl: String? = null
    /**
     * Set by the success callback or by onNewIntent. While it is null on API above Q,
     * openDownloadFolder opens a folder picker instead of the file.
     */
    var filePath: String? = null
    private var adContainer: CardView? = null
    private var adBannerView: View? = null
    lateinit var notificationHelper: DownloadNotificationHelper
    private var popupWindow: PopupWindow? = null
    private var permissionDialog: AppDialog? = null
    /**
     * Guards showNeedPermission against stacking dialogs. It is cleared only by the dialog's
     * dismiss listener.
     */
    var dialogShow = false
    val REQUEST_CODE_STORAGE_PERMISSION = 3001
    /**
     * Holds a download URL that is waiting for storage permission. isGranted clears it, so
     * onResume and the permission result do not start the same download twice.
     */
    var startURI: String? = null

    override fun getResID(): Int {
        return R.layout.activity_open_web_layout
    }

    // Shows the interstitial ad on leaving the page when allowed, then closes the page
    private fun finishAD() {
        // The interstitial needs three things: the user has not bought, more than 180000 ms (three
        // minutes) have passed since MainActivity.INTERVAL_TIME, and a network is available. For
        // example, if the last ad was at 10:00:00, a back press at 10:02:59 just finishes. Every
        // branch ends in finish().
        EventLogger.getInstance().logAdCome("webviewback")
        if (!App.isAlreadyBought() && System.currentTimeMillis() - MainActivity.INTERVAL_TIME > 180000L) {
            EventLogger.getInstance().logAdOpen("webviewback")
            if (NetworkUtils.isNetworkAvailable()) {
                EventLogger.getInstance().logAdWithNetwork("webviewback")
                val adapter = AdManager.getInstance("splash_inters", this).takeAnyAdapter()
                if (adapter != null) {
                    EventUtils.post(1012)
                    StatusBarUtils.setStatusBarColor(this, Color.BLACK)
                    adapter.show(this)
                    EventLogger.getInstance().logAdShow("ad_inters_show")
                    AdManager.getInstance("splash_inters", this).preloadAll(this)
                    // finish() only schedules the close, so the following lines still run.
                    // Resetting INTERVAL_TIME here starts a new three-minute gap.
                    finish()
                    MainActivity.INTERVAL_TIME = System.currentTimeMillis()
                    EventLogger.getInstance().logAdShow("webviewback")
                    val reporter = EventLogger.getInstance()
                    if (reporter.enabled) {
                        reporter.newRoute("X", null)
                    }
                    AdEventTracker.getInstance().onAdShown(adapter, "ad_webviewback_adshow")
                } else {
                    finish()
                }
            } else {
                EventLogger.getInstance().logAdClose("webviewback")
                finish()
            }
        } else {
            EventLogger.getInstance().logAdClose("webviewback")
            finish()
        }
    }

    /**
     * Navigates only when history allows it. The popup icons are refreshed either way.
     */
    fun goBack() {
        if (webView.canGoBack()) {
            webView.goBack()
        }
        updateNavButtons()
    }

    fun goForward() {
        if (webView.canGoForward()) {
            webView.goForward()
        }
        updateNavButtons()
    }

    fun showBannerAd(adapter: IAdAdapter) {
        // adBannerView is stored even when it is null. The view is attached only if both the ad
        // view and the container exist.
        val ad = adapter.getAdView(this, null)
        adBannerView = ad
        if (ad != null && adContainer != null) {
            adContainer!!.removeAllViews()
            adContainer!!.addView(ad)
            adContainer!!.visibility = View.VISIBLE
            EventLogger.getInstance().logAdShow("ad_banner_show")
            EventLogger.getInstance().logAdShow("web_bottom")
            AdEventTracker.getInstance().onAdShown(adapter, "web_bottom")
            // Another banner is preloaded for the next resume, except when the shown ad has type
            // "ab_banner_h".
            if (adapter.getAdType() != "ab_banner_h") {
                AdManager.getInstance("web_real_banner", this).preloadAll(this)
            }
        }
    }

    override fun initView(rootView: View?) {
        // The download manager and notification channel must exist before any download callback
        // can post a notification.
        downloadManager = OkHttpDownloadManager(this)
        notificationHelper = DownloadNotificationHelper(this)
        notificationHelper.createNotificationChannel()
        adContainer = findViewById(R.id.ad_container_his)!!
        mErrorView = findViewById(R.id.v_error)!!
        findViewById<View>(R.id.error_layout)!!.setOnClickListener {
            // 刷新页面
            mErrorView?.visibility = View.GONE
            webView.reload()
        }
        // The same extras are read again below to load the page. The toolbar title shows this raw
        // URL, not the page title.
        val url = intent.getStringExtra("link")
            ?: intent.getStringExtra("product")
        progressBar = findViewById<ProgressBar>(R.id.progress_bar)!!
        findViewById<TextView>(R.id.toolbar_title)!!.text = url
        toolbarRightButton = findViewById(R.id.toolbar_right_btn2)!!
        val backBtn = findViewById<View>(R.id.toolbar_back)!!
        val lock = findViewById<View>(R.id.lock)!!
        val rightBtn1 = findViewById<View>(R.id.toolbar_right_btn1)!!
        backBtn.setOnClickListener { finish() }
        toolbarRightButton.setOnClickListener { goForward() }
        rightBtn1.setOnClickListener {
            val popupView = LayoutInflater.from(this).inflate(R.layout.open_web_popup_layout, null)
            // The last argument makes the popup focusable, so a tap outside it or a back press
            // dismisses it before reaching the activity.
            val popup = PopupWindow(
                popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true
            )
            popup.elevation = 10f
            popupWindow = popup
            val moreRefresh = popupView.findViewById<View>(R.id.more_refresh)!!
            val moreBrowser = popupView.findViewById<View>(R.id.more_browser)!!
            // A new popup view is inflated on every tap, so these fields always point at the
            // latest popup's icons.
            more_back = popupView.findViewById(R.id.more_back)!!
            more_next = popupView.findViewById(R.id.more_next)!!

            moreRefresh.setOnClickListener {
                webView.reload()
                popup.dismiss()
            }
            more_next!!.setOnClickListener {
                goForward()
                popup.dismiss()
            }
            more_back!!.setOnClickListener {
                goBack()
                popup.dismiss()
            }
            moreBrowser.setOnClickListener {
                // Opens the WebView's current URL, which may differ from the launch URL after
                // navigation, in an external handler.
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(webView.url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                popup.dismiss()
            }
            popup.showAsDropDown(rightBtn1)
        }
        if (url != null) {
            if (url.startsWith("https://")) {
                lock.visibility = View.VISIBLE
            } else {
                lock.visibility = View.GONE
            }
        }
        fileLayout = findViewById(R.id.file_layout)!!
        fileIcon = findViewById(R.id.file_icon)!!
        fileTitle = findViewById(R.id.file_title)!!
        fileSize = findViewById(R.id.file_size)!!
        fileStateText = findViewById(R.id.file_state)!!
        fileStateIcon = findViewById(R.id.ic_file_state)!!
        fileMoreIcon = findViewById(R.id.ic_file_more)!!
        fileProgressBar = findViewById(R.id.fifle_progress_bar)!!
        // Acts as a state machine on fileState. Failed and paused restart the download through the
        // permission check, success opens the file, and downloading (0) stops it and switches to
        // paused.
        fileStateIcon.setOnClickListener {
            if (fileState == FILE_STATE_FAILED) {
                downloadUrl?.let {
                    //仅仅在失败或暂停情况下有效
                    fileProgressBar.visibility = View.VISIBLE
                    obtainStoragePermissions(it)
                }
            } else if (fileState == FILE_STATE_SUCCESS) {
                openDownloadFolder()
            } else if (fileState == FILE_STATE_PAUSED) {
                downloadUrl?.let {
                    //仅仅在失败或暂停情况下有效
                    fileProgressBar.visibility = View.VISIBLE
                    obtainStoragePermissions(it)
                }
            } else {
                // The stop path updates the card itself and posts the paused notification (-1),
                // because the progress callback's -1 branch is a separate path.
                downloadManager.stopDownload()
                fileProgressBar.visibility = View.GONE
                notificationHelper.notificationManager.notify(1, notificationHelper.buildNotification(-1))

                fileStateText.setText(R.string.paused)
                fileStateIcon.setImageResource(R.drawable.open_web_more_refresh)
                fileState = FILE_STATE_PAUSED
            }
        }
        // The more icon only reacts after a successful download.
        fileMoreIcon.setOnClickListener {
            if (fileState == FILE_STATE_SUCCESS) {
                openDownloadFolder()
            }
        }

        webView = findViewById(R.id.web_)!!
        // JavaScript and DOM storage are enabled for pages that need them. Compatibility
        // mixed-content mode lets an HTTPS page load some HTTP resources.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                updateNavButtons()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors from images, scripts or frames are ignored. Only a failed main document
                // shows the error view.
                if (request?.isForMainFrame == true) {
                    mErrorView?.visibility = View.VISIBLE
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar.progress = newProgress
                // The bar hides only at exactly 100, so a load that stops earlier leaves it
                // visible.
                progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
            }
        }
        // The file name is guessed from the URL, Content-Disposition and MIME type, and the length
        // is formatted as a human-readable size. Nothing downloads until the user confirms the
        // dialog.
        webView.setDownloadListener { downloadLink, _, contentDisposition, mimetype, contentLength ->
            showDownloadFileDialog(
                URLUtil.guessFileName(downloadLink, contentDisposition, mimetype),
                Formatter.formatFileSize(this, contentLength),
                downloadLink
            )
        }
        val uri = intent.getStringExtra("link")
            ?: intent.getStringExtra("product")
        if (uri != null) {
            webView.loadUrl(uri)
        }
        // The dialog's callback is the path that leads to finishAD and the interstitial.
        adDialog = CloseAdWebDialog(this) {
            finishAD()
        }
        // request notification permission
        if (Build.VERSION.SDK_INT >= 33) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33. The result is not
            // handled, so notifications may stay silent if it is denied.
            PermissionRequester.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), null)
        }

        EventLogger.getInstance().logKey("scanner_result_web_show")

        // Each slot is preloaded only when it has no ready adapter, so reopening the page does not
        // queue duplicate loads.
        if (!AdManager.getInstance("result_native", this).hasReadyAdapter(true)) {
            AdManager.getInstance("result_native", this).preloadAll(this)
        }
        if (!AdManager.getInstance("splash_inters", this).hasReadyAdapter(true)) {
            AdManager.getInstance("splash_inters", this).preloadAll(this)
        }
    }

    fun isGranted(url: String) {
        // startURI is cleared before the download starts, so a later onResume with permission
        // granted does not restart it.
        startURI = null
        startDownload(url)
        fileLayout.visibility = View.VISIBLE
    }


    fun openDownloadFolder() {
        // Above Q there are two cases. With no known file, it opens the document-tree picker
        // starting at Downloads. With a known file, it opens that file with a viewer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (filePath == null) {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                intent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                val documentIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.fromFile(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        )
                    )
                )
                // The initial location is a file: URI for the public Downloads directory, built
                // through the throwaway ACTION_VIEW intent.
                intent.putExtra(
                    DocumentsContract.EXTRA_INITIAL_URI,
                    documentIntent.data
                )
                startActivity(intent)
            } else {
                val file = File(filePath!!)
                // If the downloaded file was moved or deleted, nothing happens.
                if (file.exists()) {
                    val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //当targetSDkVersion大于24时，要在application中注册FileProvider
                        FileUris.getUri(this, file)
                    } else {
                        Uri.fromFile(file) //把文件转化成Uri路径
                    }

                    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    val mimeType =
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                    val intent = Intent(Intent.ACTION_VIEW)
                    if (mimeType != null && mimeType == "application/vnd.android.package-archive") {
                        intent.setDataAndType(
                            uri,
                            "application/*"
                        ) //  This is important, or you will not be able to adapt. The key is to set the intent type
                    } else {
                        // 其他类型的文件，你可以根据需要设置适当的 MIME 类型
                        intent.setDataAndType(uri, mimeType ?: "application/*")
                    }
                    // The read grant lets the receiving app open a content URI produced by
                    // FileUris.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // A missing viewer or a rejected URI is only logged, so the tap silently does
                    // nothing.
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.e("====", "openDownloadFolder02 uri: ", e)
                    }
                }
            }
        } else {
            // On Q and below it opens the whole Downloads directory with a wildcard type, and only
            // if some activity can handle it.
            val downloadDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //当targetSDkVersion大于24时，要在application中注册FileProvider
                FileUris.getUri(this, downloadDir)
            } else {
                Uri.fromFile(downloadDir) //把文件转化成Uri路径
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "*/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    fun updateNavButtons() {
        // more_next is checked through more_back because both are assigned together when the popup
        // opens. A disabled action is shown at 20% opacity rather than hidden.
        if (more_back != null) {
            if (webView.canGoBack()) {
                more_back!!.alpha = 1f
            } else {
                more_back!!.alpha = 0.2f
            }
            if (webView.canGoForward()) {
                more_next!!.alpha = 1f
            } else {
                more_next!!.alpha = 0.2f
            }
        }
    }

    /**
     * Four callbacks are passed. As handled here: the first gets progress, where -1 means paused
     * and 100 or more means done; the second gets the saved path on success; the third handles
     * failure; the fourth gets the file name when the download begins.
     */
    fun startDownload(url: String) {
        downloadUrl = url
        downloadManager.startDownload(
            url,
            { progress, _ ->
                when {
                    progress == -1 -> {
                        // 暂停下载
                        notificationHelper.notificationManager.notify(1, notificationHelper.buildNotification(-1))

                        fileStateIcon.setImageResource(R.drawable.open_web_down)
                        fileStateText.setText(R.string.paused)
                        fileState = FILE_STATE_PAUSED
                    }

                    progress < 100 -> {
                        // progress notifications are refreshed at most every two seconds
                        val currentTimeMillis = System.currentTimeMillis()
                        // For example, with lastNotifyTime at 0, updates at 1500 ms are skipped
                        // and the one at 2100 ms is posted. The in-page progress bar still updates
                        // on every callback.
                        if (currentTimeMillis - notificationHelper.lastNotifyTime >= 2000L) {
                            notificationHelper.lastNotifyTime = currentTimeMillis
                            notificationHelper.notificationManager.notify(
                                1,
                                notificationHelper.buildNotification(progress)
                            )
                        }
                        fileProgressBar.visibility = View.VISIBLE
                        fileProgressBar.progress = progress
                    }

                    else -> {
                        // filePath holds whatever the success callback last stored, so the
                        // completion notification may get an empty path here.
                        if (filePath != null) {
                            fileIcon.setImageResource(FileIconUtils.getFileIcon(fileTitle.text.toString()))
                            notificationHelper.notifyCompleted(filePath!!)
                        } else {
                            notificationHelper.notifyCompleted("")
                        }

                        fileProgressBar.visibility = View.GONE
                    }
                }
            },
            { path ->
                filePath = path
                notificationHelper.notifyCompleted(path)
                fileIcon.setImageResource(FileIconUtils.getFileIcon(fileTitle.text.toString()))
                fileState = FILE_STATE_SUCCESS
                fileStateText.setText(R.string.success)
                fileStateIcon.setImageResource(R.drawable.open_web_start)
                fileLayout.visibility = View.VISIBLE
                EventLogger.getInstance().logKey("scanner_result_web_dl_success")
                fileProgressBar.visibility = View.GONE
            },
            {
                // The failed state makes the file-state icon a retry button that calls
                // obtainStoragePermissions with downloadUrl.
                notificationHelper.notificationManager.notify(1, notificationHelper.buildNotification(-2))

                fileState = FILE_STATE_FAILED
                fileStateText.setText(R.string.failed)
                fileStateIcon.setImageResource(R.drawable.open_web_more_refresh)
                fileLayout.visibility = View.VISIBLE
                EventLogger.getInstance().logKey("scanner_result_web_dl_failed")
                fileProgressBar.visibility = View.GONE
            },
            { fileName, _ ->

                notificationHelper.fileName = fileName
                notificationHelper.downloadUrl = url
                notificationHelper.notificationManager.notify(1, notificationHelper.buildNotification(0))
                fileIcon.setImageResource(FileIconUtils.getFileIcon(fileName))
                // Entering the downloading state makes the next tap on the state icon stop the
                // download.
                fileState = FILE_STATE_DOWNLOADING
                fileStateText.setText(R.string.downloading)
                fileStateIcon.setImageResource(R.drawable.open_web_stop)
                fileLayout.visibility = View.VISIBLE
                fileTitle.text = fileName
                EventLogger.getInstance().logKey("scanner_result_web_dl_start")
            })

    }

    fun obtainStoragePermissions(url: String) {
        // The URL is stored first so that a later permission grant, either in
        // onRequestPermissionsResult or in onResume, can resume this download.
        startURI = url
        // Above Q the code requests no storage permission and starts at once. On older versions,
        // WRITE_EXTERNAL_STORAGE decides, and both read and write are requested together.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { // above Android 10
            isGranted(url)
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), REQUEST_CODE_STORAGE_PERMISSION
                )
            } else {
                isGranted(url)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes hand the returned URI to DownloadDirectoryUtils.onDirectorySelected.
        // Only 11001 first takes persistable read and write access, so the grant survives
        // restarts.
        if (requestCode == 11001) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val uri = data.data
                    if (uri != null) {
                        App.instance.contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                        // 操作指定文件夹内的文件...
                        DownloadDirectoryUtils.onDirectorySelected(this, uri)
                    }
                } else {
                    // The message says the user cancelled the directory selection. It is logged
                    // when the result is OK but carries no data.
                    Log.e("DownloadDirectoryUtils", "用户取消了目录选择")
                }
            }
        } else if (requestCode == 11002) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val uri = data.data
                    if (uri != null) {
                        // 操作选择的文件...
                        DownloadDirectoryUtils.onDirectorySelected(this, uri)
                    } else {
                        Log.e("DownloadDirectoryUtils", "selectedFileUri = null")
                    }
                } else {
                    Log.e("DownloadDirectoryUtils", "data = null")
                }
            }
        }
    }

    override fun onDestroy() {
        // The WebView is detached from its parent before destroy(). The isInitialized guard covers
        // an activity destroyed before initView ran.
        if (::webView.isInitialized) {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The first back press shows the close dialog and records it. Later presses use the
        // default handling and skip the dialog.
        if (!mDialogShowed) {
            adDialog.show()
            mDialogShowed = true
        } else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // The "open" extra only opens a file if it names the same file as the current
            // download.
            val path = intent.getStringExtra("open")
            if (path != null && isDownloadedFile(path)) {
                filePath = path
                openDownloadFolder()
            }
        }
    }

    private fun isDownloadedFile(path: String): Boolean {
        // With no download on record, any path is rejected. Canonical paths resolve ".." and
        // links, so "/a/Download/../Download/x.apk" matches "/a/Download/x.apk". I/O errors count
        // as no match.
        val current = filePath ?: return false
        return try {
            File(path).canonicalPath == File(current).canonicalPath
        } catch (e: Exception) {
            false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // Only the first result, READ_EXTERNAL_STORAGE, is checked. An empty array, which
            // comes from a cancelled request, is treated as denied and shows the explanation
            // dialog.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showStoragePermissionDialog()
            } else {
                startURI?.let { isGranted(it) }
            }
        }
    }

    fun showNeedPermission(
        titleID: String,
        contentId: String,
        buttonID1: String,
        buttonID2: String,
        clickListener1: View.OnClickListener,
        clickListener2: View.OnClickListener
    ) {
        // While a dialog is up, further calls are dropped, along with their listeners.
        if (dialogShow) {
            return
        }
        dialogShow = true
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_web_download, null, false)
        val permissionTitle = contentView.findViewById<TextView>(R.id.permission_title)!!
        val permissionMsg = contentView.findViewById<TextView>(R.id.permission_msg)!!
        permissionTitle.text = titleID
        permissionMsg.text = contentId
        val button1 = contentView.findViewById<TextView>(R.id.button1)!!
        val button2 = contentView.findViewById<TextView>(R.id.button2)!!
        button1.text = buttonID1
        button2.text = buttonID2
        // The dialog can be cancelled with back but not by touching outside. Dismissing it by any
        // route clears dialogShow.
        permissionDialog = DialogBuilder().apply {
            context = this@OpenWebActivity
            hasCustomView = true
            customView = contentView
            customViewRes = null
            cancelable = true
            canceledOnTouchOutside = false
            hasDismissListener = true
            dismissListener = object : DialogBuilder.DismissListener { override fun onDismiss(dialog: AppDialog) { dialogShow = false } }
        }.build()
        // Each button dismisses the dialog before running its listener, so a listener may open a
        // new dialog without hitting the dialogShow guard.
        button1.setOnClickListener {
            permissionDialog?.dismiss()
            clickListener1.onClick(it)
        }
        button2.setOnClickListener {
            permissionDialog?.dismiss()
            clickListener2.onClick(it)
        }
    }

    fun showStoragePermissionDialog() {
        val titleID: String = getString(R.string.storage_permission)
        val contentId: String = getString(R.string.storage_permission_content)
        val buttonID1: String = getString(R.string.button_cancel)
        val buttonID2: String = getString(R.string.permission_allow)
        // Cancel does nothing. Allow asks for both storage permissions again, and the outcome
        // returns through onRequestPermissionsResult.
        showNeedPermission(titleID, contentId, buttonID1, buttonID2, View.OnClickListener { }, View.OnClickListener {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), REQUEST_CODE_STORAGE_PERMISSION
            )
            permissionDialog?.dismiss()

        })
    }

    override fun onEvent(info: EventInfo?) {
    }

    override fun onResume() {
        super.onResume()
        EventLogger.getInstance().logAdCome("web_bottom")
        // A banner is requested on every resume unless the user has bought. A ready adapter of
        // type "ab_banner_h" or "ab_banner" from the two named slots is preferred, and otherwise a
        // load is started.
        if (!App.isAlreadyBought()) {
            EventLogger.getInstance().logAdOpen("web_bottom")
            if (NetworkUtils.isNetworkAvailable()) {
                EventLogger.getInstance().logAdWithNetwork("web_bottom")
                val list = ArrayList<String>()
                list.add("ab_banner_h")
                list.add("ab_banner")
                val adapter: IAdAdapter? =
                    AdManager.pickAdapter(this, list, false, "scanner_real_banner", "web_real_banner")
                adapter.toString()
                if (adapter != null) {
                    showBannerAd(adapter)
                } else {
                    AdManager.getInstance("web_real_banner", this)
                        .loadAd(this, 2, object : AdLoadListener {
                            override fun onLoaded(adapter: IAdAdapter) {
                                showBannerAd(adapter)

                            }

                            override fun onFailed(error: String?) {
                            }

                        })
                }
            } else {
                EventLogger.getInstance().logAdWithNoNetwork("web_bottom")
            }
        }
        // resume a pending download once storage permission is granted
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && startURI != null) {
            isGranted(startURI!!)
        }
    }

    fun showDownloadFileDialog(name: String, size: String, url: String) {
        EventLogger.getInstance().logKey("scanner_result_web_dl_pop_show")

        // The card is filled ahead of time but stays hidden, and fileState is left unchanged. The
        // start callback shows it once the download actually begins.
        fileStateText.setText(R.string.downloading)
        fileStateIcon.setImageResource(R.drawable.open_web_stop)
        fileTitle.text = name
        fileSize.text = size
        fileLayout.visibility = View.GONE

        val msgStr = getString(R.string.download_file_content, name, size)
        // Any literal ".()" sequence is removed from the formatted message before it is shown.
        val msg = msgStr.replace(".()", "")
        val title: String = getString(R.string.download_file)
        val button1: String = getString(R.string.button_cancel)
        val button2: String = getString(R.string.download)
        // Confirming goes through the permission check, which starts the download directly when
        // storage access is already available.
        showNeedPermission(title, msg, button1, button2, View.OnClickListener { }, View.OnClickListener {
            obtainStoragePermissions(url)
        })
    }
}
