/*
 * An Android screen that lets the user pick photos or videos from device storage, or take a new
 * photo with the camera, and returns the picks as resized, saved copies. onCreate reads a gallery
 * id, album index and params from the intent and looks up the storage and permission helpers
 * registered under that id. After read permission is granted, the full media list and album list
 * are kept in fields, and updateAlbum filters them into the adapter for the chosen album. Taps
 * reach submit, whose processSelection decodes, rotates, resizes and saves each bitmap before the
 * saved URIs and current album index are returned.
 */
package com.zendelio.module.photogallery2

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zendelio.module.photogallery.R
import app.common.CcAppContext
import app.common.Logger
import app.common.UiUtils
import databinding.PhotoGalleryActivityBinding
import app.permission.ImageStore
import app.permission.PermissionRequester
import photogallery.PhotoAdapter
import photogallery.PhotoAlbumData
import photogallery.PhotoData
import photogallery.PhotoGallery
import photogallery.PhotoLoader
import photogallery.CcPhotoParams
import resultlauncher.ResultLauncher
import imageutil.ImageUtils
import bitmap.CcBitmapTransform
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CcPhotoGalleryActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_GALLERY_ID = "gallery_id"
        const val EXTRA_ALBUM_INDEX = "album_index"
        const val EXTRA_PARAMS = "params"

        /**
         * These are the result keys. RESULT_ALBUM_INDEX uses the same string as EXTRA_ALBUM_INDEX.
         */
        const val EXTRA_URIS = "uris"
        const val RESULT_ALBUM_INDEX = "album_index"
    }

    private lateinit var params: CcPhotoParams
    private lateinit var fileDelegate: ImageStore
    private lateinit var permissionDelegate: PermissionRequester
    private lateinit var binding: PhotoGalleryActivityBinding

    /**
     * images holds every loaded item, with the camera tile first when enabled. albumIndex is the
     * album currently shown.
     */
    private var images = emptyList<PhotoData>()
    private var albums = emptyList<PhotoAlbumData>()
    private var albumIndex: Int = 0
    private val imageLoader by lazy {
        PhotoLoader(this)
    }
    /**
     * The adapter is lazy because it reads params.limit, which is set only in onCreate. Its first
     * use is in setupViews, after params is assigned. With a limit of 1, a single selection
     * submits at once; any other limit only refreshes the count label.
     */
    private val adapter by lazy {
        PhotoAdapter(params.limit).apply {
            cancelListener = { startCamera() }
            selectionListener = {
                if (params.limit == 1) {
                    submit()
                } else {
                    updateCount()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated instance finishes at once, because none of the fields are written to the
        // saved state bundle.
        if (savedInstanceState != null) {
            log("finish on restored")
            finish()
            return
        }
        // runCatching absorbs the null-pointer failure when the theme has no action bar.
        kotlin.runCatching {
            supportActionBar!!.hide()
        }

        // A missing id becomes -1. If the helper lookups then return null, the check below
        // finishes the activity.
        val id = intent.getIntExtra(EXTRA_GALLERY_ID, -1)
        val newAlbumIndex = intent.getIntExtra(EXTRA_ALBUM_INDEX, 0)
        val newParams = intent.getParcelableExtra<CcPhotoParams>(EXTRA_PARAMS)
        val newFileDelegate = PhotoGallery.fileDelegateOf(id)
        val newPermissionDelegate = PhotoGallery.permissionDelegateOf(id)

        // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
        if (newParams == null || newFileDelegate == null || newPermissionDelegate == null) {
            finish()
            return
        }

        log("galleryId: $id, albumIndex: $newAlbumIndex")
        log("params: $newParams")

        albumIndex = newAlbumIndex
        params = newParams
        fileDelegate = newFileDelegate
        permissionDelegate = newPermissionDelegate

        binding = PhotoGalleryActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setupViews()
        loadImages()
    }

    override fun finish() {
        super.finish()
        log("finish()")
    }

    private fun log(message: String) {
        if (CcAppContext.isDebug()) {
            Logger.infoTagged(this, "$message - [${Thread.currentThread().name}]")
        }
    }

    private fun setupViews() {
        binding.recycler.adapter = adapter
        binding.recycler.itemAnimator = null
        binding.title.setOnClickListener {
            showAlbumDialog()
        }
        binding.submit.setOnClickListener {
            submit()
        }
    }

    /**
     * 画像を読み込む。
     */
    fun loadImages() = lifecycleScope.launch {
        log("loadImages()")
        // From API 33 reading photos and videos takes READ_MEDIA_*; READ_EXTERNAL_STORAGE is never
        // granted there.
        val permissionRet = permissionDelegate.requestPermissions(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_EXTERNAL_STORAGE
            else if (params.type == PhotoGallery.MediaType.VIDEO) android.Manifest.permission.READ_MEDIA_VIDEO
            else android.Manifest.permission.READ_MEDIA_IMAGES
        )
        // Without read access there is nothing to show, so the screen closes after the toast.
        if (permissionRet is PermissionRequester.PermissionResult.Denied) {
            UiUtils.showToast(R.string.cc_photogallery_permission_storage)
            finish()
            return@launch
        }

        val items = imageLoader.loadItems(params.type)
        var photoList = items.photos

        // PhotoData.EMPTY at position 0 stands for the camera tile.
        if (params.camera) {
            photoList = photoList.toMutableList().also {
                it.add(0, PhotoData.EMPTY)
            }
        }

        images = photoList
        albums = items.albums

        // updateAlbum clamps the requested index, so an album index from the intent that no longer
        // exists falls back to the first album.
        updateAlbum(albumIndex)
    }

    /**
     * The work runs on Dispatchers.Default, off the main thread. Because this is a sequence, each
     * URI is decoded, rotated, resized and saved before the next one is decoded, so only one full
     * bitmap is in flight at a time. URIs that cannot be decoded are dropped by mapNotNull, so the
     * list can be shorter than the selection.
     */
    suspend fun processSelection(selected: Sequence<Uri>): ArrayList<Uri?> {
        return withContext(Dispatchers.Default) {
            selected.mapNotNull { uri ->
                log("transform: $uri")
                decodeUri(uri)?.let {
                    val bitmap = ImageUtils.rotateBitmap(
                        it,
                        ImageUtils.getExifRotation(contentResolver, uri)
                    )
                    val transform = CcBitmapTransform.with(bitmap)
                        .size(params.maxWidth, params.maxHeight)
                    transform.transform()
                }
            }.map { bitmap ->
                log("cache: ${bitmap.width} x ${bitmap.height}")
                fileDelegate.saveBitmap(bitmap)
            }.toCollection(ArrayList())
        }
    }

    fun showAlbumDialog() {
        log("showAlbumDialog()")
        // Names are listed in album order, so the tapped position i is directly the album index.
        AlertDialog.Builder(this).setItems(albums.map {
            it.name
        }.toTypedArray()) { _, i ->
            updateAlbum(i)
        }.show()
    }

    /**
     * The dialog cannot be cancelled by the user, so the caller must dismiss it.
     */
    fun showLoadingDialog(): ProgressDialog {
        log("loading on")
        val dialog = ProgressDialog(this)
        with(dialog) {
            setMessage(getString(R.string.cc_photogallery_wait))
            setCancelable(false)
            setOnDismissListener {
                log("loading off")
            }
            show()
        }
        return dialog
    }

    fun createCaptureIntent(uri: Uri): Intent {
        log("createIntent($uri)")
        // EXTRA_OUTPUT makes the camera app write the full image to the given URI. The grant flags
        // let that app write to and read from it.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
            putExtra(
                "outputFormat",
                Bitmap.CompressFormat.JPEG.toString()
            )
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    fun startCamera() = lifecycleScope.launch {
        log("startCamera()")
        // From API 29, only CAMERA is requested. Below that, WRITE_EXTERNAL_STORAGE is also
        // requested.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                android.Manifest.permission.CAMERA
            )
        } else {
            arrayOf(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        val permissionRet = permissionDelegate.requestPermissions(*permissions)
        if (permissionRet is PermissionRequester.PermissionResult.Denied) {
            // If both are denied, the camera message wins.
            if (permissionRet.list.contains(android.Manifest.permission.CAMERA)) {
                UiUtils.showToast(R.string.cc_photogallery_permission_camera)
            } else if (permissionRet.list.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                UiUtils.showToast(R.string.cc_photogallery_permission_storage)
            }
            return@launch
        }

        val file = fileDelegate.createUri()
        if (file == null) {
            UiUtils.showToast(R.string.cc_photogallery_failed_file)
            return@launch
        }

        ResultLauncher.startForResult(this@CcPhotoGalleryActivity, createCaptureIntent(file)) { resultCode, _ ->
            if (resultCode != RESULT_OK) {
                fileDelegate.delete(file)
            } else {
                MediaScannerConnection.scanFile(
                    this@CcPhotoGalleryActivity,
                    arrayOf(file.path),
                    null,
                    null
                )
                loadImages()
            }
        }
    }

    fun submit() {
        log("submit()")
        // With nothing selected, no result is set and the screen stays open.
        if (adapter.selectedCount == 0) {
            UiUtils.showToast(R.string.cc_photogallery_no_selected)
            return
        }
        lifecycleScope.launch {
            val loading = showLoadingDialog()
            // The dialog is shown on the main thread while processSelection switches to a
            // background dispatcher, then the code resumes here to dismiss it.
            val images = processSelection(adapter.selectedUris.asSequence())
            loading.dismiss()
            setResult(
                RESULT_OK,
                Intent().apply {
                    // This list may hold fewer entries than adapter.selectedCount, because images
                    // that fail to decode are dropped.
                    putParcelableArrayListExtra(EXTRA_URIS, images)
                    putExtra(RESULT_ALBUM_INDEX, albumIndex)
                }.also {
                    log("setResult: $images")
                }
            )
            finish()
        }
    }

    private fun decodeUri(uri: Uri): Bitmap? {
        return try {
            // Returns null when no stream can be opened or an IOException occurs. decodeStream
            // itself returns null for data it cannot decode.
            contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, null)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun updateAlbum(index: Int) {
        log("updateAlbum($index)")
        // An index past the end falls back to 0. For example, index 5 with 3 albums shows album 0
        // and stores 0 in albumIndex.
        val i = if (index >= albums.size) 0 else index
        val album = albums[i]
        binding.title.text = album.name
        // The all-album shows every item. The camera tile passes the filter in every album, so it
        // stays at the front.
        adapter.submitList(images.filter { image ->
            album == PhotoAlbumData.allAlbum
                    || album.id == image.albumId
                    || image == PhotoData.EMPTY
        })
        albumIndex = i
    }

    fun updateCount() {
        log("updateCount()")
        val count = adapter.selectedCount
        // For example, 2 selected with limit 5 gives "2/5". With limit -1 it gives "2", and with 0
        // selected the label is blank.
        val label = if (count == 0) {
            ""
        } else {
            if (params.limit == -1) {
                "$count"
            } else {
                "$count/${params.limit}"
            }
        }
        binding.count.text = label
    }
}
