/*
 * Queues a file download with the system DownloadManager into the public Downloads folder, naming
 * it from the Content-Disposition header. If building or queuing the request throws while write
 * storage permission is missing, it asks for that permission and restarts the whole download once
 * granted. Denial or any other failure shows a failure toast.
 */
package app.bridge

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import app.common.UiUtils
import permission.PermissionHelper
import permission.PermissionRequestLauncher
import com.quavalio.taillist.R
import java.util.regex.Pattern

class DownloadHelper(val context: Context) {

    fun startDownload(url: String, userAgent: String, contentDisposition: String, mimeType: String) {
        try {
            val request = DownloadManager.Request(Uri.parse(url))
            request.setMimeType(mimeType)
            request.addRequestHeader("User-Agent", userAgent)
            request.setDescription("Downloading file")
            var fileName = contentDisposition
            // The pattern is greedy: for attachment; filename="report.pdf", group 1 is report.pdf.
            // Without a match, the raw header text itself goes on to lastPathSegment as the name.
            val pattern = Pattern.compile(".*filename=\"(.*)\"")
            val matcher = pattern.matcher(contentDisposition)
            if (matcher.matches()) {
                fileName = matcher.group(1)
            }
            fileName = lastPathSegment(fileName, url, contentDisposition, mimeType)
            request.setTitle(fileName)
            // The notification stays visible while downloading and after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                fileName
            )  // 다운로드 후저장될 파일명
            context?.let {
                val dm = ContextCompat.getSystemService(
                    it,
                    DownloadManager::class.java
                ) as DownloadManager
                dm.enqueue(request)

                // Shown only after enqueue returns without throwing.
                UiUtils.showToast(R.string.download_start)
            }
        } catch (e: Exception) {
            // When the permission is already granted, the failure is reported to the user.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                PermissionHelper.createRequestBuilder(context)
                    .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setRationaleMessageRes(R.string.file_download_permission_message)
                    .setCallback(object : PermissionRequestLauncher.ResultCallback {
                        override fun onAllGranted() {
                            // Retries from the start. If it throws again, the permission is now
                            // granted, so the else branch shows the failure toast instead of
                            // asking again.
                            startDownload(url, userAgent, contentDisposition, mimeType)
                        }

                        override fun onDenied(deniedPermissions: ArrayList<String>?) {
                            UiUtils.showToast(R.string.download_fail)
                        }
                    }).start()
            } else {
                UiUtils.showToast(R.string.download_fail)
            }
        }

    }

    /**
     * Keeps only what follows the last slash or backslash, so ../../a.txt becomes a.txt. A blank
     * result, . or .. falls back to URLUtil.guessFileName from the URL, header and MIME type.
     */
    private fun lastPathSegment(name: String, url: String, contentDisposition: String, mimeType: String): String {
        val base = name.substringAfterLast('/').substringAfterLast('\\')
        return if (base.isBlank() || base == "." || base == "..") {
            URLUtil.guessFileName(url, contentDisposition, mimeType)
        } else {
            base
        }
    }
}
