package imageload

import com.bumptech.glide.request.RequestOptions

/** Glide request options shared by the image lists. */
object LoadOptions {
    /** A gallery tile: the picture cropped to fill its square. */
    @JvmStatic
    fun forGalleryItem(): RequestOptions = RequestOptions.centerCropTransform()
}
