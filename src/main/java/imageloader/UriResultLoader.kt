/*
 * Loads a Uri as either a decoded Bitmap or the Uri itself, chosen by resultClass, and passes it
 * to the callback on the calling thread.
 */
package imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

class UriResultLoader<T>(
    private val context: Context,
    private val resultClass: Class<T>
) : ResultTarget<T> {

    override var callback: ((T) -> Unit)? = null

    override fun load(uri: Uri) {
        when (resultClass) {
            Bitmap::class.java -> {
                // If the resolver returns no stream, nothing is delivered; use closes the stream
                // afterwards, even when decoding throws.
                context.contentResolver.openInputStream(uri)?.use { stream ->
                    val bitmap = BitmapFactory.decodeStream(stream)
                    // decodeStream returns null for undecodable data, and that null reaches the
                    // callback unchanged.
                    callback?.invoke(bitmap as T)
                }
            }
            Uri::class.java -> callback?.invoke(uri as T)
            else -> error("result dispatcher not supported. ${resultClass.name}")
        }
    }
}
