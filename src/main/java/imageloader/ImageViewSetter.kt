/*
 * Callback that shows a loaded result in an ImageView, choosing the setter from the declared
 * result class rather than the value's runtime type.
 */
package imageloader

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

class ImageViewSetter<T>(
    private val imageView: ImageView,
    private val resultClass: Class<T>
) : (T) -> Unit {
    override fun invoke(result: T) {
        // Matches the Class object exactly, so any other class reaches the else branch and throws
        // IllegalStateException.
        when (resultClass) {
            Bitmap::class.java -> {
                imageView.setImageBitmap(result as Bitmap)
            }
            Uri::class.java -> {
                imageView.setImageURI(result as Uri)
            }
            else -> error("image view result not supported. ${resultClass.name}")
        }
    }
}
