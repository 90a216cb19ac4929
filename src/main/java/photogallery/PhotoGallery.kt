/*
 * Configures and launches the gallery screen, then hands its result back. Setters chain on one
 * CcPhotoParams. open stores the callbacks and registers this instance under a fresh id in a
 * companion map. It then sends the params, the id and the last album index to the activity through
 * ResultLauncher. While the screen runs, it fetches this instance's delegates by id. When the
 * result arrives, the entry is removed and the picked Uris go to onResult; any other outcome goes
 * to onCancel.
 */
package photogallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zendelio.module.photogallery2.CcPhotoGalleryActivity
import app.permission.ImageStore
import app.permission.ImageStoreImpl
import app.permission.PermissionRequester
import app.permission.RuntimePermissionRequester
import resultlauncher.ResultLauncher
import java.util.concurrent.atomic.AtomicInteger

class PhotoGallery(
    private val context: Context,
    private val fileDelegate: ImageStore,
    private val permissionDelegate: PermissionRequester
) {

    enum class MediaType {
        IMAGE,
        VIDEO
    }

    // limit value that allows any number of selected items
    object Limit {
        const val UNLIMITED = -1
    }

    companion object PhotoGalleryCompanion {

        private var initialized = false
        private lateinit var defaultFileDelegate: ImageStore
        private lateinit var defaultPermissionDelegate: PermissionRequester
        /**
         * Shared by every gallery, so the next open in any instance starts on the album last
         * finished in.
         */
        private var lastAlbumIndex = 0
        /**
         * Ids only grow and are never reused: the first open gets 0, the next 1.
         */
        private var nextGalleryId = AtomicInteger(0)
        /**
         * Entries live from open until that launch's result comes back.
         */
        private val galleries = mutableMapOf<Int, PhotoGallery>()

        private fun initDefaults(context: Context) {
            // Only the first context passed in builds the defaults; later calls keep them. They
            // hold its application context, as they outlive the screen that first asks.
            if (!initialized) {
                defaultFileDelegate = ImageStoreImpl(context.applicationContext)
                defaultPermissionDelegate = RuntimePermissionRequester(context.applicationContext)
                initialized = true
            }
        }

        /**
         * Gives null once the id has been unregistered or if it was never issued.
         */
        fun fileDelegateOf(galleryId: Int): ImageStore? = galleries[galleryId]?.fileDelegate

        fun permissionDelegateOf(galleryId: Int): PermissionRequester? = galleries[galleryId]?.permissionDelegate

        @JvmStatic
        fun from(context: Context): PhotoGallery {
            // Each gallery from this factory shares the same application-context delegates.
            initDefaults(context)
            return PhotoGalleryBuilder(
                context,
                defaultFileDelegate,
                defaultPermissionDelegate
            ).build()
        }

        private fun register(gallery: PhotoGallery): Int {
            val id = nextGalleryId.getAndIncrement()
            galleries[id] = gallery
            return id
        }

        private fun unregister(galleryId: Int) {
            galleries.remove(galleryId)
        }
    }

    private val params = CcPhotoParams()
    private var onResult: ((List<Uri>) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    /**
     * Its default arguments build new delegates on the given context rather than the shared ones
     * used by from.
     */
    class PhotoGalleryBuilder @JvmOverloads constructor(
        private val context: Context,
        private var fileDelegate: ImageStore = ImageStoreImpl(context),
        private var permissionDelegate: PermissionRequester = RuntimePermissionRequester(context)
    ) {
        fun build() = PhotoGallery(context, fileDelegate, permissionDelegate)
    }

    // ===== Configuration =====

    fun setType(type: MediaType) = apply { params.type = type }
    fun setCamera(camera: Boolean) = apply { params.camera = camera }
    /**
     * Limit.UNLIMITED (-1) removes the cap; the adapter tests for exactly -1.
     */
    fun setLimit(limit: Int) = apply { params.limit = limit }
    fun setSize(maxWidth: Int, maxHeight: Int) = apply {
        params.maxWidth = maxWidth
        params.maxHeight = maxHeight
    }

    /**
     * A second call replaces both callbacks and registers this instance again under another id.
     */
    fun open(onResult: ((List<Uri>) -> Unit)?, onCancel: (() -> Unit)?) {
        this.onResult = onResult
        this.onCancel = onCancel

        // register this instance so its delegates can be looked up by gallery id
        val galleryId = register(this)

        val intent = Intent(context, CcPhotoGalleryActivity::class.java)
            .putExtra("params", params)
            .putExtra("gallery_id", galleryId) // pass id to Activity
            .putExtra("album_index", lastAlbumIndex)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        ResultLauncher.startForResult(context, intent) { resultCode, data ->
            // unregister after finishing
            unregister(galleryId)
            handleResult(resultCode, data)
        }
    }

    /**
     * Like open with no cancel callback.
     */
    fun pick(onResult: ((List<Uri>) -> Unit)?) {
        open(onResult, null)
    }

    private fun handleResult(resultCode: Int, data: Intent?) {
        // Only RESULT_OK with a present "uris" list counts as success.
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.getParcelableArrayListExtra<Uri>("uris")?.let {
                onResult?.invoke(it)
                // Saved only on success; a missing extra falls back to album 0.
                lastAlbumIndex =
                    data.getIntExtra("album_index", 0)
                return
            }
        }
        // Reached for other result codes, for null data and for a missing Uri list.
        onCancel?.invoke()
    }
}
