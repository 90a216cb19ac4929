/*
 * Bundles the photo tiles with the album list loaded alongside them.
 */
package photogallery

data class PhotoAlbumList(
    val photos: List<PhotoData>,
    val albums: List<PhotoAlbumData>
)
