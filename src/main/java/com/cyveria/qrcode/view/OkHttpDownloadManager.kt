/*
 * Downloads one URL at a time into a "scanner" folder under the public Downloads directory,
 * limited to 1000 × 1024 bytes, and reports start, progress, success and failure through callbacks
 * posted to the main thread. startDownload first looks up a file name from the response headers,
 * then chooses the target file, builds a request with a Range header and hands it to
 * DownloadRunnable. DownloadRunnable enqueues that request on OkHttp and streams the body to disk.
 * The manager's fields are the state these steps share: the read loop polls paused and cancelled
 * before writing each chunk, and resumeDownload replays the stored URL and callbacks so the
 * request continues from the partial file's length.
 */
package com.cyveria.qrcode.view

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class OkHttpDownloadManager(private val context: Context) {
    /**
     * Client for the download request; the name lookup builds a separate one.
     */
    private val httpClient: OkHttpClient = OkHttpClient()
    /**
     * Set by startDownload and enqueued by DownloadRunnable.
     */
    private var call: Call? = null
    /**
     * Current byte offset of the file: sent as the Range start, then raised by each written chunk
     * and compared with maxFileSize.
     */
    private var downloadedBytes: Long = 0
    /**
     * Offset plus reported body length, or -1 when the body length is unknown; progress reports 0
     * percent while this is not positive.
     */
    private var totalSize: Long = 0 // 记录文件总大小
    /**
     * Its single thread only runs DownloadRunnable.run, which enqueues the call and returns; the
     * body is read on OkHttp's callback thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val downloadDirName = "scanner" // 下载文件夹名称
    /**
     * 1000 × 1024 = 1,024,000 bytes, checked against totalSize before reading and against the
     * running count while reading.
     */
    private val maxFileSize = 1000 * 1024L // 最大文件大小1MB
    /**
     * Target of the current task; kept after a pause so a resume appends to the same file.
     */
    private var downloadFile: File? = null
    /**
     * URL of the last task that passed the file name check; resumeDownload replays it and
     * startDownload compares against it.
     */
    private var url: String? = null
    private var onProgress: ((Int, String) -> Unit)? = null
    private var onSuccess: ((String) -> Unit)? = null
    private var onFailure: ((String) -> Unit)? = null
    private var onStart: ((String,String) -> Unit)? = null
    /**
     * paused and cancelled are polled by the read loop before each chunk is written.
     */
    private var paused = false
    private var resuming = false
    private var cancelled = false
    /**
     * Set only once a request is queued and cleared on each way the task ends; startDownload
     * refuses a new task while it is true.
     */
    var isDownloading = false
    private var startTime = 0L

    // 获取文件名和大小
    fun getFileNameAndSizeFromUrl(url: String, callback: (String, String) -> Unit) {
        // Sends a GET and reports a file name plus a size in megabytes. The name comes from a
        // quoted filename in Content-Disposition, else from the text after the last slash of the
        // URL. The size is Content-Length divided by 1024 × 1024, so 2,097,152 bytes gives "2.0".
        // A successful lookup is posted to the main thread.
        var fileName = url.substring(url.lastIndexOf("/") + 1)
        var fileSize = 0L

        try {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()

            client.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    e.printStackTrace()
                    // 请求失败时使用默认文件名和默认文件大小
                    fileName = url.substring(url.lastIndexOf("/") + 1)
                    // Runs on OkHttp's callback thread, not the main thread; the empty size string
                    // marks an unknown size.
                    callback(fileName, "")
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    // 先从 Content-Disposition 头部获取文件名
                    val contentDisposition = response.header("Content-Disposition")
                    // Only the quoted form filename="..." is matched; an unquoted filename keeps
                    // the name taken from the URL.
                    if (!contentDisposition.isNullOrEmpty() && contentDisposition.contains("filename=")) {
                        val regex = "filename=\"([^\"]+)\"".toRegex()
                        val match = regex.find(contentDisposition)
                        if (match != null) {
                            // File(...).name keeps only the last path part, so a header value
                            // "sub/a.png" yields "a.png".
                            fileName = File(match.groupValues[1]).name
                        }
                    }

                    // 从 Content-Length 头部获取文件大小
                    val fileSizeStr = response.header("Content-Length")
                    // A missing or non-numeric header gives 0, which is reported as "0.0".
                    fileSize = fileSizeStr?.toLongOrNull() ?: 0
                    // Only the headers are used, so the body is closed unread.
                    response.close()

                    // 如果文件名为空，则使用默认文件名
                    if (fileName.isEmpty()) {
                        fileName = url.substring(url.lastIndexOf("/") + 1)
                    }

                    // 在主线程中调用回调
                    val fileSizeMB = fileSize.toFloat() / (1024 * 1024)
                    Handler(Looper.getMainLooper()).post {
                        callback(fileName, fileSizeMB.toString())
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // 请求失败时使用默认文件名和默认文件大小
            fileName = url.substring(url.lastIndexOf("/") + 1)
            // Reached when building the request throws, for example on a URL that cannot be
            // parsed; the callback then runs on the caller's thread.
            callback(fileName, "")
        }
    }

    // 恢复下载
    fun resumeDownload() {
        // The !! below rely on an earlier startDownload having stored all four callbacks; if no
        // URL was stored, paused is cleared but nothing starts.
        if (paused && !cancelled) {
            paused = false
            // Tells startDownload to reuse the partial file instead of picking a new name.
            resuming = true
            url?.let {
                val onProgress = onProgress!!
                val onSuccess  = onSuccess!!
                val onFailure = onFailure!!
                val onStart = onStart!!
                startDownload(it, onProgress, onSuccess, onFailure, onStart)
            }
        } else {
            Log.e("DownloadManager", "无法恢复下载，因为当前不是暂停状态或者任务已取消。")
        }
    }

    fun startDownload(
        url: String,
        onProgress: (Int, String) -> Unit,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit,
        onStart: (String, String) -> Unit
    ) {
        // A resume counts only when resumeDownload set the flag and the URL matches the stored
        // one; the flag is cleared at once so that a later direct call starts a fresh download.
        val resume = resuming && url == this.url
        resuming = false
        // isDownloading is set further down, after the name lookup returns and the request is
        // queued.
        if (isDownloading) {
            onFailure("当前有下载任务正在进行，请稍后再试")
            return
        }

        // 设置回调函数
        this.onProgress = onProgress
        this.onSuccess = onSuccess
        this.onFailure = onFailure
        this.onStart = onStart
        paused = false; cancelled = false // a new task starts unpaused
        // 获取文件名和大小
        getFileNameAndSizeFromUrl(url) { fileName, _ ->
            val downloadDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), downloadDirName)
            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }

            // The partial file is reused only on a resume, and only while it still exists;
            // otherwise a fresh name is chosen.
            val partial = downloadFile?.takeIf { resume && it.exists() }
            var file = partial ?: File(downloadDir, fileName)
            // A resumed download keeps its partial file. A new one picks the first unused name:
            // if "a.png" exists, it tries "a(1).png", then "a(2).png".
            synchronized(this) {
                var i = 1
                while (partial == null && file.exists()) {
                    // Only the last dot splits the name: "archive.tar.gz" becomes
                    // "archive.tar(1).gz", and a name without a dot such as "readme" becomes
                    // "readme(1)".
                    val name = if (fileName.contains(".")) fileName.substringBeforeLast(".") + "($i)." + fileName.substringAfterLast(".") else "$fileName($i)"
                    file = File(downloadDir, name)
                    i++
                }
            }
            // The chosen file must resolve to a path inside the download folder; a name such as
            // ".." resolves to the folder's parent and is rejected before any file is opened.
            if (!file.canonicalPath.startsWith(downloadDir.canonicalPath + File.separator)) {
                Log.e("DownloadManager", "文件名无效：$fileName")
                Handler(Looper.getMainLooper()).post {
                    onFailure("下载失败")
                }
                return@getFileNameAndSizeFromUrl
            }
            // Stored only after the check, so a rejected name leaves the previous downloadFile and
            // url unchanged.
            downloadFile = file

            this.url = url

            Log.e("=====", "startDownload: $downloadFile")

            Handler(Looper.getMainLooper()).post {
                // The size passed to onStart is always "0"; the size from the lookup is not used.
                onStart(fileName, "0")
            }

            // A new file does not exist yet, so this is 0 and the request asks for "bytes=0-"; a
            // resumed file asks for the remaining bytes.
            downloadedBytes = downloadFile?.let {
                // On a resume this is the partial file's length, so 300,000 bytes on disk gives
                // the header "bytes=300000-".
                if (it.exists()) {
                    it.length()
                } else {
                    0
                }
            } ?: 0

            // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse, which
            // ends the task with a posted failure before anything is queued.
            val request = try {
                Request.Builder()
                    .url(url)
                    .addHeader("Range", "bytes=$downloadedBytes-")
                    .build()
            } catch (e: IllegalArgumentException) {
                Log.e("DownloadManager", "链接无效：$url")
                Handler(Looper.getMainLooper()).post {
                    onFailure("下载失败")
                }
                return@getFileNameAndSizeFromUrl
            }

            // An OkHttp Call runs only once, so every start or resume builds a new one.
            call = httpClient.newCall(request)

            isDownloading = true

            executor.submit(DownloadRunnable(this)) // 使用 DownloadRunnable
        }
    }


    /**
     * Enqueues the prepared call, then inside OkHttp's callback it checks the reply, streams the
     * body into downloadFile and reports progress about once a second, reading the manager's
     * private fields directly.
     */
    class DownloadRunnable(private val downloadManager: OkHttpDownloadManager) : Runnable {
        override fun run() {
            // Speed is measured from this starting offset, so a resumed task counts only newly
            // received bytes.
            var lastDownloadedBytes = downloadManager.downloadedBytes
            var lastUpdateTime = System.currentTimeMillis()
            var timeInterval = 0L
            var speedInterval = 0L

            downloadManager.startTime = System.currentTimeMillis()
            downloadManager.call?.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    downloadManager.isDownloading = false
                    // A failure with the message "Socket closed" keeps the partial file for a
                    // later resume; any other IOException deletes it.
                    if (e.message == "Socket closed") {
                        Log.e("DownloadManager", "下载已暂停或中断：$e")
                        downloadManager.onFailure?.let { callback ->
                            Handler(Looper.getMainLooper()).post {
                                callback("下载已暂停或中断")
                            }
                        }
                    } else {
                        downloadManager.downloadFile?.delete()
                        Log.e("DownloadManager", "下载失败：$e")
                        downloadManager.onFailure?.let { callback ->
                            Handler(Looper.getMainLooper()).post {
                                callback("下载失败")
                            }
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // isDownloading stays set until the body has been read or the transfer ends.
                    if (!response.isSuccessful) {
                        downloadManager.isDownloading = false
                        response.close()
                        Log.e("DownloadManager", "请求失败：${response.code}")
                        downloadManager.onFailure?.let { callback ->
                            Handler(Looper.getMainLooper()).post {
                                callback("请求失败")
                            }
                        }
                        return
                    }

                    val contentLength = response.body?.contentLength() ?: 0
                    // Any reply other than 206 Partial Content carries the whole file from byte 0,
                    // so the offset is reset before the total is computed.
                    if (response.code != 206) downloadManager.downloadedBytes = 0
                    // An unknown length (-1) leaves the total unknown; the limit is then enforced
                    // while reading.
                    downloadManager.totalSize = if (contentLength >= 0) downloadManager.downloadedBytes + contentLength else -1
                    Log.e("DownloadManager", "下载完成，总大小为：$contentLength")
                    // Example: a resume at 300,000 bytes that gets a 206 body of 800,000 bytes has
                    // a total of 1,100,000, which is above 1,024,000, so the file is deleted
                    // before any reading.
                    if (downloadManager.totalSize > downloadManager.maxFileSize) {
                        Log.e("DownloadManager", "文件大小超过限制，删除文件")
                        downloadManager.downloadFile?.delete()
                        downloadManager.onFailure?.let { callback ->
                            Handler(Looper.getMainLooper()).post {
                                callback("文件大小超过影响，已删除")
                                // Runs on the main thread after the failure callback and sets
                                // cancelled, so a later resumeDownload is refused.
                                downloadManager.cancelDownload()
                            }
                        }
                        downloadManager.isDownloading = false
                        response.close()
                        return
                    }

                    val inputStream = response.body?.byteStream()
                    if (inputStream != null) {
                        var outputStream: FileOutputStream? = null
                        try {
                            // A 206 reply is appended to the existing file; any other reply
                            // rewrites it from the start.
                            outputStream = if (downloadManager.downloadFile?.exists() == true) {
                                // Appends only on a 206 reply; an existing file that gets a 200
                                // reply is truncated, matching the offset reset above.
                                FileOutputStream(downloadManager.downloadFile, response.code == 206)
                            } else {
                                // With no file on disk there is nothing to append to, so counting
                                // restarts at 0.
                                downloadManager.downloadedBytes = 0
                                FileOutputStream(downloadManager.downloadFile)
                            }

                            val buffer = ByteArray(4096)
                            var bytesRead: Int

                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                // The chunk just read is dropped, not written; a resume requests
                                // data again from the file length, so that chunk is fetched once
                                // more. No callback is posted for a pause.
                                if (downloadManager.paused) {
                                    downloadManager.isDownloading = false
                                    // 暂停
                                    outputStream.close()
                                    Log.e("DownloadManager", "下载已暂停")
                                    return
                                }

                                // No callback is posted for a cancel; the finally block still
                                // closes the response and the stream.
                                if (downloadManager.cancelled) {
                                    // 删除下载文件
                                    downloadManager.downloadFile?.delete()
                                    Log.e("DownloadManager", "已删除下载文件")
                                    return
                                }

                                // Covers bodies whose length was unknown or understated. The
                                // running count is checked before the chunk is written, so the
                                // file never grows past maxFileSize.
                                if (downloadManager.downloadedBytes + bytesRead > downloadManager.maxFileSize) {
                                    outputStream.close()
                                    downloadManager.downloadFile?.delete()
                                    Log.e("DownloadManager", "文件大小超过限制，删除文件")
                                    downloadManager.onFailure?.let { callback ->
                                        Handler(Looper.getMainLooper()).post {
                                            callback("文件大小超过影响，已删除")
                                        }
                                    }
                                    return
                                }

                                outputStream.write(buffer, 0, bytesRead)
                                downloadManager.downloadedBytes += bytesRead
                                val currentTime = System.currentTimeMillis()

                                // 转换下载速度为 MB/S
                                timeInterval = (currentTime - lastUpdateTime)
                                // Progress is posted at most once a second, so a transfer that
                                // ends within its first second posts only success.
                                if (timeInterval >= 1000) {
                                    // Bytes per second over the last interval: 512,000 bytes in
                                    // 1,000 ms gives 512,000 B/s, which is formatted below as
                                    // "0.5".
                                    val downloadSpeedMBytesPerSecond = (downloadManager.downloadedBytes - lastDownloadedBytes) / timeInterval.toDouble() * 1000 // 计算下载速度（B/S）
                                     // Whole seconds since the request was enqueued, used for the
                                     // elapsed-time part of the progress text.
                                     speedInterval = (currentTime - downloadManager.startTime) / 1000
                                    val speedTotal = downloadSpeedMBytesPerSecond * speedInterval
                                    // 更新最后的下载字节数和时间
                                    lastDownloadedBytes = downloadManager.downloadedBytes
                                    // 更新下载速度（MB/S）
                                    val formattedSpeedMB = DecimalFormat("0.0").format(downloadSpeedMBytesPerSecond / (1024 * 1024))
                                    // 计算总下载时间（年：月：日：时：分：秒）
                                    val formattedTime = formatElapsedTime(speedInterval.toLong())
                                    // 更新 UI
                                    Handler(Looper.getMainLooper()).post {
                                        // The percent is downloadedBytes × 100 / totalSize, so
                                        // 512,000 of 1,024,000 gives 50. The text looks like
                                        // "0.5.mbps_00-00-00-00-00-05".
                                        downloadManager.onProgress?.invoke(if (downloadManager.totalSize > 0) (downloadManager.downloadedBytes * 100 / downloadManager.totalSize).toInt() else 0, "$formattedSpeedMB.mbps_$formattedTime")
                                    }
                                    // 重置时间间隔
                                    lastUpdateTime = currentTime
                                }

                            }

                            // Reached only when the stream returns -1; every early return from the
                            // loop skips the success callback.
                            downloadManager.isDownloading = false
                            Log.e("DownloadManager", "下载完成")
                            downloadManager.onSuccess?.let { callback ->
                                Handler(Looper.getMainLooper()).post {
                                    callback(downloadManager.downloadFile?.absolutePath ?: "")
                                }
                            }
                        } catch (e: IOException) {
                            downloadManager.isDownloading = false
                            Log.e("DownloadManager", "IO异常：${e.message}")
                            downloadManager.onFailure?.let { callback ->
                                Handler(Looper.getMainLooper()).post {
                                    callback("IO异常：${e.message}")
                                }
                            }
                        } finally {
                            // Also runs after each return inside the try, so pause, cancel and
                            // size-limit exits clear the flag and close the response too.
                            downloadManager.isDownloading = false
                            response.close()
                            try {
                                outputStream?.close()
                            } catch (e: IOException) {
                                Log.e("DownloadManager", "关闭输出流异常：${e.message}")
                                downloadManager.onFailure?.let { callback ->
                                    Handler(Looper.getMainLooper()).post {
                                        callback("关闭输出流异常：${e.message}")
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached when a successful reply has no body.
                        downloadManager.isDownloading = false
                        Log.e("DownloadManager", "输入流为空")
                        downloadManager.onFailure?.let { callback ->
                            Handler(Looper.getMainLooper()).post {
                                callback("输入流为空")
                            }
                        }
                    }
                }
            })
        }


        /**
         * Splits seconds into years of 365 days, months of 30 days, days, hours, minutes and
         * seconds, each padded to two digits, so 90,061 gives "00-00-01-01-01-01".
         */
        private fun formatElapsedTime(seconds: Long): String {
            val years = seconds / (60 * 60 * 24 * 365)
            val months = (seconds % (60 * 60 * 24 * 365)) / (60 * 60 * 24 * 30)
            val days = (seconds % (60 * 60 * 24 * 30)) / (60 * 60 * 24)
            val hours = (seconds % (60 * 60 * 24)) / (60 * 60)
            val minutes = (seconds % (60 * 60)) / 60
            val remainingSeconds = seconds % 60

            return "${years.toString().padStart(2, '0')}-" +
                    "${months.toString().padStart(2, '0')}-" +
                    "${days.toString().padStart(2, '0')}-" +
                    "${hours.toString().padStart(2, '0')}-" +
                    "${minutes.toString().padStart(2, '0')}-" +
                    "${remainingSeconds.toString().padStart(2, '0')}"
        }
    }


    /**
     * Only sets the flag. The running call is not cancelled; the read loop stops at its next
     * chunk.
     */
    fun pauseDownload() {
        paused = true
    }

    /**
     * Clearing paused lets the read loop reach its delete branch and makes resumeDownload refuse;
     * the next startDownload clears both flags.
     */
    fun cancelDownload() {
        cancelled = true
        paused = false
    }

    /**
     * Same effect as pauseDownload, so the partial file stays on disk.
     */
    fun stopDownload() = pauseDownload()



}
