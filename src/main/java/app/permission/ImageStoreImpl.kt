/*
 * Stores JPEG images for the app in two ways. saveBitmap writes a bitmap into the app cache and
 * returns a file URI. createUri reserves an empty picture under DCIM: through MediaStore on
 * Android Q and later, or through a file and FileProvider before that. delete removes either kind
 * of URI, choosing the resolver or the file system by platform version and URI scheme. On creation
 * failure, both paths return null and may show a toast.
 */
package app.permission

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.common.UiUtils
import java.io.File
import java.io.FileOutputStream

class ImageStoreImpl(
    private val context: Context,
) : ImageStore {
    override fun saveBitmap(bitmap: Bitmap): Uri? {
        // File names use the current time in milliseconds, so two calls within the same
        // millisecond produce the same name.
        val file = File(context.cacheDir, "${System.currentTimeMillis()}.jpg")
        if (!tryCreateFile(file)) return null

        // The stream is closed by use; compress at quality 100 returns false on failure, which
        // yields a null URI.
        val isSaved = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return if (isSaved) Uri.fromFile(file) else null
    }

    override fun createUri(): Uri? {
        // The last package segment becomes the DCIM folder name; for example, "com.example.camera"
        // gives "camera".
        val appName = context.packageName.split(".").lastOrNull().orEmpty()
        val fileName = "${System.currentTimeMillis()}.jpg"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val imageContentValues =
                ContentValues().apply {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/$appName")
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                }

            return try {
                // Inserting reserves a pending MediaStore row and returns its content URI; the
                // caller is expected to write the image data into it.
                context.contentResolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), imageContentValues)
            } catch (e: Exception) {
                e.printStackTrace()
                UiUtils.showToast("파일생성 실패")
                null
            }
        } else {
            // Before Q, the picture goes directly into the public DCIM directory, so the folder is
            // created if it is missing.
            val storageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), appName)

            if (!storageDir.exists()) {
                if (!storageDir.mkdirs()) {
                    return null
                }
            }

            val pictureFile = File(storageDir, fileName)
            if (!tryCreateFile(pictureFile)) return null

            // The authority must match a FileProvider declared as packageName plus
            // ".fileprovider".
            return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", pictureFile)
        }
    }

    override fun delete(uri: Uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                context.contentResolver.delete(uri, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Before Q, content URIs come from FileProvider, while saveBitmap produces file URIs,
            // which are deleted by path instead.
            if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                context.contentResolver.delete(uri, null, null)
            } else {
                uri.path?.let { File(it).delete() }
            }
        }
    }

    /**
     * Returns true unless createNewFile throws, including when the file already exists.
     */
    private fun tryCreateFile(file: File): Boolean {
        return try {
            file.createNewFile()
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            UiUtils.showToast("파일생성 실패")
            false
        }
    }
}
