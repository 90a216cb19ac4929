/*
 * Contract for answering WebView file requests, with both array and single-URI callbacks.
 */
package app.webview2

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

interface FileChooser {

    fun showFileChooser(webView : WebView?, callbacks: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams): Boolean
    fun openFilePicker(callback: ValueCallback<Uri>)

}
