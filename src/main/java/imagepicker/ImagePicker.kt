/*
 * Sets up the picker with chained calls (showCamera, showGallery, maxSize). Each one changes the
 * shared PickerParams and returns the same instance. start then launches the picker activity.
 * start also registers the file and permission helpers under an id that travels in the intent, so
 * the activity can find them.
 */
package imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.permission.ImageStore
import app.permission.ImageStoreImpl
import app.permission.PermissionRequester
import app.permission.RuntimePermissionRequester
import com.zendelio.module.imagepicker2.CcImagePickerActivity
import params.PickerParams
import params.PickerRegistry
import resultlauncher.ResultLauncher

/**
 * Picks one image with the camera or from the gallery (both offered unless switched off) and
 * answers with the Uri of a copy no larger than maxSize, or calls onCancel.
 */
class ImagePicker private constructor(
    private val context: Context,
    private val fileDelegate: ImageStore,
    private val permissionDelegate: PermissionRequester
) {
    private val params = PickerParams()

    companion object {
        @JvmStatic
        fun with(context: Context): ImagePicker =
            ImagePicker(context, ImageStoreImpl(context), RuntimePermissionRequester(context))
    }

    fun showCamera(show: Boolean) = apply { params.isCameraEnabled = show }

    fun showGallery(show: Boolean) = apply { params.isGalleryEnabled = show }

    fun maxSize(width: Int, height: Int) = apply {
        params.maxWidth = width
        params.maxHeight = height
    }

    fun start(onResult: (Uri) -> Unit, onCancel: () -> Unit) {
        val pickerId = PickerRegistry.register(fileDelegate, permissionDelegate)
        val intent = Intent(context, CcImagePickerActivity::class.java)
            .putExtra(CcImagePickerActivity.PARAMS_EXTRA, params)
            .putExtra(CcImagePickerActivity.PICKER_ID_EXTRA, pickerId)
        // The registry entry is removed on each result this callback receives, a cancel included.
        // onResult runs only for RESULT_OK with a Uri; any other answer, such as OK without data,
        // goes to onCancel.
        ResultLauncher.startForResult(context, intent) { resultCode, data ->
            PickerRegistry.unregister(pickerId)
            val uri = data?.data
            if (resultCode == Activity.RESULT_OK && uri != null) onResult(uri) else onCancel()
        }
    }
}
