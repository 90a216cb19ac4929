/*
 * Creates, saves and deletes JPEG images, returning their URIs.
 */
package app.permission

import android.graphics.Bitmap
import android.net.Uri

interface ImageStore {
    fun saveBitmap(bitmap: Bitmap): Uri?

    fun createUri(): Uri?

    fun delete(uri: Uri)
}
