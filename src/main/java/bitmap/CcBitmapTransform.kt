package bitmap

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import imageutil.ImageUtils

/**
 * Reads a bitmap (from a content Uri, turned upright by its EXIF orientation, or as given) and
 * shrinks it to fit within size(), keeping its aspect ratio. The source bitmap is recycled when a
 * new one is made. Null when the Uri can't be read or decoded.
 */
class CcBitmapTransform private constructor(
    private val context: Context?,
    private val uri: Uri?,
    private val bitmap: Bitmap?
) {
    private var maxWidth = 0
    private var maxHeight = 0

    companion object {
        @JvmStatic
        fun with(context: Context, uri: Uri) = CcBitmapTransform(context, uri, null)

        @JvmStatic
        fun with(bitmap: Bitmap) = CcBitmapTransform(null, null, bitmap)
    }

    /** 0 leaves that side unbounded. */
    fun size(maxWidth: Int, maxHeight: Int) = apply {
        this.maxWidth = maxWidth
        this.maxHeight = maxHeight
    }

    fun transform(): Bitmap? {
        val source = bitmap ?: decode() ?: return null
        return ImageUtils.scaleBitmap(source, maxWidth, maxHeight)
    }

    private fun decode(): Bitmap? {
        val resolver = context!!.contentResolver
        val decoded = ImageUtils.decodeUri(resolver, uri, maxWidth, maxHeight) ?: return null
        return ImageUtils.rotateBitmap(decoded, ImageUtils.getExifRotation(resolver, uri))
    }
}
