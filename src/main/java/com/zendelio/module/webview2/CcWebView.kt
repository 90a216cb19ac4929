/*
 * Wraps WebView with popup-window support, in which each popup is a child CcWebView added to a
 * shared layout, forming a chain linked by childWindow and counted by depth. The constructor's
 * init wires the client and chrome hubs so that page-finish syncs cookies and create/close window
 * requests reach createWindow and closeWindow. createWebView copies every handler, the progress
 * bar, the layout and the delegates into the child, so a popup behaves like its parent. Closing a
 * child runs onWindowClosed, which clears the parent's childWindow through restoreParentCallback
 * and resumes the parent. Pause, resume and back navigation always go to the innermost window
 * first.
 */
package com.zendelio.module.webview2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Message
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.annotation.RequiresApi
import app.common.CcAppContext
import app.webchrome.ChromeClientDispatcher
import app.webchrome.WebViewClientHub
import app.webchrome.WebViewConfigurator
import app.webview2.ScaleFadeTransition
import app.webview2.ViewTransition
import app.webview2.WebCookieManager
import app.webview3.FormResubmissionDialog
import app.webview3.SslErrorDialog
import app.webview3.WebViewLogger

open class CcWebView : WebView {
    companion object {
        //デバッグ時はWebViewのデバッグを有効にする
        init {
            // Runs once per process when the class is first loaded, so debugging is switched on
            // before any instance exists.
            if (CcAppContext.isDebug()) WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    val log = WebViewLogger(this)
    val webViewSetting = WebViewConfigurator(this)
    val cookieDelegate = WebCookieManager(this)
    var animationDelegate: ViewTransition = ScaleFadeTransition()
    /**
     * The WebViewClient and WebChromeClient actually installed come from these hubs, and callers
     * add their own clients through them.
     */
    val viewClientDelegate = WebViewClientHub(context, log)
    val chromeClientDelegate = ChromeClientDispatcher(context, log)

    private var windowLayout: ViewGroup? = null

    /**
     * Popups are allowed only while a layout is set; passing null turns off multiple-window
     * support, and canCreateWindow then refuses.
     */
    fun setCreateWindowLayout(windowLayout: ViewGroup?) {
        this.windowLayout = windowLayout
        settings.setSupportMultipleWindows(windowLayout != null)
    }

    private var progressBar: ProgressBar? = null

    /**
     * The same bar is shared with both delegates, and createWebView passes it on, so every window
     * in the chain drives one bar.
     */
    fun setProgressBar(progressBar: ProgressBar?) {
        this.progressBar = progressBar
        viewClientDelegate.progressBar = progressBar
        chromeClientDelegate.progressBar = progressBar
    }

    private var shouldOverrideUrlLoadingHandler: ((CcWebView?, String?) -> Boolean)? = null
    fun setShouldOverrideUrlLoading(handler: ((CcWebView?, String?) -> Boolean)?) {
        shouldOverrideUrlLoadingHandler = handler
        viewClientDelegate.onShouldOverrideUrlCallback = handler
    }

    private var shouldOverrideUrlLoadingByRequestHandler: ((CcWebView?, WebResourceRequest?) -> Boolean)? =
        null

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun setShouldOverrideUrlLoadingByRequest(handler: ((CcWebView?, WebResourceRequest?) -> Boolean)?) {
        shouldOverrideUrlLoadingByRequestHandler = handler
        viewClientDelegate.onShouldOverrideRequestCallback = handler
    }

    private var sslErrorDialogHandler: ((dialog: SslErrorDialog) -> Unit)? = null
    fun setSslErrorDialogHandler(handler: ((dialog: SslErrorDialog) -> Unit)?) {
        sslErrorDialogHandler = handler
        viewClientDelegate.onSslErrorCallback = handler
    }

    private var formResubmissionDialogHandler: ((dialog: FormResubmissionDialog) -> Unit)? = null
    fun setFormResubmissionDialogHandler(handler: ((dialog: FormResubmissionDialog) -> Unit)?) {
        formResubmissionDialogHandler = handler
        viewClientDelegate.onFormResubmissionCallback = handler
    }

    private var createWindowHandler: ((parent: CcWebView) -> Unit)? = null
    fun setCreateWindow(handler: ((parent: CcWebView) -> Unit)?) {
        createWindowHandler = handler
    }

    private var closeWindowHandler: ((parent: WebView) -> Unit)? = null

    fun setCloseWindow(handler: ((parent: WebView) -> Unit)?) {
        closeWindowHandler = handler
    }

    private var restoreParentCallback: ((parent: WebView) -> Unit)? = null

    private var windowChangeHandler: ((Boolean) -> Unit)? = null

    //ウインドウが開いたり閉じたりして変化した時に呼ばれる
    fun setWindowChange(handler: ((hasWindow: Boolean) -> Unit)?) {
        windowChangeHandler = handler
    }

    /**
     * Zero for the root view; each child created by createWebView gets its parent's depth plus
     * one, and isNested relies on this.
     */
    var depth: Int = 0
    private var childWindow: CcWebView? = null
    private var closed = false

    val hasWindow get() = childWindow != null

    /**WebViewが入れ子になっている場合、一番奥のWebViewを返す*/
    val topWindow: CcWebView get() = childWindow?.topWindow ?: this

    var name = "CcWebView"

    override fun toString(): String {
        // Gives names such as "CcWebView2" for a view at depth 2.
        return name + depth
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int) : super(context, attrs, defStyle)

    init {
        // Runs after the delegate fields above have been initialised, because property
        // initialisers run before this block.
        webViewSetting.configure()
        // super is called directly because the overrides below throw.
        super.setWebViewClient(viewClientDelegate.createWebViewClient())
        super.setWebChromeClient(chromeClientDelegate.createChromeClient())
        // When the client hub reports initialisation, a nested view closes itself; for the root,
        // closeWindow returns at once.
        viewClientDelegate.onInitializedCallback = { closeWindow() }
        viewClientDelegate.onPageFinishedCallback = { cookieDelegate.sync() }
        chromeClientDelegate.createWindowHandler = { _, message ->
            createWindow(
                message
            )
        }
        chromeClientDelegate.closeWindowHandler = { closeWindow() }
    }

    /**
     * Returns true and logs the reason when a popup must be refused: no layout, a child already
     * open, or this view already closed. It returns false when a popup may be created, so
     * createWindow aborts when this is true.
     */
    fun canCreateWindow(): Boolean {
        var message = if (windowLayout == null) "windowLayout is null"
        else if (childWindow != null) "not support multiple window"
        else if (closed) "already closed"
        else return false
        log.logWarning(message)
        return true
    }

    /**
     * With no child, only this view is closed. Otherwise a nested view destroys itself and reports
     * closing, and the call then moves down to the child, so every nested level in the chain is
     * torn down.
     */
    internal fun closeAllWindows() {
        log.logDebug(::closeAllWindows.name + "()")
        if (childWindow == null) {
            closeWindow()
        } else {
            if (isNested) {
                destroyWebView()
                onWindowClosed()
            }
            childWindow?.closeAllWindows()
        }
    }

    /**
     * 開いたウインドウを閉じる
     */
    fun closeWindow() {
        log.logInfo(::closeWindow.name + "()")
        // The root (depth 0) is never closed here.
        if (!isNested) return
        log.logDebug("closeAnimation()")
        // Destruction is passed to the exit transition's callback, while onWindowClosed below is
        // called directly after exit returns.
        animationDelegate.exit(this) { destroyWebView() }
        onWindowClosed()
    }

    override fun loadUrl(url: String) {
        super.loadUrl(url)
        log.logInfo("loadUrl()", url)
    }

    fun createWebView(): CcWebView {
        log.logDebug(::createWebView.name + "()")
        // The child keeps the default attributes, and each setter below copies this view's
        // configuration so nested popups can open further popups.
        val webView = CcWebView(context)
        webView.setBackgroundColor(Color.WHITE)
        webView.setProgressBar(progressBar)
        webView.setCreateWindowLayout(windowLayout)
        webView.setShouldOverrideUrlLoading(shouldOverrideUrlLoadingHandler)
        webView.setShouldOverrideUrlLoadingByRequest(shouldOverrideUrlLoadingByRequestHandler)
        webView.setSslErrorDialogHandler(sslErrorDialogHandler)
        webView.setFormResubmissionDialogHandler(formResubmissionDialogHandler)
        webView.setCreateWindow(createWindowHandler)
        webView.setCloseWindow(closeWindowHandler)
        webView.setWindowChange(windowChangeHandler)
        webView.animationDelegate = animationDelegate
        // Shares the caller-added client and file chooser with the child instead of creating new
        // ones.
        webView.viewClientDelegate.client = viewClientDelegate.client
        webView.chromeClientDelegate.fileChooser = chromeClientDelegate.fileChooser
        webView.name = name
        webView.depth = depth + 1
        // This closure captures the parent. When the child closes, it clears the parent's link and
        // resumes the parent unless the parent itself is closed.
        webView.restoreParentCallback = { _ ->
            childWindow = null
            if (!closed) onResume()
        }
        return webView
    }

    //ポップアップウインドウを開く
    protected fun createWindow(resultMsg: Message?): Boolean {
        log.logInfo(::createWindow.name + "()")
        // True here means a popup is not allowed, and returning false tells WebView that no window
        // was created.
        if (canCreateWindow()) {
            return false
        }
        val webView = createWebView()
        (resultMsg?.obj as? WebView.WebViewTransport)?.let { transport ->
            transport.webView = webView
            resultMsg.sendToTarget()
        }
        windowLayout?.addView(
            webView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Set before the handlers run, so hasWindow is already true when windowChangeHandler
        // receives true.
        childWindow = webView
        createWindowHandler?.invoke(webView)
        windowChangeHandler?.invoke(true)
        log.logDebug("openAnimation()")
        // The parent's onPause is handed to the enter transition, so cookie sync for the parent
        // stops while the child is shown.
        animationDelegate.enter(webView) { onPause() }
        return true
    }

    private fun destroyWebView() {
        log.logDebug(::destroyWebView.name + "()")
        // Detaches and clears the view before destroy.
        release()
        destroy()
    }

    override fun onPause() {
        super.onPause()
        log.logDebug("onPause()")
        // Cookie syncing runs only while the view is active, so it is stopped on pause and
        // restarted in onResume.
        cookieDelegate.stopSync()
    }

    override fun onResume() {
        super.onResume()
        log.logDebug("onResume()")
        cookieDelegate.startSync()
    }

    override fun destroy() {
        super.destroy()
        log.logDebug("destroy()")
    }

    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        super.evaluateJavascript(script, resultCallback)
        logJavascript(script)
    }

    @SuppressLint("NewApi")
    open fun evaluateJavascriptWithMessage(
        script: String,
        results: ValueCallback<String>?,
        addMessage: String
    ) {
        super.evaluateJavascript(script, results)
        logJavascript(script, addMessage)
    }

    /**
     * The log text is the extra message, a newline, then the script; with the default empty
     * message it starts with a newline.
     */
    open fun logJavascript(script: String, addMassage: String = "") {
        log.logInfo("evaluateJavascript", addMassage + "\n" + script)
    }

    fun release() {
        log.logDebug("release()")
        clearHistory()
        (parent as? ViewGroup)?.removeView(this)
        removeAllViews()
    }

    /**
     * Only the innermost window gets onResume. resumeTimers always runs, because WebView timers
     * are global to all WebViews.
     */
    internal fun resume() {
        log.logVerbose("resume()")
        if (childWindow != null) {
            childWindow?.resume()
        } else {
            onResume()
        }
        resumeTimers()
    }

    /**
     * Back goes to the innermost window first; a child with no history is closed instead. A true
     * result means the press was handled, and false is returned only at a window with no child and
     * no history, leaving the back press to the caller.
     */
    fun goBackOrClose(): Boolean {
        log.logVerbose("goBackOrClose()")
        val childWindow = this.childWindow
        if (childWindow != null) {
            if (!childWindow.goBackOrClose()) childWindow.closeWindow()
            return true
        }
        if (canGoBack()) {
            goBack()
            return true
        }
        return false
    }

    private fun onWindowClosed() {
        // Set before the callbacks run, so this view reads as closed during them, and
        // canCreateWindow refuses further popups from it. The parent's own flag, checked in
        // restoreParentCallback, is separate.
        this.closed = true
        closeWindowHandler?.invoke(this)
        restoreParentCallback?.invoke(this)
        windowChangeHandler?.invoke(false)
    }

    private val isNested: Boolean get() = depth > 0

    /**WebViewがネストしていたら、最も奥のWebViewを一時停止する*/
    internal fun pause() {
        log.logVerbose("pause()")
        if (childWindow != null) {
            childWindow?.pause()
        } else {
            onPause()
        }
    }

    fun setProgress(handler: ((Int) -> Unit)?) {
        chromeClientDelegate.progressHandler = handler
    }

    fun setPageStarted(handler: ((url: String?) -> Unit)?) {
        viewClientDelegate.onPageStartedCallback = handler
    }

    fun setPageFinished(handler: ((url: String?) -> Unit)?) {
        viewClientDelegate.onPageFinishedUrlCallback = handler
    }

    fun setDoUpdateVisitedHistory(handler: ((url: String?) -> Unit)?) {
        viewClientDelegate.onVisitedHistoryCallback = handler
    }

    @Deprecated(
        "Use viewClientDelegate.addWebViewClient(client) instead.",
        ReplaceWith("viewClientDelegate.addWebViewClient(client)"),
        DeprecationLevel.ERROR
    )
    /**
     * Throws to keep the hub's client in place; clients are added through viewClientDelegate.
     */
    override fun setWebViewClient(client: WebViewClient) {
        throw IllegalStateException("setWebViewClient() not supported")
    }

    @Deprecated(
        "Use chromeClientDelegate.addWebChromeClient(client) instead.",
        ReplaceWith("chromeClientDelegate.addWebChromeClient(client)"),
        DeprecationLevel.ERROR
    )
    /**
     * Throws for the same reason: the chrome client installed in init must remain, with extra
     * clients added through chromeClientDelegate.
     */
    override fun setWebChromeClient(client: WebChromeClient?) {
        throw IllegalStateException("setWebChromeClient() not supported")
    }
}
