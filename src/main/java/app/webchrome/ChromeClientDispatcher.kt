/*
 * Fans each WebChromeClient callback out to a list of registered WebChromeClient instances, newest
 * to oldest, then falls back to the dispatcher's own hooks and the WebChromeClient defaults.
 * createChromeClient builds the object a WebView is given, and that object reads the shared
 * clients list on every callback, so clients added later still take part. Void callbacks reach
 * every client and then super, while Boolean callbacks stop at the first client that returns true.
 * Window creation, window closing, progress and file choosing then pass through open hook methods,
 * which use the nullable handler properties and the replaceable fileChooser.
 */
package app.webchrome

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.ProgressBar

import app.webview2.ContentFileChooser
import app.webview2.FileChooser
import app.webview3.WebViewLogger

import androidx.annotation.RequiresApi

/**
 * context is used only to build the default ContentFileChooser, and log receives the debug,
 * verbose and error lines written by the dispatched callbacks.
 */
open class ChromeClientDispatcher(val context: Context, val log: WebViewLogger) {

    // callbacks are dispatched to the most recently added client first
    private val clients = mutableListOf<WebChromeClient>()
    /**
     * Run by onWindowClosed after every client has seen onCloseWindow; while null, only the
     * clients and super react to a closing window.
     */
    var closeWindowHandler: ((WebView) -> Unit)? = null
    /**
     * Receives only the view and the message, not isDialog or isUserGesture; a null result counts
     * as false in handleCreateWindow, which lets super decide.
     */
    var createWindowHandler: ((WebView, Message?) -> Boolean?)? = null
    /**
     * When set, its progress is overwritten with each raw 0 to 100 value passed to
     * onProgressChanged.
     */
    var progressBar: ProgressBar? = null
    /**
     * Called with the same value right after progressBar is updated.
     */
    var progressHandler: ((Int) -> Unit)? = null

    /**
     * Replacing this changes where both the onShowFileChooser path and the legacy openFileChooser
     * path end up, because both hook methods read the property at call time.
     */
    var fileChooser: FileChooser = ContentFileChooser(context)

    /**
     * There is no removal, and adding the same client twice makes it receive each callback twice;
     * a client added later is tried before all earlier ones.
     */
    fun addClient(client: WebChromeClient) {
        clients.add(client)
    }

    /**
     * Each call returns a new client object with its own lastUrl, but every such object shares
     * this dispatcher's clients list, handlers and fileChooser.
     */
    open fun createChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            // last URL that reached 100% progress, so its completion is logged
            // with debug priority only once, otherwise with verbose priority
            var lastUrl: String? = null

