/*
 * Builds a PhotoAlbumList from a single MediaStore query run on the IO dispatcher. Each row
 * becomes a PhotoData, and the first row seen for a bucket creates that bucket's PhotoAlbumData.
 */
package photogallery

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the device's photos (or videos) from MediaStore, newest first, with the albums (buckets)
 * they are in. The album list starts with PhotoAlbumData.allAlbum, then each bucket once in the
 * order its newest item comes.
 */
class PhotoLoader(private val context: Context) {

    suspend fun loadItems(type: PhotoGallery.MediaType): PhotoAlbumList = withContext(Dispatchers.IO) {
        // Called on every load, before allAlbum is read at the end.
        PhotoAlbumData.initAllAlbum(context)
        val collection: Uri = when (type) {
            PhotoGallery.MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            PhotoGallery.MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        val photos = mutableListOf<PhotoData>()
        // A linked map keeps insertion order, and rows arrive newest first. So each album takes
        // the place of its newest item, and containsKey keeps the first name seen for each bucket.
        val albums = linkedMapOf<String, PhotoAlbumData>()
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
        )
        // If query returns null, use is skipped and the result has no photos and only allAlbum.
        context.contentResolver.query(
            collection, projection, null, null, "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)
            val bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
            while (cursor.moveToNext()) {
                // Rows with a null bucket id all share one album under the empty id.
                val albumId = cursor.getString(bucketIdColumn) ?: ""
                // The item Uri is the collection Uri with the row id appended, e.g. id 42 gives
                // the collection Uri followed by /42.
                photos.add(PhotoData(ContentUris.withAppendedId(collection, cursor.getLong(idColumn)), albumId))
                if (!albums.containsKey(albumId)) {
                    // A null bucket name falls back to a fixed label.
                    albums[albumId] = PhotoAlbumData(albumId, cursor.getString(bucketNameColumn) ?: "기타")
                }
            }
        }
        PhotoAlbumList(photos, listOf(PhotoAlbumData.allAlbum) + albums.values)
    }
}
