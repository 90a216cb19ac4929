/*
 * Data-binding adapter that loads a URL into an ImageView with Glide, optionally adding a
 * placeholder, rounded corners, center crop or circle crop. The adapter builds one request, adds
 * each requested option to it in turn, and then starts the load.
 */
@file:JvmName("ImageBindings")

package app.image2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Usage in XML:
 *
 * """
 * <layout ...
 * xmlns:app="http://schemas.android.com/apk/res-auto"">
 *
 *   <ImageView
 *     app:imageUrl="@{imageUrl}"
 *     app:imageCornerRadius="{cornerRadius}"
 *     app:imageCircleCrop="{isCircle}"
 *      />"
 *
 * """
 */
@BindingAdapter(
  requireAll = false,
  value = [
    "imageUrl", "imagePlaceholder", "imageCornerRadius", "imageCircleCrop", "imageCenterCrop"
  ]
)
/**
 * With requireAll = false, any subset of these attributes triggers the adapter, and unset ones
 * arrive as null.
 */
fun ImageView.loadImage(
  url: String?,
  placeholder: Drawable?,
  radius: Number?,
  cicleCrop: Boolean?,
  centerCrop: Boolean?
) {
  var request = Glide.with(context).load(url)

  if (placeholder != null) {
    // The same drawable is used for errors, so a failed load still shows the placeholder.
    request = request.apply(RequestOptions.placeholderOf(placeholder).error(placeholder))
  }

  // A radius of 8.6 passes the check and becomes RoundedCorners(8), because toInt truncates.
  if (radius != null && radius.toFloat() > 0 && centerCrop != null && centerCrop) {
    val transformation = RoundedCorners(radius.toInt())
    // Center crop runs first, so the corners are rounded on the already-cropped bitmap.
    request = request.apply(RequestOptions().transform(CenterCrop(), transformation))
  } else if (radius != null && radius.toFloat() > 0) {
    val transformation = RoundedCorners(radius.toInt())
    request = request.apply(RequestOptions().transforms(transformation))
  }

  // This is checked after any rounding, so its transforms are merged in last.
  if (cicleCrop == true) {
    // An example on how to combine different transformations
    request = request.apply(RequestOptions().transforms(CenterCrop(), CircleCrop()))
  }

  request.into(this)
}
