/*
 * Drives a custom WebView through Robolectric shadows of its WebViewClient and WebChromeClient.
 * The tests check its settings, popup windows, back handling, URL hand-off to other apps, page
 * callbacks, and SSL and form-resubmission handling. setUp initialises the app context, then
 * builds a fresh view and a FrameLayout for popups for every test. Popups are opened by sending
 * the chrome client a Message that carries a WebViewTransport. idle() runs the main looper so that
 * posted work, such as view removal and toasts, finishes before the assertions.
 */
package com.zendelio.module.webview2

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.common.CcAppContext
import com.quavalio.taillist.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CcWebViewTest {
    private lateinit var app: Application
    private lateinit var webView: CcWebView
    private lateinit var windows: FrameLayout

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        CcAppContext.init(app)
        webView = CcWebView(app)
        windows = FrameLayout(app)
    }

    /**
     * Minimal main-frame GET request with a gesture, used with the shouldOverrideUrlLoading
     * overload that takes a WebResourceRequest.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The page calls window.open on [parent]; returns what WebView gets back and the transport. */
    private fun openPopup(parent: CcWebView): Pair<Boolean, CcWebView?> {
        // The transport travels as the Message's obj; the view the chrome client puts on it is
        // read back after the call.
        val transport = parent.WebViewTransport()
        val message = Message.obtain(Handler(Looper.getMainLooper()), 0, transport)
        // The arguments are isDialog false and isUserGesture true.
        val created = shadowOf(parent).webChromeClient.onCreateWindow(parent, false, true, message)
        return created to transport.webView as CcWebView?
    }

    /**
     * Advances the main looper by one second so that posted and delayed work runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun setupTurnsOnJavaScriptAndAppendsTheAppToTheUserAgent() {
        val settings = webView.settings
        assertTrue(settings.javaScriptEnabled)
        assertTrue(settings.domStorageEnabled)
        // A textZoom of 100 means page text is not scaled.
        assertEquals(100, settings.textZoom)
        // The failure message is the whole user agent, so a mismatch shows the string that was
        // actually produced.
        assertTrue(settings.userAgentString, settings.userAgentString.endsWith(" com.quavalio.taillist/3.1.126 Sampleco/Android"))
        // Multiple windows stay off until a layout for popups is supplied.
        assertFalse(settings.supportMultipleWindows())
        webView.setCreateWindowLayout(windows)
        assertTrue(settings.supportMultipleWindows())
    }

    @Test
    fun popupOpensInTheWindowLayoutAndThePageClosesIt() {
        webView.setCreateWindowLayout(windows)
        val opened = mutableListOf<CcWebView>()
        val changes = mutableListOf<Boolean>()
        webView.setCreateWindow { opened += it }
        webView.setWindowChange { changes += it }

        val (created, transport) = openPopup(webView)
        assertTrue(created)
        val popup = opened.single()
        // The same view goes to the callback, is set on the transport and becomes the first child
        // of the window layout, one level (depth 1) below the root.
        assertSame(popup, transport)
        assertSame(popup, windows.getChildAt(0))
        assertEquals(1, popup.depth)
        assertSame(popup, webView.topWindow)
        // one popup per level: a second window.open from the same page is refused
        assertFalse(openPopup(webView).first)
        idle()

        // The page closing the popup clears hasWindow at once and reports false after the earlier
        // true. The view leaves the layout only after the looper runs.
        shadowOf(popup).webChromeClient.onCloseWindow(popup)
        assertFalse(webView.hasWindow)
        assertEquals(listOf(true, false), changes)
        idle()
        assertEquals(0, windows.childCount)
    }

    @Test
    fun noWindowLayoutRefusesPopups() {
        // Without a window layout, onCreateWindow returns false and the page gets no popup.
        assertFalse(openPopup(webView).first)
        assertFalse(webView.hasWindow)
    }

    @Test
    fun backClosesThePopupBeforeTheRootAnswers() {
        webView.setCreateWindowLayout(windows)
        openPopup(webView)
        idle()
        // The first back press closes the popup and returns true; with no popup left on a fresh
        // page, the root returns false.
        assertTrue(webView.goBackOrClose())
        assertFalse(webView.hasWindow)
        assertFalse(webView.goBackOrClose())
    }

    @Test
    fun urlOverrideCallbackDecidesFirst() {
        val seen = mutableListOf<String?>()
        // The callback returns true only for URLs containing "/app/", and the client returns that
        // answer unchanged.
        webView.setShouldOverrideUrlLoading { view, url ->
            assertSame(webView, view)
            seen += url
            url!!.contains("/app/")
        }
        val client = shadowOf(webView).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://m.shop.example/app/1")))
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://m.shop.example/goods/2")))
        // each request reaches the callback once
        assertEquals(listOf("https://m.shop.example/app/1", "https://m.shop.example/goods/2"), seen)
        // Neither URL starts an activity, so the callback's answer takes the place of any
        // hand-off.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun otherSchemesGoToAnotherAppAndCloseAPopupOpenedForThem() {
        webView.setCreateWindowLayout(windows)
        val popup = openPopup(webView).second!!
        val client = shadowOf(popup).webViewClient

        // The intent: URL is parsed so that the scheme named in its fragment plus the host and
        // path become the data "…://scan/". It is started as BROWSABLE with
        // FLAG_ACTIVITY_NEW_TASK, and the client returns true.
        assertTrue(client.shouldOverrideUrlLoading(popup, request("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end")))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("zxing://scan/", started.dataString)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // its first url was handed off, so the popup closes itself
        assertFalse(webView.hasWindow)
    }

    @Test
    fun missingAppOpensItsStorePageOrToasts() {
        // checkActivities(true) makes starting an unresolvable intent fail. The scanner package
        // therefore counts as missing, while the store intent registered below resolves.
        shadowOf(app).checkActivities(true)
        // handleUrl is called directly on the delegate's client, outside the WebViewClient
        // callbacks.
        val handler = webView.viewClientDelegate.client
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.scanner")),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply {
                    packageName = "com.android.vending"
                    name = "Store"
                    applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending" }
                }
            })

        // The target package cannot be started, so a market details intent for that package id is
        // started instead.
        assertTrue(handler.handleUrl("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"))
        assertEquals("market://details?id=com.example.scanner", shadowOf(app).nextStartedActivity.dataString)

        // A scheme that nothing handles is still consumed (true) and shows the invalid-URI toast
        // once the looper runs.
        assertTrue(handler.handleUrl("unknownscheme://page"))
        idle()
        assertEquals(app.getString(R.string.cc_webview_invalid_uri), ShadowToast.getTextOfLatestToast())
        // about:blank is left for the WebView to load (false).
        assertFalse(handler.handleUrl("about:blank"))
    }

    @Test
    fun pageCallbacksAndProgressReachTheHost() {
        val events = mutableListOf<String>()
        webView.setPageStarted { events += "started $it" }
        webView.setPageFinished { events += "finished $it" }
        webView.setProgress { events += "progress $it" }
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://m.shop.example/", null)
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 60)
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://m.shop.example/")
        // Each callback receives the URL or percentage unchanged, in the order of the calls.
        assertEquals(listOf("started https://m.shop.example/", "progress 60", "finished https://m.shop.example/"), events)
    }

    @Test
    fun sslErrorWithNoHostDialogToastsItsKindAndCancels() {
        var cancelled = false
        val handler = object : SslErrorHandler() {
            override fun cancel() {
                cancelled = true
            }
        }
        val certificate = SslCertificate("m.shop.example", "issuer", java.util.Date(), java.util.Date())
        val error = SslError(SslError.SSL_UNTRUSTED, certificate, "https://m.shop.example/")
        // With no SSL dialog handler set, an untrusted-certificate error shows its matching toast
        // and cancels the load.
        shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, error)
        assertEquals(app.getString(R.string.cc_ssl_untrusted), ShadowToast.getTextOfLatestToast())
        assertTrue(cancelled)
    }

    @Test
    fun anAddedClientLeavesTheSslHandlerAndTheResubmissionToTheDialogs() {
        // After an extra client is added, the SSL error and the form resubmission go to the dialog
        // handlers set below instead of the default toast and cancel.
        webView.viewClientDelegate.addClient(object : WebViewClient() {})
        val answers = mutableListOf<String>()
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        }
        // The dialog handler receives an object exposing the original SslErrorHandler, and
        // proceeds on it.
        webView.setSslErrorDialogHandler { it.handler.proceed() }
        val certificate = SslCertificate("m.shop.example", "issuer", java.util.Date(), java.util.Date())
        shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, SslError(SslError.SSL_UNTRUSTED, certificate, "https://m.shop.example/"))
        // Records the what of each message it receives: 1 is the don't-resend message and 2 is the
        // resend message.
        val target = Handler(Looper.getMainLooper()) { answers += "message ${it.what}"; true }
        // The resubmission handler sends the resend message, so only message 2 arrives once the
        // looper idles.
        webView.setFormResubmissionDialogHandler { it.resend.sendToTarget() }
        shadowOf(webView).webViewClient.onFormResubmission(webView, Message.obtain(target, 1), Message.obtain(target, 2))
        idle()
        assertEquals(listOf("proceed", "message 2"), answers)
    }
}
