/*
 * Hosts a web page or a search-results page in an embedded WebView, with a toolbar, an animated
 * progress bar, an error overlay, a bottom banner ad and an optional interstitial on exit.
 * initView builds the views, configures the WebView, loads either a search URL built from the
 * "query" extra or the intent's data URI, and then requests a banner. Page progress from the
 * chrome client and the ProgressHandler ticks both go through the companion setProgress, which
 * keeps the bar moving only forward on a 0–400 scale. finish reads exitDirectly and prefs to
 * decide between closing at once and a timed interstitial sequence that ends by calling finish
 * again.
 */
package com.cyveria.qrcode.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView

import app.util.DownloadDialogShowListener
import com.applovin.mediation.ads.MaxAdView
import com.cyveria.qrcode.App
import com.cyveria.qrcode.base.BaseActivity
import com.cyveria.qrcode.utils.EventBus.EventInfo
import com.cyveria.qrcode.utils.EventBus.EventUtils
import com.cyveria.qrcode.view.CustomViewController
import com.cyveria.qrcode.view.ToolbarView
import com.cyveria.qrcode.view.WebViewBar

import app.analytics.EventLogger
import app.clipboard.ClipboardHelper
import app.ui.listener.WebBannerCallback
import app.ui.listener.WebBannerLoadCallback
import app.util.AppDialogs
import app.util.DialogBuilder
import app.util.DownloadConfirmListener
import app.util.DownloadQuitListener
import app.util.StatusBarUtils

import theme.ThemeColors

import kotlin.jvm.internal.Ref

import network.NetworkUtils

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

import src.ad.adapters.AdManager
import src.ad.adapters.IAdAdapter

import vf.AdEventTracker

import popup.PopupMenuHelper

/**
 * Activity that shows a single URL or search query in an in-app browser and handles its toolbar
 * clicks itself.
 */
class WebActivity : BaseActivity(), View.OnClickListener {

    lateinit var toolbar: ToolbarView
    /**
     * Filled from the layout in initView; its mProgress is the value setProgress compares against
     * so the bar never moves backwards.
     */
    var progressBar: WebViewBar? = null
    /**
     * Stays null when WebView creation fails, and every WebView call in this class checks for null
     * first.
     */
    var webView: WebView? = null
    lateinit var errorView: View
    /**
     * Full-screen overlay shown while the exit interstitial is being prepared in finish.
     */
    var loadAdView: View? = null
    @JvmField var adContainer: CardView? = null
    /**
     * Current banner view; when lovinBannerShown is true it is cast to MaxAdView to start or stop
     * auto-refresh.
     */
    @JvmField var adBannerView: View? = null
    @JvmField var bannerShown = false
    /**
     * True only while the shown banner came from the adapter named "lovin_banner"; initView also
     * re-requests a banner in that case.
     */
    @JvmField var lovinBannerShown = false

    /**
     * Set at the end of onDestroy so handler ticks still queued afterwards do nothing.
     */
    var destroyed = false
    /**
     * Last URL handed to or finished by the WebView; the popup menu's open-in-browser and copy
     * items use it.
     */
    var currentUrl: String? = null
    /**
     * Shared progress on a 0–400 scale, four times the WebView's 0–100 percentage.
     */
    @JvmField var progress = 0
    /**
     * When true, finish goes straight to the platform finish; set before the interstitial sequence
     * so its final finish call does not start another one.
     */
    var exitDirectly = false
    var customViewController: CustomViewController? = null
    /**
     * Assigned only after the WebView was created, so a null value tells finish to close without
     * any ad logic.
     */
    var prefs: SharedPreferences? = null

    var progressHandler = ProgressHandler()

