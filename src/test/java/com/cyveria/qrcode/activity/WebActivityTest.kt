/*
 * Runs the in-app browser under Robolectric and plays the page's side by calling the clients the
 * activity gave the shadow WebView. It covers progress, titles, errors, URL overrides, full-screen
 * views, downloads, the toolbar menu, back and the exit interstitial. The activity is opened
 * lazily on first use of activity, web or page, so a test that installs a failing WebView shadow
 * or opens its own screens does not trigger it. started reads from the application's shadow, which
 * sees starts from any of the test's activities.
 */
package com.cyveria.qrcode.activity

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import app.dialog.AppDialog
import com.afollestad.materialdialogs.WhichButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R

/** The in-app browser; the test plays the page's part through the shadow WebView's clients. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private val url = "https://example.org/page"
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Passes the URL as the intent's data, the same form the result screen uses to open links.
     */
    private fun open() = Robolectric.buildActivity(WebActivity::class.java,
        Intent(app, WebActivity::class.java).setData(Uri.parse(url))).setup().get()
    private val activity by lazy { open() }
    private val web by lazy { activity.webView!! }
    private val page by lazy { shadowOf(web) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun started() = shadowOf(app).nextStartedActivity

    /** A device without a WebView: creating one fails. */
    @Implements(WebView::class)
    class NoWebView {
        /**
         * Throwing from the constructor is how this shadow makes the screen's WebView creation
         * fail.
         */
        @Implementation fun __constructor__(context: Context) { throw IllegalStateException("no WebView") }
    }

    @Test @Config(shadows = [NoWebView::class])
    fun withoutWebViewHandsTheLinkToAnotherAppElseShowsANotice() {
        val viewer = open()
        // With no WebView, the link is handed to whatever handles it and the screen finishes.
        assertEquals(url, started().dataString)
        assertTrue(viewer.isFinishing)
        // From here on, startActivity fails when no activity resolves the intent, so the second
        // open has to fall back to its notice dialog.
        shadowOf(app).checkActivities(true)
        open()
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** A public callback class: the controller reaches it by reflection. */
    class Hidden : WebChromeClient.CustomViewCallback {
        var hidden = false
        override fun onCustomViewHidden() { hidden = true }
    }

    @Test fun opensUrlWithProgressTitleErrorReloadOtherSchemesAndFullScreenVideo() {
        assertEquals(url, page.lastLoadedUrl)
        page.webChromeClient.onProgressChanged(web, 50)
        // Progress 50 reads back as 200, four times the page's percentage; at 100 the bar is
        // hidden.
        assertEquals(200, activity.progressBar!!.mProgress)
        page.webChromeClient.onProgressChanged(web, 100)
        assertEquals(View.GONE, activity.progressBar!!.visibility)
        page.webChromeClient.onReceivedTitle(web, "Example")
        assertEquals("Example", activity.findViewById<TextView>(R.id.toolbar_title)!!.text.toString())

        // Error code -2 shows the error view; tapping it hides the view and reloads exactly once.
        page.webViewClient.onReceivedError(web, -2, "offline", url)
        assertEquals(View.VISIBLE, activity.errorView.visibility)
        activity.findViewById<View>(R.id.error_layout)!!.performClick()
        assertEquals(View.GONE, activity.errorView.visibility)
        assertEquals(1, page.reloadInvocations)

        val market = "market://details?id=x.y"
        // The page claims a market: link even when no app can take it, and nothing is started
        // then.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(web, market))
        assertNull(started())
        // Once a browsable handler is registered, the same link starts it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(market))
            .addCategory(Intent.CATEGORY_BROWSABLE), ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "x.y"; name = "S" } })
        page.webViewClient.shouldOverrideUrlLoading(web, market)
        assertEquals(market, started().dataString)

        val video = View(activity)
        val callback = Hidden()
        // Full-screen video hides the WebView and shows the given view; hiding restores the page
        // and tells the callback.
        page.webChromeClient.onShowCustomView(video, callback)
        assertEquals(View.GONE, web.visibility)
        assertTrue(video.isShown)
        page.webChromeClient.onHideCustomView()
        assertEquals(View.VISIBLE, web.visibility)
        assertFalse(video.isShown)
        assertTrue(callback.hidden)
    }

    /**
     * Opens the toolbar's popup and clicks a row by position: 0 opens in a browser, 1 reloads and
     * 2 copies the link.
     */
    private fun menu(item: Int) {
        activity.findViewById<View>(R.id.toolbar_right_btn1)!!.performClick()
        idle()
        // The popup's content is a ListView, so the row is clicked by position with no view
        // passed.
        val list = shadowOf(app).latestPopupWindow.contentView as ListView
        list.performItemClick(null, item, 0)
        idle()
    }

    @Test fun menuOpensInBrowserRefreshesAndCopiesTheLink() {
        page.webViewClient.onPageFinished(web, url)
        menu(0)
        assertEquals(url, started().dataString)
        menu(1)
        assertEquals(1, page.reloadInvocations)
        menu(2)
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clip.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test fun backGoesThroughPageHistoryThenLeaves() {
        // While the page has history, back goes back within it and the screen stays; without
        // history, back finishes the screen.
        page.setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertFalse(activity.isFinishing)
        page.setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test fun downloadLinkAsksThenOpensAnotherApp() {
        val file = "https://example.org/f.apk"
        // The download start shows a confirmation dialog, and its positive button hands the file
        // URL to another app.
        page.downloadListener.onDownloadStart(file, "", "", "application/octet-stream", 10)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AppDialog
        assertTrue(dialog.isShowing)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        assertEquals(file, started().dataString)
    }

    /** The exit interstitial: shown three minutes past the last one, the page leaving once it closes; else none. */
    @Test fun toolbarBackShowsTheExitInterstitialByItsRule() {
        com.google.android.gms.ads.MobileAds.deliverPlaceholderAds(true)
        try {
            val exit = src.ad.adapters.AdManager.getInstance("resultexit_inters", app)!!
            // Two passes back to back: the first shows the ad, and the second comes within three
            // minutes of it.
            for (pass in 0..1) {
                val page = open()
                // Waits up to 300 rounds of 10 ms for the preload, and moves on without failing if
                // none is ready.
                for (i in 0 until 300) { if (exit.hasReadyAdapter(true)) break; idle(); Thread.sleep(10) }
                val ads = exit.adapters.values.toList()
                page.findViewById<View>(R.id.toolbar_back)!!.performClick()
                // Right after the click, pass 0 is still open, while pass 1 has already finished.
                assertEquals(pass == 1, page.isFinishing)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
                assertEquals(pass == 0, ads.any { it.isShown })
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
                assertTrue(page.isFinishing)
            }
        } finally {
            com.google.android.gms.ads.MobileAds.deliverPlaceholderAds(false)
            // Resets the statics this test touched, so later tests start with no cached managers
            // and no placeholder fills.
            MainActivity.INTERVAL_TIME = 0
            src.ad.adapters.AdManager.instances.clear()
        }
    }
}
