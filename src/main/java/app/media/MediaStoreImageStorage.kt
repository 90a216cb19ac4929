/*
 * Stores JPEG images for the app. saveBitmap writes a timestamp-named file in the cache directory.
 * createImageUri reserves a timestamp-named image under DCIM, in a folder named after the last
 * segment of the package name, and delete removes either kind. On Android Q and later the DCIM
 * entry is inserted through MediaStore; on older versions a real file is created and exposed
 * through the app's FileProvider.
 */
package app.media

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

class MediaStoreImageStorage(
    private val context: Context,
) : ImageStorage {
    /**
     * Returns a file Uri only if the file was created and compress reports success at quality 100.
     * use closes the stream either way.
     */
    override fun saveBitmap(bitmap: Bitmap): Uri? {

        val fileName = "${System.currentTimeMillis()}.jpg"
        val file = File(context.cacheDir, fileName)
        if (!createFile(file)) return null

        return if (FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }) {
            Uri.fromFile(file)
        } else {
            null
        }
    }

    override fun createImageUri(): Uri? {
        // For a package name such as x.y.camera, the folder is camera.
        val folderName = context.packageName
            .split(".")
            .lastOrNull() ?: ""

        val fileName = "${System.currentTimeMillis()}.jpg"

        // RELATIVE_PATH exists only from Q, so no file path or directory creation is needed on
        // that branch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val collection = MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )

            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}/${folderName}")
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(
                    MediaStore.Images.Media.MIME_TYPE,
                    "image/*"
                )
            }

            try {
                // The new content Uri is returned, or null if no row was created. An exception is
                // logged, shown as a toast and turned into null.
                context.contentResolver.insert(collection, contentValues)
            } catch (e: Exception) {
                e.printStackTrace()
                UiUtils.showToast("파일생성 실패")
                null
            }

        } else {
            var rootFolder = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                folderName
            )

            // A missing folder is created, and if that fails the method returns null without a
            // toast.
            if (!rootFolder.exists() && !rootFolder.mkdirs()) {
                return null
            }

            val file = File(rootFolder, fileName)

            if (createFile(file)) {
                // The authority is the package name plus .fileprovider and has to match the
                // provider the app declares.
                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            } else {
                null
            }
        }

    }

    /**
     * Also returns true when the file already existed; only a thrown exception yields false.
     */
    private fun createFile(file: File): Boolean {
        return try {
            file.createNewFile()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            UiUtils.showToast("파일생성 실패")
            false
        }
    }

    override fun delete(uri: Uri) {
        // A content Uri is deleted through the content resolver. A file Uri has its path
        // treated as a file path.
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            // A failed content delete is only logged and never reported to the caller.
            try {
                context.contentResolver.delete(uri, null, null)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else {
            uri.path?.let { File(it).delete() }
        }
    }
}
