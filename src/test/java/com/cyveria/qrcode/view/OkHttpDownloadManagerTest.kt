/*
 * Runs OkHttpDownloadManager against a MockWebServer on the loopback address, with files written
 * under scanner/ in the public Downloads folder. serve sets the server's response, clears done and
 * failed, and starts a download whose callbacks record progress, speed, completion and failure
 * into the test's fields. until idles the main looper in 10 ms steps for up to 15 seconds, because
 * those callbacks are delivered through it. The tests cover a full download, a size limit, stop
 * and cancel, and pause and resume.
 */
package com.cyveria.qrcode.view

import android.os.Environment
import android.os.Looper
import java.io.File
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Downloads from a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class OkHttpDownloadManagerTest {
    private val server = MockWebServer().apply { start(java.net.InetAddress.getByName("127.0.0.1"), 0) }
    private val manager = OkHttpDownloadManager(RuntimeEnvironment.getApplication())
    private val progress = ArrayList<Int>()
    private val speeds = ArrayList<String>()
    private var done: String? = null
    private var failed: String? = null

    @After fun stop() = server.shutdown()

    /** Serves [size] bytes under [name]; slow ones take about 250 KB a second. */
    private fun serve(name: String, size: Int, slow: Boolean = false): ByteArray {
        // Each byte is its index mod 251, so the values cycle 0 to 250. 251 is prime and does not
        // divide the usual buffer sizes, so a chunk that is dropped or shifted changes the content
        // and fails assertArrayEquals.
        val body = ByteArray(size) { (it % 251).toByte() }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(Buffer().write(body))
                .apply { if (slow) throttleBody(64 * 1024, 250, TimeUnit.MILLISECONDS) }
        }
        done = null; failed = null
        manager.startDownload(server.url("/$name").toString(), { p, s -> progress += p; speeds += s },
            { done = it }, { failed = it }, { _, _ -> })
        return body
    }

    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // If the 15 seconds run out first, this final check fails the test.
        assertTrue(cond())
    }

    private fun file(name: String) = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "scanner/$name")

    @Test fun downloadsWriteServedBytesAndReportProgressWithNoTotalLimitAcrossDownloads() {
        val first = serve("a.bin", 400_000, slow = true)
        until { done != null }
        assertEquals(file("a.bin").absolutePath, done)
        assertArrayEquals(first, file("a.bin").readBytes())
        assertTrue(progress.toString(), progress.isNotEmpty() && progress.all { it in 1..100 })
        // The first speed report must not begin with "0.0.", so a throttled download shows a
        // nonzero rate from its first report.
        assertFalse(speeds.toString(), speeds[0].startsWith("0.0."))
        // 800 000 bytes after 400 000 would exceed a limit on their sum. The second download
        // succeeding shows the limit applies to each download separately.
        val second = serve("b.bin", 800_000)
        until { done != null || failed != null }
        assertArrayEquals(second, file("b.bin").readBytes())
    }

    @Test fun oversizeFailsThenStopResumeAndCancelDeletesPartialFile() {
        // 1 100 000 bytes fail while 800 000 pass, so the per-download limit lies between them.
        // The failed file must not be left on disk.
        serve("big.bin", 1_100_000)
        until { failed != null }
        assertFalse(file("big.bin").exists())
        serve("c.bin", 300_000, slow = true)
        until { file("c.bin").length() > 0 }
        manager.stopDownload()
        until { !manager.isDownloading }
        // Serving c.bin again after a stop produces c(1).bin. The stopped download's partial file
        // is kept, and a new download with the same name gets a numbered name.
        serve("c.bin", 300_000, slow = true)
        until { file("c(1).bin").length() > 0 }
        manager.cancelDownload()
        until { !file("c(1).bin").exists() }
        // The pause and extra idle give a late completion callback time to arrive. done staying
        // null shows that cancel suppresses completion.
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, done)
    }

    @Test fun pausedDownloadResumesIntoItsOwnFile() {
        val body = serve("d.bin", 300_000, slow = true)
        until { file("d.bin").length() > 0 }
        manager.pauseDownload()
        until { !manager.isDownloading }
        manager.resumeDownload()
        until { done != null || failed != null }
        assertEquals(file("d.bin").absolutePath, done)
        assertArrayEquals(body, file("d.bin").readBytes())
        // No d(1).bin appears, so resume continues the paused transfer in its own file instead of
        // starting a new download.
        assertFalse(file("d(1).bin").exists())
    }
}
