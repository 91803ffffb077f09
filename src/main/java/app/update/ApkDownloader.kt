/*
 * Downloads an APK from a URL into a download directory, keeping partial bytes in a ".download"
 * file and resuming it with an HTTP Range request before renaming it to the final name.
 * Construction and start() each look for a finished non-empty file and check free space, which
 * sets state to READY, PREPARED or LOW_SPACE. start() reaches beginDownload either directly or,
 * once permission is granted, through onPermissionResult; beginDownload runs download on a daemon
 * thread. The worker posts progress, ready, prepared and error events through a Handler to the
 * observers in events, and cancel() clears the active flag that the read loop polls.
 */
package app.update

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.StatFs
import app.core.PermissionChecker
import app.ui.state.LifecycleObserverSet
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlin.concurrent.thread

class ApkDownloader(
    private val remoteFile: String,
    private val context: ApkInstallActivity
) {
    /**
     * Only a URL ending in ".apk" gives its own name, the text after the last '/'; for example
     * "x/y/app.apk" becomes "app.apk", and any other URL falls back to the fixed name.
     */
    private val fileName = remoteFile
        .takeIf { it.endsWith(".apk") }
        ?.substring(remoteFile.lastIndexOf('/') + 1)
        ?: "mpc_update.apk"
    val filePath = StorageUtil.downloadDirectory(context) + "/" + fileName
    /**
     * The length of this partial file is the offset a later attempt resumes from.
     */
    private val tempPath = "$filePath.download"

    val events = LifecycleObserverSet()
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so every
     * listener callback runs there rather than on the worker thread.
     */
    private val handler = Handler()

    private var progress = 0
    var state: DownloadState? = null
        private set
    /**
     * Reset to 0 for each beginDownload; at most 2 retries, so one download makes up to 3
     * attempts.
     */
    private var retryCount = 0
    private var active = false

    init {
        // Sets the starting state without notifying listeners.
        checkLocalFile(false)
    }

    enum class DownloadState {
        PREPARED,
        DOWNLOADING,
        READY,
        DOWNLOAD_ERROR,
        LOW_SPACE,
        NEEDS_PERMISSION
    }

    /**
     * A zero-length final file counts as missing and is deleted. A running download keeps its
     * DOWNLOADING state instead of being reset by checkStorage.
     */
    private fun checkLocalFile(notifyExisting: Boolean) {
        val file = File(filePath)
        if (file.exists()) {
            if (file.length() != 0L) {
                progress = 100
                state = DownloadState.READY
                if (notifyExisting) {
                    notifyProgress(file.length(), file.length())
                    notifyReady(file)
                }
                return
            }
            file.delete()
        }
        if (state === DownloadState.DOWNLOADING) return
        checkStorage()
    }

    private fun beginDownload() {
        checkLocalFile(true)
        // Only PREPARED starts a thread, so READY, LOW_SPACE or an already running download never
        // starts a second worker.
        if (state === DownloadState.PREPARED) {
            state = DownloadState.DOWNLOADING
            retryCount = 0
            val destination = File(tempPath)
            thread(isDaemon = true, name = "AD") {
                download(destination)
            }
        }
    }

    private fun download(destination: File) {
        active = true
        var cleanupStream: FileOutputStream? = null
        try {
            val connection = URL(remoteFile).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = true
            var byteOffset = 0
            if (destination.exists()) {
                // Resume point taken from the temp file's current length.
                byteOffset = destination.length().toInt()
                connection.setRequestProperty("Range", "bytes=$byteOffset-")
            }
            connection.requestMethod = "GET"
            connection.connect()
            // Any status other than 200 or 206 is thrown and handled by the generic Exception
            // branch below, so it is retried too.
            if (connection.responseCode != 200 && connection.responseCode != 206) {
                throw IllegalStateException(
                    connection.responseCode.toString()
                )
            }
            if (connection.responseCode == 200 && byteOffset > 0) {
                // The server sent the whole file, not the asked range: the file starts again.
                byteOffset = 0
                destination.delete()
            }
            if (!destination.exists()) {
                destination.createNewFile()
            }
            // 32769: append, world-readable
            val fileOutput = checkNotNull(if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                context.openFileOutput("$fileName.download", 32769)
            } else {
                FileOutputStream(destination, true)
            })
            cleanupStream = fileOutput

            val inputStream: InputStream = connection.inputStream
            val remoteFileSize = connection.contentLength
            // Total is the bytes still to come plus those already on disk, e.g. offset 1000 and
            // contentLength 4000 give 5000.
            val downloadSize = (remoteFileSize + byteOffset).toLong()

            // 下载进度
            var position = byteOffset.toLong()
            notifyProgress(position, downloadSize)
            
            // 下载缓存
            val buffer = ByteArray(4096)
            var len: Int
            if (!active) {
                throw InterruptedIOException()
            }
            var count = 0
            // Reads 4096-byte chunks until end of stream, or until the reported length has been
            // received; a negative length means unknown, so it reads to the end.
            while (inputStream.read(buffer).also { len = it } > 0 && (remoteFileSize < 0 || count < remoteFileSize)) {
                fileOutput.write(buffer, 0, len)
                count += len
                position = (byteOffset + count).toLong()
                notifyProgress(position, downloadSize)
                // Cancel is noticed only between chunks, after the current read returns.
                if (!active) {
                    throw InterruptedIOException()
                }
            }
            fileOutput.close()
            // Cleared so the finally block does not close the stream a second time.
            cleanupStream = null
            val destinationFile = when (Environment.getExternalStorageState()) {
                Environment.MEDIA_MOUNTED -> File(filePath)
                else -> File(context.filesDir, fileName)
            }
            destination.renameTo(destinationFile)
            // Listeners hear onReady only when the renamed file is present.
            if (destinationFile.exists()) {
                notifyReady(destinationFile)
            }
        } catch (e: InterruptedIOException) {
            state = DownloadState.PREPARED
            notifyPrepared()
        } catch (e: MalformedURLException) {
            state = DownloadState.DOWNLOAD_ERROR
            notifyError()
            return
        } catch (e: IOException) {
            if (retryCount < 2 && active) {
                ++this.retryCount
                // Retries recursively on the same temp file, so the next attempt resumes from its
                // length.
                download(destination)
            } else {
                state = DownloadState.DOWNLOAD_ERROR
                notifyError()
            }
            return
        } catch (e: Exception) {
            if (retryCount < 2 && active) {
                ++this.retryCount
                download(destination)
                return
            } else {
                state = DownloadState.DOWNLOAD_ERROR
                notifyError()
                return
            }
        } finally {
            // Closes the stream only when the loop did not finish, and runCatching swallows any
            // failure while doing so.
            cleanupStream?.runCatching {
                flush()
                close()
            }
        }
        // Reached after a successful copy or after the interrupted branch; a cancelled run has
        // active already false and stays PREPARED.
        if (active) {
            active = false
            state = DownloadState.READY
        }
    }

    /**
     * Each notifier posts to the handler, and every observer is cast to DownloadListener, so any
     * other observer type throws in the callback.
     */
    @Synchronized
    private fun notifyPrepared() {
        handler.post {
            events.forEachObserver { (it as DownloadListener).onPrepared() }
        }
    }

    @Synchronized
    private fun notifyReady(file: File) {
        handler.post {
            events.forEachObserver {
                (it as DownloadListener).onReady(file)
            }
        }
    }

    @Synchronized
    private fun notifyError() {
        handler.post {
            events.forEachObserver { (it as DownloadListener).onError() }
        }
    }

    @Synchronized
    private fun notifyProgress(current: Long, total: Long) {
        handler.post {
            events.forEachObserver { (it as DownloadListener).onProgress(current, total) }
        }
    }

    private fun checkStorage() {
        val path = when (Environment.getExternalStorageState()) {
            Environment.MEDIA_MOUNTED -> Environment.getExternalStorageDirectory().path
            else -> Environment.getDataDirectory().path
        }

        // Requires at least 10485760 bytes (10 × 1024 × 1024) free on external storage, or on the
        // data directory when it is not mounted.
        val canUse = StorageUtil.availableSpace(path) >= 10485760.0
        if (!canUse) {
            state = DownloadState.LOW_SPACE
            notifyError()
        } else {
            state = DownloadState.PREPARED
        }
    }

    /**
     * Results for other permissions are ignored; a refusal ends in NEEDS_PERMISSION plus an error
     * event.
     */
    fun onPermissionResult(permission: String, result: Boolean) {
        if (permission != Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            return
        }
        when (result) {
            true -> beginDownload()
            false -> {
                state = DownloadState.NEEDS_PERMISSION
                notifyError()
            }
        }
    }

    override fun toString(): String {
        return super.toString()
    }

    companion object StorageUtil {
        fun downloadDirectory(context: Context): String {
            return when (Environment.getExternalStorageState()) {
                Environment.MEDIA_MOUNTED -> Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
                else -> context.filesDir.path
            }
        }

        fun availableSpace(path: String): Double {
            // Free bytes are available blocks times block size, e.g. 1000 blocks of 4096 bytes
            // give 4096000.
            return StatFs(path).run {
                (availableBlocksLong * blockSizeLong).toDouble()
            }
        }
    }

    interface DownloadListener {
        fun onError()

        fun onPrepared()

        fun onProgress(downloadedBytes: Long, totalBytes: Long)

        fun onReady(file: File)
    }

    fun start() {
        checkLocalFile(false)
        // From SDK 30 the storage permission is not checked at all; otherwise, without it, this
        // only issues a request and starts nothing.
        if (Build.VERSION.SDK_INT >= 30 || PermissionChecker.INSTANCE.hasPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            beginDownload()
        } else {
            context.permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Sets no state here; the worker moves to PREPARED when it next checks the flag.
     */
    fun cancel() {
        active = false
    }
}
