/*
 * Routes WebView file-chooser requests to one of three pickers and passes the chosen URIs back
 * through the WebView's callback. showFileChooser looks at the first accepted MIME type and the
 * chooser mode. Single image picks go to ImagePicker, multiple image picks go to PhotoGallery, and
 * all other requests launch the intent built by FileChooserParams through ResultLauncher. Each
 * picker path answers the callback with the selected URIs, or with null when its failure lambda
 * runs. openFilePicker serves the single-Uri callback with camera and gallery enabled, and the
 * companion constants cap image size and selection count.
 */
package app.webview2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import androidx.annotation.RequiresApi
import imagepicker.ImagePicker
import photogallery.PhotoGallery
import resultlauncher.ResultLauncher

class ContentFileChooser(val context: Context) : FileChooser {

    // Image requests go to the image pickers, everything else to the system chooser.
    @RequiresApi(21)
    override fun showFileChooser(webView : WebView?, callbacks: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams): Boolean {
        val mode = params.mode
        val types = params.acceptTypes
        val type = if(types.size != 0) types[0] else ""
        val isImage = (type == "image/*" || type == "")
        if(isImage && mode == FileChooserParams.MODE_OPEN) {
            pickImage(callbacks)
        } else if(isImage && mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
            pickMultipleImages(callbacks)
        } else {
            launchDocumentPicker(callbacks, params)
        }
        // Returning true tells the WebView that the callback will be answered by whichever picker
        // was started.
        return true
    }

    override fun openFilePicker(callback: ValueCallback<Uri>) {
        ImagePicker
                .with(context)
                .showCamera(true)
                .showGallery(true).start({
                    callback.onReceiveValue(it)
                }) {
                    // The failure lambda answers with null, so the WebView's pending request still
                    // receives a reply.
                    callback.onReceiveValue(null)
                }
    }

    @RequiresApi(21)
    fun launchDocumentPicker(
            callbacks : ValueCallback<Array<Uri>>,
            params : WebChromeClient.FileChooserParams) {
        val intent = params.createIntent()
        if(params.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
            // This extra lets the launched picker return several items, which parseResult then
            // collects into the array.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        ResultLauncher.startForResult(context, intent, object : ResultLauncher.Callback {
            override fun onResult(resultCode: Int, data: Intent?) {
                // parseResult turns the result code and data into a URI array, or into null when
                // nothing was picked.
                val uris = FileChooserParams.parseResult(resultCode, data)
                callbacks.onReceiveValue(uris)
            }
        })
    }

    fun pickImage(callbacks : ValueCallback<Array<Uri>>) {
        ImagePicker
                .with(context)
                .maxSize(MAX_WIDTH, MAX_HEIGHT)
                .start({ uri : Uri ->
                    callbacks.onReceiveValue(arrayOf(uri))
                }) {
                    // A null reply here also ends the request when no image comes back.
                    callbacks.onReceiveValue(null)
                }
    }
    fun pickMultipleImages(callbacks : ValueCallback<Array<Uri>>) {
        PhotoGallery
                .from(context)
                .setCamera(true)
                .setSize(MAX_WIDTH, MAX_HEIGHT)
                .setLimit(MAX_SELECTION_COUNT)
                .open({ uri: List<Uri> ->
                    callbacks.onReceiveValue(uri.toTypedArray())
                }) {
                    callbacks.onReceiveValue(null)
                }
    }

    companion object {
        /**
         * PhotoGallery stops selection at 10 images, and both pickers cap images at 2048 by 2048.
         */
        const val MAX_SELECTION_COUNT = 10
        const val MAX_WIDTH = 2048
        const val MAX_HEIGHT = 2048
    }

}
