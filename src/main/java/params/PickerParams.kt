package params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the image picker offers, sent as its "params" extra: camera and/or gallery, and the
 * largest size of the returned image.
 */
@Parcelize
data class PickerParams(
    var isCameraEnabled: Boolean = true,
    var isGalleryEnabled: Boolean = true,
    var maxWidth: Int = 2048,
    var maxHeight: Int = 2048
) : Parcelable