            /**
             * indices.reversed() visits, for three clients, indices 2, 1, 0, and each client runs
             * before super no matter what the others did; the callbacks below without a return
             * value follow this same shape.
             */
            override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
                clients.indices.reversed().forEach {
                    clients[it].onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
                }
                super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
            }
            // older file chooser entry points; only the three-argument one is a (hidden) member of
            // WebChromeClient
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                handleFileCallback(uploadMsg)
            }
            fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?) {
                handleFileCallback(uploadMsg)
            }
            /**
             * All three variants ignore acceptType and capture and pass only the single-Uri
             * callback to handleFileCallback, so none of them consults the registered clients.
             */
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                handleFileCallback(uploadMsg)
            }
            /**
             * The inner it shadows the index, and return leaves the whole getter, so the newest
             * client with a non-null poster wins and super is asked only when every client
             * returned null; getVideoLoadingProgressView works the same way.
             */
            override fun getDefaultVideoPoster(): Bitmap? {
                clients.indices.reversed().forEach {
                    clients[it].defaultVideoPoster?.let {
                        return it
                    }
                }
                return super.getDefaultVideoPoster()
            }
            override fun getVideoLoadingProgressView(): View? {
                clients.indices.reversed().forEach {
                    clients[it].videoLoadingProgressView?.let {
                        return it
                    }
                }
                return super.getVideoLoadingProgressView()
            }
            override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
                clients.indices.reversed().forEach {
                    clients[it].getVisitedHistory(callback)
                }
                super.getVisitedHistory(callback)
            }
            /**
             * Clients are told before onWindowClosed, so a closeWindowHandler that tears the
             * WebView down runs only after every client has seen the window close.
             */
            override fun onCloseWindow(window: WebView) {
                log.logDebug("onCloseWindow()")
                clients.indices.reversed().forEach {
                    clients[it].onCloseWindow(window)
                }
                onWindowClosed(window)
                super.onCloseWindow(window)
            }
            /**
             * This three-argument overload is not logged, unlike the ConsoleMessage overload, and
             * gives no client a way to stop the ones after it.
             */
            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
                clients.indices.reversed().forEach {
                    clients[it].onConsoleMessage(message, lineNumber, sourceID)
                }
                super.onConsoleMessage(message, lineNumber, sourceID)
            }
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                log.logDebug("onCreateWindow()")
                clients.indices.reversed().forEach {
                    // Boolean callbacks stop at the first client that returns true, so older
                    // clients, handleCreateWindow and super are skipped.
                    if (clients[it].onCreateWindow(view, isDialog, isUserGesture, resultMsg)) {
                        return true
                    }
                }
                // super runs only when handleCreateWindow returns false.
                return handleCreateWindow(view, isDialog, isUserGesture, resultMsg)
                    || super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }
            override fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, currentQuota: Long, estimatedSize: Long, totalUsedQuota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
                clients.indices.reversed().forEach {
                    clients[it].onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater)
                }
                super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater)
            }
            override fun onGeolocationPermissionsHidePrompt() {
                clients.indices.reversed().forEach {
                    clients[it].onGeolocationPermissionsHidePrompt()
                }
                super.onGeolocationPermissionsHidePrompt()
            }
            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                log.logDebug("onGeolocationPermissionsShowPrompt()")
                clients.indices.reversed().forEach {
                    clients[it].onGeolocationPermissionsShowPrompt(origin, callback)
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }
            override fun onHideCustomView() {
                clients.indices.reversed().forEach {
                    clients[it].onHideCustomView()
                }
                super.onHideCustomView()
            }
            /**
             * If no client returns true, super decides; the other JS dialog callbacks and
             * onJsTimeout share this stop-at-true rule but have no dispatcher hook between the
             * clients and super.
             */
            override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
                clients.indices.reversed().forEach {
                    if (clients[it].onJsAlert(view, url, message, result)) {
                        return true
                    }
                }
                return super.onJsAlert(view, url, message, result)
            }
            override fun onJsBeforeUnload(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
                clients.indices.reversed().forEach{
                    if (clients[it].onJsBeforeUnload(view, url, message, result)) {
                        return true
                    }
                }
                return super.onJsBeforeUnload(view, url, message, result)
            }
            override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
                clients.indices.reversed().forEach{
                    if (clients[it].onJsConfirm(view, url, message, result)) {
                        return true
                    }
                }
                return super.onJsConfirm(view, url, message, result)
            }
            override fun onJsPrompt(view: WebView, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
                clients.indices.reversed().forEach{
                    if (clients[it].onJsPrompt(view, url, message, defaultValue, result)) {
                        return true
                    }
                }
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }
            override fun onJsTimeout(): Boolean {
                clients.indices.reversed().forEach {
                    if (clients[it].onJsTimeout()) {
                        return true
                    }
                }
                return super.onJsTimeout()
            }

            /**
             * As with the other void callbacks, the same request object goes to every client and
             * then to super, and no client can keep the others from seeing it.
             */
            override fun onPermissionRequest(request: PermissionRequest?) {
                clients.indices.reversed().forEach {
                    clients[it].onPermissionRequest(request)
                }
                super.onPermissionRequest(request)
            }
            override fun onPermissionRequestCanceled(request: PermissionRequest?) {
                clients.indices.reversed().forEach {
                    clients[it].onPermissionRequestCanceled(request)
                }
                super.onPermissionRequestCanceled(request)
            }

            override fun onProgressChanged(window: WebView, newProgress: Int) {
                // Example: page A reports 10, then 100, then 100 again; 10 logs verbose, the first
                // 100 logs debug and stores A, and the second 100 logs verbose because lastUrl now
                // equals A. While lastUrl is still null, a null url never logs debug.
                if (lastUrl != window.url && newProgress == 100) {
                    lastUrl = window.url
                    log.logDebug("onProgressChanged(" + newProgress + ")", window.url)
                }
                else {
                    log.logVerbose("onProgressChanged(" + newProgress + ")", window.url)
                }
                clients.indices.reversed().forEach {
                    clients[it].onProgressChanged(window, newProgress)
                }
                // The dispatcher's hook runs only after all clients, and no client can suppress it
                // because this callback has no return value.
                handleProgressChanged(window, newProgress)
                super.onProgressChanged(window, newProgress)
            }
            override fun onReceivedIcon(window: WebView, icon: Bitmap?) {
                clients.indices.reversed().forEach {
                    clients[it].onReceivedIcon(window, icon)
                }
                super.onReceivedIcon(window, icon)
            }
            override fun onReceivedTitle(window: WebView, title: String?) {
                clients.indices.reversed().forEach {
                    clients[it].onReceivedTitle(window, title)
                }
                super.onReceivedTitle(window, title)
            }
            override fun onReceivedTouchIconUrl(window: WebView, url: String?, precomposed: Boolean) {
                clients.indices.reversed().forEach {
                    clients[it].onReceivedTouchIconUrl(window, url, precomposed)
                }
                super.onReceivedTouchIconUrl(window, url, precomposed)
            }
            override fun onRequestFocus(window: WebView) {
                clients.indices.reversed().forEach {
                    clients[it].onRequestFocus(window)
                }
                super.onRequestFocus(window)
            }
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                clients.indices.reversed().forEach {
                    clients[it].onShowCustomView(view, callback)
                }
                super.onShowCustomView(view, callback)
            }
            @RequiresApi(21)
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                log.logDebug("onShowFileChooser(" + fileChooserParams.mode + ", " + fileChooserParams.acceptTypes.joinToString() + ")")
                clients.indices.reversed().forEach {
                    if (clients[it].onShowFileChooser(webView, filePathCallback, fileChooserParams)) {
                        return true
                    }
                }
                // A client returning true keeps fileChooser from being asked; otherwise super runs
                // only when handleShowFileChooser returns false.
                return handleShowFileChooser(webView, filePathCallback, fileChooserParams)
                    || super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                if (consoleMessage != null) {
                    // Only ERROR-level messages are logged, and this happens before any client
                    // sees them, so a client that returns true cannot keep them out of the log.
                    if (consoleMessage.messageLevel() != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        log.logError("onConsoleMessage(" + consoleMessage.message() + ")")
                    }
                }
                clients.indices.reversed().forEach {
                    if (clients[it].onConsoleMessage(consoleMessage)) {
                        return true
                    }
                }
                return super.onConsoleMessage(consoleMessage)
            }
            /**
             * This overload with requestedOrientation is dispatched separately from the
             * two-argument one, so each client receives only the overload that WebView actually
             * called.
             */
            override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: CustomViewCallback?) {
                log.logDebug("onShowCustomView()")
                clients.indices.reversed().forEach {
                    clients[it].onShowCustomView(view, requestedOrientation, callback)
                }
                super.onShowCustomView(view, requestedOrientation, callback)
            }
        }
    }

    /**
     * Called after the clients have handled onCloseWindow().
     */
    open fun onWindowClosed(window: WebView) {
        // A subclass overriding this without calling super skips closeWindowHandler entirely.
        closeWindowHandler?.let {
            it(window)
        }
    }

    /**
     * Called when no client handled onCreateWindow(); returns true if the window was created.
     */
    open fun handleCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // With no handler, or a handler that returns null, this returns false and onCreateWindow
        // falls through to super.
        createWindowHandler?.let {
            val result = it(view, resultMsg)
            if (result != null) {
                return result
            }
        }
        return false
    }

    /**
     * Updates the progress bar and notifies the progress handler.
     */
    open fun handleProgressChanged(view: WebView, newProgress: Int) {
        // Each update is skipped on its own when its property is null, so a handler can be used
        // without a bar and the reverse.
        progressBar?.let {
            it.progress = newProgress
        }
        progressHandler?.let {
            it(newProgress)
        }
    }

    /**
     * Its result goes straight back to WebView through onShowFileChooser: true means fileChooser
     * has taken charge of filePathCallback.
     */
    @RequiresApi(21)
    open fun handleShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        return fileChooser.showFileChooser(webView, filePathCallback, fileChooserParams)
    }

    /**
     * Only the legacy openFileChooser overloads call this, each passing a callback for a single
     * Uri rather than an array.
     */
    open fun handleFileCallback(callback: ValueCallback<Uri>) {
        fileChooser.openFilePicker(callback)
    }

    /**
     * A client for [addClient] that answers the page's file requests itself, through a
     * [ContentFileChooser] of its own.
     */
    open class Client(context: Context) : WebChromeClient() {
        /**
         * Each Client keeps its own chooser, separate from the dispatcher's fileChooser, so
         * replacing fileChooser does not change what this client does.
         */
        private val chooser = ContentFileChooser(context)

        /**
         * Once registered through addClient, a true result here ends onShowFileChooser before
         * handleShowFileChooser, so the dispatcher's fileChooser is never asked.
         */
        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean =
            chooser.showFileChooser(webView, filePathCallback, fileChooserParams)
    }
}
