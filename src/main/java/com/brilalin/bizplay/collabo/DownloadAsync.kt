/*
 * Downloads one file over HTTP in a background coroutine into the public download folder and shows
 * its progress in a status-bar notification. On Android Q and later the bytes are streamed into a
 * new MediaStore entry; on earlier versions they go into a plain File, and the download is skipped
 * when an existing file already has exactly fileSize bytes. The work yields a result code: 1 when
 * downloaded, 2 when already present, 0 on any failure. onPostExecute cancels the notification,
 * vibrates on success, clears the fileSrno from FileDownloadManager for codes 1 and 0, and reports
 * through Callback.
 */
package com.brilalin.bizplay.collabo

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager
import com.brilalin.bizplay.collabo.tran.OkHttpClientUtils
import com.brilalin.sws.comm.debug.PrintLog

import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadAsync(
    activity: Activity,
    private val fileURL: String,
    private val fileName: String,
    private val fileSrno: String,
    private val fileSize: Long,
    private val silent: Boolean,

    private val listener: Callback
): CoroutineAsync<Unit, Int, Int>() {

    /**
     * Both the notification builder and the notification manager dereference this with !! while
     * the object is being built, so the activity must still be alive when the task is constructed.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    private val httpClient: OkHttpClient = OkHttpClientUtils.createClient()

    /**
     * The notification id comes from the file size, for example 5,000,000,000 % 2,147,483,647 =
     * 705,032,706, and the same id is passed to the callback.
     */
    private val notificationId = (fileSize % Int.MAX_VALUE).toInt()
    private val channelId = "CHANNEL_NOTI_STATUS_BAR"
    /**
     * Only the Q-and-later path sets this; it is what onSuccess receives as the uri on those
     * versions.
     */
    private var downloadUri: Uri? = null

    private val downloadManager = FileDownloadManager()

    /**
     * alreadyExists is true only for result code 2; filePath is null on Q and later, and uri is
     * null before Q.
     */
    interface Callback {
        fun onSuccess(alreadyExists: Boolean, filePath: String?, uri: Uri?, fileName: String?, notificationId: Int)
        fun onFailure(notificationId: Int)
    }

    private val notificationBuilder =
        NotificationCompat.Builder(activityRef.get()!!, channelId).apply {
            setSmallIcon(android.R.drawable.stat_sys_download)
            setAutoCancel(true)
        }

    private val notificationManager = NotificationManagerCompat.from(activityRef.get()!!)

    /**
     * Returns the result code that onPostExecute switches on; an IOException thrown anywhere here
     * becomes 0.
     */
    override suspend fun doInBackground(vararg params: Unit?): Int {
        return try {
            // Android Q 이상
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadFileFromUrlInQorLater(fileURL)
            } else {
                // The directory is created before the path check, because canonicalPath resolves
                // against the real filesystem.
                if (!Environment.getExternalStoragePublicDirectory(Conf.downloadPath).exists()) {
                    Environment.getExternalStoragePublicDirectory(Conf.downloadPath).mkdir()
                }

                val dir = Environment.getExternalStoragePublicDirectory(Conf.downloadPath).path
                val file = File("$dir/$fileName")

                // A fileName such as "../x" resolves outside the download directory and fails the
                // download with code 0 before any network call.
                if (!isInsideDirectory(File(dir), file)) {
                    return 0
                }

                // A failure to create the file is ignored here, because downloadFileFromUrl
                // deletes and recreates it anyway.
                if (!file.exists() || !file.canExecute()) {
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                    }
                }

                downloadFileFromUrl(fileURL, file)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * The separator is appended so that a sibling such as /sd/Download2/a does not count as inside
     * /sd/Download; trimEnd keeps a trailing slash on dir from doubling it.
     */
    private fun isInsideDirectory(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(dirPath.trimEnd(File.separatorChar) + File.separator)
    }

    /**
     * Posts the notification at 0% before the background work starts, using the same id that
     * progress updates replace and onPostExecute cancels.
     */
    override suspend fun onPreExecute() {
        notificationBuilder.setContentText(activityRef.get()?.getString(R.string.COMM_A_045, 0))
            .setProgress(100, 0, false)

        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * Returns 2 when a previous download is complete, 1 after a successful transfer, and 0
     * otherwise, including on any non-2xx HTTP response.
     */
    private suspend fun downloadFileFromUrl(url: String, file: File): Int {
        try {
            val downLoadedFileLength: Long = file.length() // 다운받은 길이
            // A zero size counts as failure, which also keeps the percentage calculation below
            // from dividing by zero.
            if (fileSize == 0L) return 0
            // A length that differs from fileSize, such as a partial file, is not resumed; the
            // file is truncated and the download starts again from byte 0.
            if (fileSize == downLoadedFileLength) { // 파일 사이즈와 파일 길이가 같으면 이전에 다 받은 상태
                return 2
            }

            // The file is registered only after the early returns, so result code 2 never adds it
            // and onPostExecute does not remove it in that case.
            downloadManager.addDownloading(fileSrno)

            // file 다시 생성
            file.delete()
            file.createNewFile()

            val request = Request.Builder()
                .url(url)
                .addHeader("User-Agent", Conf.userAgent)
                .build()

            // use closes the response on every path, including exceptions thrown while reading.
            httpClient.newCall(request).execute().use { response ->

            if(response.isSuccessful) {
                RandomAccessFile(file, "rw").use { fileOutputStream ->
                fileOutputStream.seek(0)
                val inputStream = response.body!!.byteStream()
                val bufferedInputStream = BufferedInputStream(inputStream)
                val buffer = ByteArray(1024 * 100)
                var len: Int = -1
                var total: Long = 0
                var count = 0
                var percent: Int = 0

                var previousPercentage = 0

                // The percentage is recalculated only on every third chunk, so at most one
                // progress update follows each three reads.
                while (bufferedInputStream.read(buffer).also { len = it } != -1) {
                    fileOutputStream.write(buffer, 0, len)
                    total += len

                    if(count%3 == 0) {
                        // Example: with fileSize 1,000,000 and total 300,000 the percentage is 30;
                        // this is published because 30 is a multiple of 3 and differs from the
                        // last value sent.
                        percent = (100*total/fileSize).toInt()

                        if(percent%3 == 0 && previousPercentage != percent) {
                            // Progress is handed back to the main dispatcher because
                            // onProgressUpdate works with the notification UI.
                            withContext(Dispatchers.Main) {
                                publishProgress(percent)
                            }
                            previousPercentage = percent
                        }
                    }
                    count++
                } // end of while
                }

                response.body?.close()

                return 1
            }
            }
        } catch(e: Exception) {
            PrintLog.printSingleLog("sjk", "downfailed... : ${e.message}")
            e.printStackTrace()
        }

        return 0
    }
    /**
     * Returns 1 or 0 only; unlike the pre-Q path, it never checks for an already downloaded copy.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private suspend fun downloadFileFromUrlInQorLater(url: String): Int {
        try {
            if(fileSize == 0L) return 0

            downloadManager.addDownloading(fileSrno)

            // If the activity is gone, the method returns 0 after addDownloading, so the failure
            // branch of onPostExecute is what removes the entry.
            val resolver = activityRef.get()?.contentResolver ?: return 0
            val contentValues = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.RELATIVE_PATH, Conf.downloadPath)
            }

            // The entry is inserted into the external Files collection, with RELATIVE_PATH placing
            // it under Conf.downloadPath.
            downloadUri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
            if(downloadUri == null) return 0

            val request = Request.Builder()
                .url(url)
                .addHeader("User-Agent", Conf.userAgent)
                .build()

            httpClient.newCall(request).execute().use { response ->

            PrintLog.printSingleLog("sds", "downloadfile // downloadFileFromUrlInQorLater // uri >> ${downloadUri} // uri?.scheme >> ${downloadUri?.scheme}")
            PrintLog.printSingleLog("sds", "downloadfile // downloadFileFromUrlInQorLater // uri path >> ${downloadUri?.path} // uri?.scheme >> ${downloadUri?.scheme}")
            // A non-successful HTTP status leaves the inserted MediaStore entry in place and falls
            // through to return 0.
            if(response.isSuccessful) {
                resolver.openOutputStream(downloadUri!!).use { outputStream ->
                val inputStream = response.body!!.byteStream()
                val bufferedInputStream = BufferedInputStream(inputStream)
                val buffer = ByteArray(1024 * 100)
                var len: Int = -1
                var total: Long = 0
                var count = 0
                var percent: Int = 0

                var previousPercentage = 0

                while (bufferedInputStream.read(buffer).also { len = it } != -1) {
                    outputStream!!.write(buffer, 0, len)
                    total += len

                    if(count%3 == 0) {
                        // The percentage uses the same every-third-chunk, multiple-of-3 rule as
                        // the pre-Q loop.
                        percent = (100*total/fileSize).toInt()

                        if(percent%3 == 0 && previousPercentage != percent) {
                            withContext(Dispatchers.Main) {
                                publishProgress(percent)
                            }
                            previousPercentage = percent
                        }
                    }
                    count++
                } // end of while

                inputStream.close()
                outputStream?.close()
                }
                response.body?.close()

                // The same name and path values are written again after the bytes are in place;
                // the count of updated rows is only logged.
                val updateCnt = resolver.update(downloadUri!!, contentValues, null, null)
                PrintLog.printSingleLog("sds", "downloadfile // downloadFileFromUrlInQorLater // DOWNLOAD_SUCCESS // updateResult >> $updateCnt")
                // This branch and the cursor query below only log the resulting URI and display
                // name; they do not affect the result.
                if (downloadUri?.scheme != "content") {
                    PrintLog.printSingleLog("sds", "downloadfile // downloadFileFromUrlInQorLater // uri path >> ${downloadUri?.path} " )
                } else {
                    val cursor = activityRef.get()?.contentResolver?.query(downloadUri!!, null, null, null, null)
                    cursor?.use {
                        if (it.moveToFirst()) {
                            val nameIndex = it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                            PrintLog.printSingleLog("sds", "downloadfile // downloadFileFromUrlInQorLater // nameIndex >> $nameIndex // DISPLAY_NAME >> ${it.getString(nameIndex)}")
                        }
                    }
                }

                return 1
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PrintLog.printSingleLog("sjk", "downfailed... : ${e.message}")
        }

        return 0
    }

    /**
     * Dereferences the activity with !!, so it assumes the activity still exists when the task
     * finishes.
     */
    override suspend fun onPostExecute(result: Int) {
        val context = activityRef.get()!!
        val notificationManager = NotificationManagerCompat.from(context)

        // The progress notification is cancelled before any outcome is reported, whatever the
        // result code.
        notificationManager.cancel(notificationId)

        when(result) {
            1 -> { // 파일 다운로드 성공
                // VibrationEffect requires API 26, so older versions use the deprecated
                // duration-only call.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    (activityRef.get()?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(
                        VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE)
                    )
                } else {
                    @Suppress("DEPRECATION")
                    (activityRef.get()?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(
                        300
                    )
                }
                downloadManager.removeDownloading(fileSrno)

                // On Q and later the caller receives only the MediaStore uri; before Q it receives
                // a filesystem path built from the same directory and name.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    listener.onSuccess(
                        false,
                        null,
                        downloadUri,
                        fileName,
                        notificationId
                    )
                } else {
                    listener.onSuccess(
                        false,
                        "${
                            Environment.getExternalStoragePublicDirectory(
                                Conf.downloadPath
                            )
                        }/$fileName",
                        null,
                        fileName,
                        notificationId
                    )
                }
            }
            // An existing complete copy skips the vibration and the removeDownloading call,
            // because it was never registered.
            2 -> { // 파일이 이미 다운되어 있음
                listener.onSuccess(
                    true,
                    "${Environment.getExternalStoragePublicDirectory(Conf.downloadPath)}/$fileName",
                    null,
                    fileName,
                    notificationId
                )
            }
            else ->
            {
                // Any code other than 1 or 2 is treated as a failure and clears the registration
                // made before the transfer.
                downloadManager.removeDownloading(fileSrno)
                listener.onFailure(notificationId)
            }
        }
    }

    /**
     * Redraws the same notification id with the new percentage, replacing the previous progress
     * bar.
     */
    override suspend fun onProgressUpdate(progress: Int) {
        notificationBuilder.setContentText(activityRef.get()?.getString(R.string.COMM_A_045, progress))
            .setProgress(100, progress, false)

        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    companion object {

    }
}
