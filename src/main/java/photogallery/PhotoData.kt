package photogallery

import android.net.Uri

/**
 * One photo of the gallery: its content Uri and the id of the album (MediaStore bucket) it is in.
 * EMPTY stands for the camera tile at the head of the grid.
 */
data class PhotoData(
    val uri: Uri,
    val albumId: String
) {
    companion object {
        @JvmField
        val EMPTY = PhotoData(Uri.EMPTY, "")
    }
}
