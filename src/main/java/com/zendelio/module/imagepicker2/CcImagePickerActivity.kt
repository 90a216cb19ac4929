/*
 * Lets the user take a photo or pick an image from the gallery, then scales it and saves it
 * through an ImageStore, and returns the saved Uri as the activity result. onCreate reads the
 * params and looks up the storage and permission helpers from PickerRegistry by picker id, then
 * calls startPicker. startPicker chooses the source. The camera, gallery and choice-dialog steps
 * each suspend with suspendCoroutine until their callback resumes them with a Uri or null. A
 * non-null Uri goes to submit, which shows a loading dialog, runs processing, sets the result and
 * finishes. The lateinit fields are set in onCreate before startPicker runs, and every later step
 * reads them.
 */
package com.zendelio.module.imagepicker2

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import bitmap.CcBitmapTransform
import app.common.CcAppContext
import app.common.Logger
import app.common.UiUtils
import app.permission.ImageStore
import app.permission.PermissionRequester
import app.permission.PermissionRequester.PermissionResult
import resultlauncher.ResultLauncher
import params.PickerParams
import params.PickerRegistry
import picker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CcImagePickerActivity : AppCompatActivity() {

    /**
     * Assigned only on onCreate's success path, so reading any of these on a restored or invalid
     * launch would throw UninitializedPropertyAccessException.
     */
    private lateinit var params: PickerParams
    private lateinit var fileDelegate: ImageStore
    private lateinit var permissionDelegate: PermissionRequester

    companion object {
        const val PARAMS_EXTRA = "params"
        const val PICKER_ID_EXTRA = "picker_id"
    }

    /**
     * Logs only in debug builds and appends the thread name, which shows which dispatcher each
     * step ran on.
     */
    private fun log(msg: String) {
        if (CcAppContext.isDebug()) {
            val thread = Thread.currentThread()
            Logger.infoTagged(this, "$msg - [${thread.name}]")
        }
    }

    /**
     * The bitmap transform runs on Main inside the inner withContext, and the result returns to
     * Default, where saveBitmap runs. A null bitmap gives null, and otherwise the method returns
     * whatever saveBitmap returns.
     */
    suspend fun processing(uri: Uri): Uri? {
        return withContext(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                log("transform: $uri")
                CcBitmapTransform.with(this@CcImagePickerActivity, uri)
                    .size(params.maxWidth, params.maxHeight)
                    .transform()
            }?.let { bitmap ->
                log("cache: ${bitmap.width} x ${bitmap.height}")
                fileDelegate.saveBitmap(bitmap)
            }
        }
    }

    /**
     * 1. ダイアログ選択.
     * null:= dismiss.
     */
    suspend fun showChoiceDialog(): Uri? =
        suspendCoroutine { continuation ->
            log("showDialog()")
            // The order of these items is the contract with the when below: index 0 is the camera
            // and index 1 is the gallery.
            val items = arrayOf<CharSequence>(
                getString(R.string.cc_imagepicker_camera),
                getString(R.string.cc_imagepicker_gallery)
            )
            AlertDialog.Builder(this@CcImagePickerActivity)
                .setTitle(R.string.cc_imagepicker_choose)
                .setItems(items) { _, which ->
                    lifecycleScope.launch {
                        // Resuming happens inside a launched coroutine because startCamera and
                        // startGallery suspend. Cancelling the dialog resumes with null, so
                        // startPicker finishes without a result.
                        when (which) {
                            0 -> continuation.resume(startCamera())
                            1 -> continuation.resume(startGallery())
                        }
                    }
                }
                .setOnCancelListener { continuation.resume(null) }
                .show()
        }


    /**
     * 3. ダイアログ表示.
     */
    fun showLoadingDialog(): ProgressDialog {
        log("loading on")
        // The dialog cannot be cancelled, so it stays up until submit dismisses it after
        // processing returns.
        return ProgressDialog(this@CcImagePickerActivity).apply {
            setMessage(getString(R.string.cc_imagepicker_wait))
            setCancelable(false)
            setOnDismissListener { log("loading off") }
        }.also { it.show() }
    }


    fun createCameraIntent(uri: Uri): Intent {
        log("createIntent($uri)")
        // EXTRA_OUTPUT makes the camera app write the full image to the given Uri. The grant flags
        // let that app read and write the Uri.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
            putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    suspend fun startCamera() = suspendCoroutine<Uri?> { continuation ->
        log("startCamera()")

        // permission check.
        lifecycleScope.launch {
            // On Android 10 (Q) and later, only CAMERA is requested, and WRITE_EXTERNAL_STORAGE is
            // requested only below that.
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(Manifest.permission.CAMERA)
            } else {
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            val permssionResult = permissionDelegate.requestPermissions(*permissions)
            // The camera toast wins when both permissions are denied. The activity finishes here
            // and also resumes with null, so startPicker calls finish a second time.
            if (permssionResult is PermissionResult.Denied) {
                if (permssionResult.list.contains(Manifest.permission.CAMERA)) {
                    UiUtils.showToast(R.string.cc_imagepicker_permission_camera)
                } else if (permssionResult.list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UiUtils.showToast(R.string.cc_imagepicker_permission_storage)
                }
                finish()
                continuation.resume(null)
                return@launch
            }

            // If no target Uri can be created, a toast is shown and the call resumes with null,
            // and startPicker then finishes without a result.
            val fileFromServer = fileDelegate.createUri()
            if (fileFromServer == null) {
                UiUtils.showToast(R.string.cc_imagepicker_failed_file)
                continuation.resume(null)
                return@launch
            }

            val intent = createCameraIntent(fileFromServer)
            ResultLauncher.startForResult(this@CcImagePickerActivity, intent) { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    // Asks the media scanner to index the new file by the Uri's path. On a non-OK
                    // result, the prepared file is deleted before resuming with null.
                    MediaScannerConnection.scanFile(
                        this@CcImagePickerActivity,
                        arrayOf(fileFromServer.path),
                        null, null
                    )
                    continuation.resume(fileFromServer)
                } else {
                    // 削除
                    fileDelegate.delete(fileFromServer)
                    continuation.resume(null)
                }
            }
        }
    }

    suspend fun startGallery() = suspendCoroutine<Uri?> { continuation ->
        log("startGallery()")
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
        ResultLauncher.startForResult(this, intent) { resultCode, data ->
            val result = when (resultCode) {
                Activity.RESULT_OK -> data?.data
                else -> null
            }
            continuation.resume(result)
        }
    }

    fun startPicker(): Job = lifecycleScope.launch {
        log("startPicker()")
        // If both sources are enabled, the user chooses in a dialog. If only one is enabled, it
        // starts directly. If neither is enabled, an IllegalStateException is thrown.
        val uri = when {
            params.isCameraEnabled && params.isGalleryEnabled -> {
                // ダイアログ
                showChoiceDialog()
            }

            params.isCameraEnabled -> {
                // 自動判別
                startCamera()
            }

            params.isGalleryEnabled -> {
                // 自動判別
                startGallery()
            }

            else -> {
                throw IllegalStateException("Camera and Gallery is disable")
            }
        }


        // A null Uri skips submit, and finish runs without setResult, so the caller gets the
        // default RESULT_CANCELED.
        if (uri != null) {
            submit(uri)
            return@launch
        }

        // 終了
        finish()
    }

    fun submit(uri: Uri) {
        log("submit($uri)")
        lifecycleScope.launch {
            val dialog = showLoadingDialog()
            // Runs after the dialog is shown. A null result from processing finishes without
            // setting a result.
            val filtesResult = processing(uri)
            dialog.dismiss()
            if (filtesResult == null) {
                finish()
                return@launch
            }
            val data = Intent()
            // The result Intent carries the saved Uri from processing, not the source Uri picked
            // by the user.
            data.data = filtesResult
            log("setResult: $filtesResult")
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /// override ///////////////////////////

    override fun finish() {
        super.finish()
        log("finish()")
    }

    // Activity start.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ignore.
        if (savedInstanceState != null) {
            // A recreated instance, where savedInstanceState is not null, finishes at once instead
            // of starting the picker again.
            log("finish on restored")
            finish()
            return
        }

        // restore params.
        val indexF = intent.getIntExtra(PICKER_ID_EXTRA, -1)
        val paramsF = intent.getParcelableExtra<PickerParams?>(PARAMS_EXTRA)
        val dataDelegate = PickerRegistry.getStorage(indexF)
        val permissionDelegate = PickerRegistry.getPermission(indexF)

        // invalid
        if (paramsF == null || dataDelegate == null || permissionDelegate == null) {
            finish()
            return
        }

        // success.
        log("pickerId: $indexF")
        log("params: $paramsF")
        params = paramsF
        fileDelegate = dataDelegate
        this.permissionDelegate = permissionDelegate
        // Runs only after all three lateinit fields are assigned, since every picker step reads
        // them.
        startPicker()
    }
}
