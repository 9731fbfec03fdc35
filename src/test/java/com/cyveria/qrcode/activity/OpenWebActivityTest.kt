/*
 * Covers the second browser screen against a MockWebServer bound to 127.0.0.1. It checks the page
 * load and its more menu, a download through failure, retry, pause, resume, completion and
 * opening, and the exit path through the dialog and an interstitial. JUnit creates a fresh
 * instance per test, so the screen is built, resumed and loading its link before each test body
 * runs. until advances the main looper with short real sleeps so the download and server threads
 * can progress, and stop shuts the server and empties the process-wide state.
 */
package com.cyveria.qrcode.activity

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R
import java.io.File

/** The second browser: links, downloads from a server on 127.0.0.1, and the exit dialog. */
@RunWith(RobolectricTestRunner::class)
class OpenWebActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system pick a free port, and server.url builds addresses with it.
     */
    private val server = MockWebServer().apply { start(java.net.InetAddress.getByName("127.0.0.1"), 0) }
    private val link = "https://example.org/"
    /**
     * Properties initialize in order, so app exists before the intent is built and the activity is
     * set up before web is looked up.
     */
    private val activity = Robolectric.buildActivity(OpenWebActivity::class.java,
        Intent(app, OpenWebActivity::class.java).putExtra("link", link)).setup().get()
    private val web = activity.findViewById<WebView>(R.id.web_)!!
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The permission registry and FileProvider's root cache are process-wide: leave none of this test's state. */
    @After fun stop() {
        server.shutdown()
        permission.PermissionRegistry.getInstance().callbacks.clear()
        permission.PermissionRegistry.getInstance().pendingPermissions.clear()
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun until(cond: () -> Boolean) {
        // Waits up to 15 s of real time, then asserts the condition, so a timeout fails right
        // here.
        val end = System.currentTimeMillis() + 15000
        while (!cond() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
        assertTrue(cond())
    }
    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
    private fun click(id: Int) { activity.findViewById<View>(id)!!.performClick(); idle() }
    /**
     * Reads the text of notification id 1, the id the download notification is expected to use.
     */
    private fun notice() = notifications.getNotification(1).extras.getString("android.text")

    @Test fun opensTheLinkAndItsMoreMenu() {
        assertEquals(link, shadowOf(web).lastLoadedUrl)
        assertEquals(link, text(R.id.toolbar_title))
        // The lock icon is shown for the https link.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lock)!!.visibility)
        click(R.id.toolbar_right_btn1)
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.more_refresh)!!.performClick()
        // Refresh in the popup must reload once and close the popup in the same click.
        assertEquals(1, shadowOf(web).reloadInvocations)
        assertFalse(popup.isShowing)
    }

    @Test fun downloadsWithNotificationPauseResumeRetryAndOpen() {
        // as on a device, the public Download folder lies inside external storage
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("Download").parentFile!!.toPath())
        // 300,000 bytes cycling through 0 to 252, so any misplaced range after resume shows up in
        // the final byte comparison.
        val body = ByteArray(300_000) { (it % 253).toByte() }
        var downloads = 0
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The null check runs first, so downloads counts only requests with a Range
                // header, and the first of them gets a 500. Every later request gets the full
                // body.
                if (request.getHeader("Range") != null && downloads++ == 0) return MockResponse().setResponseCode(500)
                // Sent in chunks of at most 64 KiB, 250 ms apart: five chunks for 300,000 bytes,
                // so the transfer lasts over a second, long enough to pause midway.
                return MockResponse().setBody(Buffer().write(body)).throttleBody(64 * 1024, 250, TimeUnit.MILLISECONDS)
            }
        }
        val url = server.url("/f.bin").toString()
        // The listener is called directly with an empty user agent and content disposition and the
        // body's size as the length.
        shadowOf(web).downloadListener.onDownloadStart(url, "", "", "application/octet-stream", body.size.toLong())
        idle()
        // The dialog's button2 starts the download, whose first attempt fails.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.button2)!!.performClick()
        until { text(R.id.file_state) == app.getString(R.string.failed) }
        assertEquals(app.getString(R.string.failed), notice())
        // The same ic_file_state control retries a failed download, pauses a running one, resumes
        // a paused one and opens a finished one, as the clicks that follow show.
        click(R.id.ic_file_state)
        until { text(R.id.file_state) == app.getString(R.string.downloading) && notice() == app.getString(R.string.downloading) }
        click(R.id.ic_file_state)
        assertEquals(app.getString(R.string.paused), text(R.id.file_state))
        assertEquals(app.getString(R.string.paused), notice())
        Thread.sleep(600) // the transfer stops at its next chunk
        click(R.id.ic_file_state)
        until { text(R.id.file_state) == app.getString(R.string.success) }
        assertEquals(app.getString(R.string.success), notice())
        // The saved file must equal the body byte for byte after the failure, pause and resume.
        assertArrayEquals(body, File(activity.filePath!!).readBytes())
        assertTrue(activity.filePath!!.endsWith("Download/scanner/f(1).bin"))
        click(R.id.ic_file_state)
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The file is opened through a content URI, not a file path.
        assertEquals("content", open.data!!.scheme)
    }

    @Test fun backAsksThroughTheExitDialogThenLeavesAfterTheExitInterstitial() {
        // The finally block switches fill off, resets INTERVAL_TIME and clears the managers, so
        // other tests inherit none of them.
        com.google.android.gms.ads.MobileAds.deliverPlaceholderAds(true)
        try {
            // A second screen is built from the first screen's intent, and it is the one that
            // handles back.
            val page = Robolectric.buildActivity(OpenWebActivity::class.java, activity.intent).setup().get()
            val exit = src.ad.adapters.AdManager.getInstance("splash_inters", app)!!
            until { exit.hasReadyAdapter(true) }
            // The adapters are captured before back so the check afterwards can find the one that
            // was shown.
            val ads = exit.adapters.values.toList()
            page.onBackPressed()
            idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertFalse(page.isFinishing)
            // Confirming must show the interstitial and finish the screen within the click, with
            // no idle in between.
            dialog.findViewById<Button>(R.id.dialog_confirm)!!.performClick()
            assertFalse(dialog.isShowing)
            assertTrue(ads.any { it.isShown })
            assertTrue(page.isFinishing)
        } finally {
            com.google.android.gms.ads.MobileAds.deliverPlaceholderAds(false)
            // The static INTERVAL_TIME is set back to 0 so no value from this test carries over.
            MainActivity.INTERVAL_TIME = 0
            src.ad.adapters.AdManager.instances.clear()
        }
    }
}
