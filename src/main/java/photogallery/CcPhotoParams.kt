/*
 * Holds the picker settings (media type, camera tile, selection limit with -1 for no cap, and
 * maximum width and height) that travel parcelled in the gallery screen's intent.
 */
package photogallery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import photogallery.PhotoGallery.MediaType

@Parcelize
data class CcPhotoParams(
    var type: MediaType = MediaType.IMAGE,
    var camera: Boolean = true,
    var limit: Int = -1,
    var maxWidth: Int = 2048,
    var maxHeight: Int = 2048
) : Parcelable
