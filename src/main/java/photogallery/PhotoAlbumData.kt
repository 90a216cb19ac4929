/*
 * Names an album by id; the companion keeps a shared all-photos entry that initAllAlbum rebuilds
 * with its name from a string resource.
 */
package photogallery

import android.content.Context
import com.zendelio.module.photogallery.R

data class PhotoAlbumData(
    val id: String,
    val name: String
) {
    companion object {
        var allAlbum = PhotoAlbumData("", "전체보기")

        fun initAllAlbum(context: Context) {
            val ctx = context
            allAlbum = PhotoAlbumData("", ctx.getString(R.string.cc_photogallery_all))
        }
    }
}