    // Advances the fake progress bar step by step until the page reports its own progress
    inner class ProgressHandler : Handler(android.os.Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Only message code 1001 drives the animation; it is the code setProgress schedules.
            if (!destroyed && msg.data != null && msg.what == 1001) {
                // 400 is a fully loaded page (100 percent × 4), so the animation ends there.
                if (progress >= 400) {
                    return
                }
                progressBar?.let {
                    // The bar reached 400 from real page progress, so the shared value catches up
                    // to it.
                    if (it.mProgress >= 400) {
                        progress = 400
                        setProgress(this@WebActivity, 400)
                    } else {
                        // Fake steps stop at 360 and the rest is left to real progress; no
                        // setProgress call is made here, so no further tick is scheduled.
                        if (progress < 360) {
                            // Steps shrink as the bar fills: 196 goes to 200 in +4 steps, then 200
                            // to 300 in +2 steps, then +1 per tick up to 360, one tick every 15
                            // ms.
                            progress = if (progress < 200) {
                                progress + 4
                            } else if (progress < 300) {
                                progress + 2
                            } else {
                                progress + 1
                            }
                            setProgress(this@WebActivity, progress)
                        }
                    }
                }
            }
        }
    }

    /**
     * Swaps a new banner into adContainer, then either chains a follow-up banner request or
     * preloads the next one, based on the adapter name.
     */
    fun showBannerAd(ad: IAdAdapter) {
        // Stops auto-refresh on the banner being replaced; a failed cast is swallowed.
        if (adBannerView != null && lovinBannerShown) {
            try {
                (adBannerView as MaxAdView).stopAutoRefresh()
            } catch (e: Exception) {
            }
        }
        // Nothing changes when the adapter returns no view, so an existing banner stays in place.
        adBannerView = ad.createView(this, null)
        if (adBannerView != null) {
            adContainer?.apply {
                // Clears the container first so that it holds only one banner.
                removeAllViews()
                addView(adBannerView)
                visibility = View.VISIBLE
                EventLogger.getInstance().logAdShow("web_bottom")
                AdEventTracker.getInstance().onAdShown(ad, "web_bottom")
                bannerShown = true
                lovinBannerShown = ad.name == "lovin_banner"
                // For the "lovin_banner" adapter, auto-refresh runs and a banner from
                // "scanner_real_banner" is requested with WebBannerLoadCallback, while
                // "applovin_banner" is preloaded.
                if (lovinBannerShown) {
                    try {
                        (adBannerView as MaxAdView).startAutoRefresh()
                    } catch (e: Exception) {
                    }
                    val nextAdManagerBanner = AdManager.getInstance("scanner_real_banner", this@WebActivity)
                    val nextWebBannerCallback = WebBannerLoadCallback(this@WebActivity)
                    nextAdManagerBanner!!.loadAd(this@WebActivity, 3, nextWebBannerCallback)
                    val nextAdManagerBanner2 = AdManager.getInstance("applovin_banner", this@WebActivity)
                    nextAdManagerBanner2!!.preloadAll(this@WebActivity)
                } else {
                    lovinBannerShown = false
                    // A shown "ab_banner_h" triggers no preload; any other non-lovin banner
                    // preloads "scanner_real_banner".
                    if (ad.name != "ab_banner_h") {
                        val nextAdManagerBanner = AdManager.getInstance("scanner_real_banner", this@WebActivity)
                        nextAdManagerBanner?.preloadAll(this@WebActivity)
                    }
                }
            }
        }
    }

    /**
     * Closes at once, or first shows an interstitial when the user has not bought and more than
     * three minutes have passed since the last one.
     */
    override fun finish() {
        if (exitDirectly) {
            super.finish()
        } else if (prefs == null) {
            super.finish()
        } else {
            val logger = EventLogger.getInstance()
            logger.logAdCome("webviewback")

            // MainActivity.INTERVAL_TIME marks the last interstitial; 3 × 60 × 1000 = 180000 ms,
            // so a back press 120000 ms after it closes without an ad.
            if (App.isAlreadyBought() || System.currentTimeMillis() - MainActivity.INTERVAL_TIME <= 3 * 60 * 1000) {
                EventLogger.getInstance().logAdClose("resultback")
                super.finish()
            } else {
                EventLogger.getInstance().logAdOpen("webviewback")
                if (NetworkUtils.isNetworkAvailable()) {
                    EventLogger.getInstance().logAdWithNetwork("webviewback")
                    // takeAnyAdapter may return null, and then the activity closes without an ad.
                    val ad = AdManager.getInstance("resultexit_inters", this).takeAnyAdapter()
                    if (ad != null) {
                        EventUtils.post(1012)
                        StatusBarUtils.setStatusBarColor(this, Color.BLACK)
                        // Set before the delays so that the finish call at the end of the sequence
                        // goes straight to the platform finish.
                        exitDirectly = true
                        loadAdView!!.visibility = View.VISIBLE
                        // Overlay shows for 500 ms, then the ad is loaded and the interstitial
                        // time is stamped; a second 500 ms timer on App.mainHandler hides the
                        // overlay and closes, about one second after the back press.
                        loadAdView!!.postDelayed({
                            exitDirectly = true
                            loadAdView?.let {
                                App.mainHandler.postDelayed({
                                    exitDirectly = true
                                    loadAdView?.visibility = View.GONE
                                    finish()
                                }, 500L)

                                ad.load(this, "web")
                                MainActivity.INTERVAL_TIME = System.currentTimeMillis()
                                logger.logAdShow("webviewback")
                                logger.recordRoute("X")
                                AdEventTracker.getInstance().onAdShown(ad, "ad_webviewback_adshow")
                            }
                        }, 500L)
                    } else {
                        super.finish()
                    }
                } else {
                    EventLogger.getInstance().logAdClose("resultback")
                    super.finish()
                }
            }
        }
    }

    /**
     * Creates the WebView and, if that fails, passes the request to another app and closes;
     * otherwise configures the WebView, loads the page and requests the bottom banner.
     */
    override fun initView(view: View) {
        intent ?: finish()

        adContainer = findViewById(R.id.ad_container_his)

        toolbar = findViewById(R.id.toolbar)!!
        progressBar = findViewById(R.id.pb_progress)

        val webContainer: ViewGroup = findViewById(R.id.web_container)!!
        errorView = findViewById(R.id.v_error)!!

        val toolbarBack: View = findViewById(R.id.toolbar_back)!!
        val errorLayout: View = findViewById(R.id.error_layout)!!
        val rightBtn1 = findViewById<View>(R.id.toolbar_right_btn1)!!

        loadAdView = findViewById(R.id.load_ad)

        toolbarBack.setOnClickListener(this)
        errorLayout.setOnClickListener(this)
        rightBtn1.setOnClickListener(this)

        toolbar.apply {

            setToolbarTitleColor(ThemeColors.getColor(App.instance, R.color.theme_text_primary_black))
            setToolbarTitleSize(App.instance.resources.getDimensionPixelSize(R.dimen.size_18dp))
            setToolbarLayoutBackGround(R.color.white)
            setToolbarLeftResources(R.drawable.ic_web_close)
            setToolbarLeftBackground(R.drawable.ripple_cycle_black_20dp)

            setToolbarRightBtn1Show(true)
            setToolbarRightBtn1Res(R.drawable.ic_more_black)
        }

        // WebView construction can throw on devices without a usable WebView, and that path leads
        // to the fallback below.
        try {
            webView = WebView(this)
            webContainer.addView(webView, ViewGroup.LayoutParams(-1, -1))
        } catch (t: Exception) {
            // No WebView available: hand the request to another app instead
            try {
                // A non-empty "query" extra becomes a web-search intent; otherwise the intent's
                // data URI is passed to ACTION_VIEW.
                val fallbackIntent = if (!TextUtils.isEmpty(intent.getStringExtra("query"))) {
                    val query = intent.getStringExtra("query")
                    Intent(Intent.ACTION_WEB_SEARCH).apply {
                        putExtra("query", query)
                    }
                } else {
                    Intent(Intent.ACTION_VIEW, intent.data)
                }
                startActivity(fallbackIntent)
            } catch (e: ActivityNotFoundException) {
                // No app can take the fallback either, so a dialog reports the failure.
                DialogBuilder.Builder(this).apply {
                    setTitle(R.string.app_name, null)
                    setMessage(R.string.msg_intent_failed)
                    setPositiveButton(android.R.string.ok, null, true, null)
                }.config.build()
            }
            // Closes without the interstitial logic; prefs is still null at this point as well.
            exitDirectly = true
            finish()
            return
        }

        // The finish ad logic is enabled only from here on, together with prefs.
        exitDirectly = false
        prefs = getSharedPreferences("ad_share", Context.MODE_PRIVATE)
        prefs?.getLong("result_count", 0)
        webView!!.apply {
            // Preloads the exit interstitial early so finish can find an adapter later.
            AdManager.getInstance("resultexit_inters", this@WebActivity)?.preloadAll(this@WebActivity)

            overScrollMode = View.OVER_SCROLL_NEVER
            setBackgroundColor(ThemeColors.getColor(App.instance, R.color.white))

            settings.apply {
                javaScriptEnabled = true
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                minimumFontSize = 1
                minimumLogicalFontSize = 1
                pluginState = WebSettings.PluginState.ON
                setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                useWideViewPort = true
                loadWithOverviewMode = true
                defaultFontSize = 16
                defaultFixedFontSize = 13
                // With multiple windows off, links that target a new window open in this same
                // WebView.
                setSupportMultipleWindows(false)
                setEnableSmoothTransition(true)
                allowContentAccess = true
                allowFileAccess = true
                databaseEnabled = true
                databasePath = getDir("db", Context.MODE_PRIVATE).path
                domStorageEnabled = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Compatibility mode lets an HTTPS page load some HTTP sub-resources.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
            }

            CookieManager.getInstance().setAcceptCookie(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Third-party cookies are set per WebView on API 21 and above, so this WebView is
                // passed in.
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            }

            isHorizontalScrollBarEnabled = false

            webChromeClient = object : WebChromeClient() {
                // Hands the full-screen video view back to CustomViewController, if one was
                // created.
                override fun onHideCustomView() {
                    if (customViewController != null) {
                        customViewController!!.onHideCustomView()
                    }
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Scales the 0–100 percentage to the bar's 0–400 range, for example 50 percent
                    // becomes 200.
                    setProgress(this@WebActivity, newProgress * 4)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    toolbar.setToolbarTitle(title)
                }

                override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                    // The controller is created lazily on the first full-screen request and reused
                    // after that.
                    if (customViewController == null) {
                        customViewController = CustomViewController(this@WebActivity)
                    }
                    if (webView != null) {
                        customViewController!!.onShowCustomView(webView!!, view, callback)
                    }
                    super.onShowCustomView(view, callback)
                }
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    currentUrl = url
                }

                // Shows the error overlay; tapping error_layout hides it and reloads.
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    if (webView != null) {
                        errorView.visibility = View.VISIBLE
                        EventLogger.getInstance().logKeyParam("webview_error", "key", "Error#$errorCode#$description")
                    }
                }

                // Always returns true, so the WebView never navigates by itself; web links are
                // loaded here, and other schemes go to external apps.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    try {
                        val scheme = Uri.parse(url).scheme

                        // Non-web schemes are handed to an installed app if one can handle them
                        if (scheme != null && !scheme.startsWith("http") && !scheme.startsWith("file") && !scheme.startsWith("content")) {
                            val pm = packageManager
                            // Accepts both intent: URIs and plain custom schemes such as tel: or
                            // market:.
                            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Clearing the component and selector means the link cannot name a
                            // specific activity; it resolves only through matching of browsable
                            // activities.
                            intent.component = null
                            intent.selector = null
                            val list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                            // The intent is started only if some activity matches; otherwise the
                            // link is dropped, but true is still returned so the WebView does not
                            // try to load it.
                            if (list != null && list.size > 0) {
                                startActivity(intent)
                            }
                            return true
                        } else {
                            currentUrl = url
                            view.loadUrl(url)
                        }
                    } catch (ignored: Exception) {
                    }
                    return true
                }

                override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                    super.doUpdateVisitedHistory(view, url, isReload)
                }
            }

            setDownloadListener(DownloadListener { url, _, _, _, _ ->
                if (!TextUtils.isEmpty(url)) {
                    val activity = this@WebActivity
                    if (activity != null) {
                        // The same BooleanRef goes to the confirm listener and the dismiss
                        // listener, so both work on one shared flag for this dialog.
                        val confirm = Ref.BooleanRef()
                        val builder = DialogBuilder.Builder(activity)
                        builder.setTitle(R.string.web_open_other_download, null)
                        builder.setPositiveButton(android.R.string.ok, null, true, DownloadConfirmListener(confirm, this@WebActivity, url))
                        builder.setNegativeButton(android.R.string.cancel, null, null)
                        val dialog = builder.config
                        dialog.hasDismissListener = true
                        dialog.dismissListener = DownloadQuitListener(confirm)
                        dialog.hasInput = true
                        dialog.inputListener = DownloadDialogShowListener()
                        dialog.build()
                    }
                }
            })

            if (!TextUtils.isEmpty(intent.getStringExtra("query"))) {
                // Uri.encode percent-encodes the query, so "a b" becomes "a%20b" in the q
                // parameter.
                currentUrl = "https://www.google.com/search?source=android-browser&q={searchTerms}".replace("{searchTerms}", Uri.encode(intent.getStringExtra("query")))
                loadUrl(currentUrl!!)
                toolbar.setToolbarTitle(currentUrl)
            } else {
                // Without a query, the intent must carry a data URI, because it is dereferenced
                // with !! below.
                currentUrl = intent.dataString
                loadUrl(intent.dataString!!)
                toolbar.setToolbarTitle(intent.dataString)
            }
        }

        val logger = EventLogger.getInstance()
        if (logger.isNewUser) {
            logger.appendRoute("W", null)
        }
        EventLogger.getInstance().logAdCome("web_bottom")
        // On entry bannerShown is false, so every user who has not bought gets a banner request.
        if (!App.isAlreadyBought() && (!bannerShown || (bannerShown && lovinBannerShown))) {
            EventLogger.getInstance().logAdOpen("web_bottom")

            if (NetworkUtils.isNetworkAvailable()) {
                EventLogger.getInstance().logAdWithNetwork("web_bottom")
                val adGroups = ArrayList<String>()
                adGroups.add("ab_banner_h") // 0
                adGroups.add("ab_banner") // 1
                adGroups.add("lovin_banner") // 2
                // Chooses one of the three listed groups by AdManager's rules, drawing from the
                // "scanner_real_banner" and "applovin_banner" managers.
                val ad = AdManager.pickAdapter(this,adGroups,false, "scanner_real_banner","applovin_banner")
                if (ad != null) {
                    showBannerAd(ad)
                } else {
                    // No ready adapter, so a banner load is requested and WebBannerCallback
                    // handles the result.
                    AdManager.getInstance("scanner_real_banner", this).loadAd(this, 3, WebBannerCallback(this@WebActivity))
                }
            } else {
                EventLogger.getInstance().logAdWithNoNetwork("web_bottom")
            }
        }

    }

    /**
     * Back first walks the WebView history; only at its start does the activity close, which goes
     * through finish and its ad logic.
     */
    override fun onBackPressed() {
        if (webView != null) {
            if (webView!!.canGoBack()) {
                webView!!.goBack()
            } else {
                EventLogger.getInstance().logKey("webview_back")
                super.onBackPressed()
            }
        }
    }

    override fun onEvent(info: EventInfo) {
    }

    /**
     * Handles the toolbar close button, the overflow menu and the error overlay.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.toolbar_back -> {
                EventLogger.getInstance().logKey("webview_back")
                // Same exit path as back at the start of history, so the interstitial rules in
                // finish apply.
                finish()
            }

            R.id.toolbar_right_btn1 -> {
                PopupMenuHelper.show(
                    v.context, v, R.menu.web_action,
                    object : PopupMenu.OnMenuItemClickListener {
                        override fun onMenuItemClick(item: MenuItem): Boolean {
                            when (item.itemId) {
                                R.id.item_open_browser -> {
                                    AppDialogs.openLink(this@WebActivity, currentUrl)
                                    EventLogger.getInstance().logKey("webview_setting_browser")
                                }

                                R.id.item_refresh -> {
                                    if (webView != null) {
                                        // The error overlay is hidden before reloading, so a later
                                        // onReceivedError can show it again.
                                        errorView.visibility = View.GONE
                                        webView!!.reload()
                                        EventLogger.getInstance().logKey("webview_setting_refresh")
                                    }
                                }

                                R.id.item_copy -> {
                                    ClipboardHelper.copyText(currentUrl, v.context)
                                    EventLogger.getInstance().logKey("webview_setting_copy")
                                }
                            }
                            return true
                        }
                    }
                )
                EventLogger.getInstance().logKey("webview_setting")
            }

            R.id.error_layout -> {
                if (webView != null) {
                    errorView.visibility = View.GONE
                    webView!!.reload()
                    EventLogger.getInstance().logKey("webview_error_refresh")
                }
            }
        }
    }

    /**
     * Tears the WebView down by disabling scripts, dropping history and clients, detaching it from
     * its parent and destroying it, in that order.
     */
    override fun onDestroy() {
        if (webView != null) {
            webView!!.settings.javaScriptEnabled = false
            webView!!.clearHistory()
            webView!!.webChromeClient = null
            // Replaces the custom client with a plain one so the activity's callbacks are no
            // longer called.
            webView!!.webViewClient = WebViewClient()
            (webView!!.parent as? ViewGroup)?.removeView(webView)
            webView!!.destroy()
        }
        super.onDestroy()
        // After this, queued ProgressHandler ticks return without touching the bar.
        destroyed = true
    }

    override fun onPause() {
        super.onPause()
        if (webView != null) {
            webView!!.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (webView != null) {
            webView!!.onResume()
            // resumeTimers works on WebView timers for the whole process, not only this view.
            webView!!.resumeTimers()
        }
    }

    override fun getBgColorRes(): Int {
        return R.color.white
    }

    override fun getAssets(): AssetManager? {
        return resources.assets
    }

    override fun getResID(): Int {
        return R.layout.activity_web
    }

    companion object {
        const val TAG = "WebActivity"

        /**
         * Moves the bar forward and schedules the next animation tick 15 ms later; any value below
         * the bar's current one is ignored.
         */
        @JvmStatic
        fun setProgress(activity: WebActivity, progress: Int) {
            val pb = activity.progressBar
            // Because of this check, a fake tick never overrides higher real progress, and a late
            // low value from the chrome client cannot move the bar back.
            if (pb != null && pb.mProgress <= progress) {
                activity.progress = progress
                pb.setProgress(progress)
                // Each accepted update schedules exactly one tick, which keeps ProgressHandler
                // running until it stops at 360 or 400.
                activity.progressHandler.sendEmptyMessageDelayed(1001, 15L)
            }
        }
    }
}
