/*
 * Routes a WebView's loading, navigation and error events through a list of registered clients and
 * then through the hub's own handlers, which drive a progress bar, optional callbacks, dialogs and
 * toasts. createWebViewClient builds the WebViewClient to install, and it reads the shared clients
 * list at each event, so clients added later still take part. A page start shows the progress bar
 * and marks the hub initialized, and a page finish hides the bar. URL loads go through the
 * optional override callbacks and then the replaceable UrlHandler, and the first such load before
 * any page start may fire onInitializedCallback.
 */
package app.webchrome

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.annotation.RequiresApi

import com.zendelio.module.webview2.CcWebView

import app.webview.R

import app.webview2.ExternalUrlHandler
import app.webview2.UrlHandler

import app.webview3.FormResubmissionDialog
import app.webview3.SslErrorDialog
import app.webview3.WebViewLogger

/**
 * Fans every WebViewClient callback out to the added clients, last added first. It then runs this
 * hub's own handling and finally the platform default. For callbacks that return a Boolean, the
 * first client returning true ends the chain and nothing after it runs; so does the first response
 * a client gives to shouldInterceptRequest. Clients that don't override onFormResubmission or
 * onReceivedSslError are skipped there, as their default would answer before the hub's dialog, and
 * the request form of shouldOverrideUrlLoading skips the platform default, which would run the
 * URL-string form a second time.
 */
open class WebViewClientHub(val context: Context, val log: WebViewLogger) {
	/**
	 * Kept in addClient order; every callback walks it from the end, so the latest client sees
	 * each event first. Duplicates are kept and are called once for each entry.
	 */
	private val clients = ArrayList<WebViewClient>()
	/**
	 * handleUrlLoading asks this handler only when no override callback claimed the URL and the
	 * URL is non-null. A true result both stops the WebView load and counts as an intent for
	 * initialization.
	 */
	var client: UrlHandler = ExternalUrlHandler(context)

	fun addClient(client: WebViewClient) {
		clients.add(client)
	}

	/**
	 * Java reflection's getMethod finds the public method with this name and these parameter
	 * types, inherited ones included. Its declaring class is WebViewClient only when neither the
	 * client's class nor any superclass in between overrides it. For example, an object :
	 * WebViewClient() that overrides onReceivedSslError yields its own class, so the result is
	 * true. getMethod throws NoSuchMethodException if no public method matches.
	 */
	private fun overrides(client: WebViewClient, name: String, vararg types: Class<*>): Boolean {
		return client.javaClass.getMethod(name, *types).declaringClass != WebViewClient::class.java
	}

	/**
	 * Each call returns a new client object, but every one of them shares this hub's clients list,
	 * callbacks and initialized flag.
	 */
	open fun createWebViewClient(): WebViewClient {
		return object : WebViewClient() {
			override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
				for (i in clients.indices.reversed()) {
					clients[i].doUpdateVisitedHistory(view, url, isReload)
				}
				// The hub's notification runs after all clients and before the platform default.
				notifyVisitedHistory(view, url, isReload)
				super.doUpdateVisitedHistory(view, url, isReload)
			}

			override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
				log.logInfo("onFormResubmission()", view.url)

				for (i in clients.indices.reversed()) {
					if (overrides(clients[i], "onFormResubmission", WebView::class.java, Message::class.java, Message::class.java))
						clients[i].onFormResubmission(view, dontResend, resend)
				}
				// On true the super call is skipped, so answering the Message pair is left to
				// whoever received the FormResubmissionDialog. On false the platform default runs,
				// which sends dontResend.
				if (!handleFormResubmission(view, dontResend, resend)) {
					super.onFormResubmission(view, dontResend, resend)
				}
			}

			override fun onLoadResource(view: WebView, url: String?) {
				for (i in clients.indices.reversed()) {
					clients[i].onLoadResource(view, url)
				}
				super.onLoadResource(view, url)
			}

			@RequiresApi(23)
			override fun onPageCommitVisible(view: WebView, url: String?) {
				for (i in clients.indices.reversed()) {
					clients[i].onPageCommitVisible(view, url)
				}
				super.onPageCommitVisible(view, url)
			}

			override fun onPageFinished(view: WebView, url: String?) {
				log.logWarning("onPageFinished()", url, true)

				for (i in clients.indices.reversed()) {
					clients[i].onPageFinished(view, url)
				}
				// This hides the progress bar and fires both finish callbacks, and it runs only
				// after every client has seen the finish.
				notifyPageFinished(view, url)
				super.onPageFinished(view, url)
			}

			override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
				log.logWarning("onPageStarted()", url, true)

				for (i in clients.indices.reversed()) {
					clients[i].onPageStarted(view, url, favicon)
				}
				// This sets initialized, so a handleUrlLoading call after any page start no longer
				// reaches handleInitialized.
				notifyPageStarted(view, url, favicon)
				super.onPageStarted(view, url, favicon)
			}

			@RequiresApi(21)
			override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest?) {
				for (i in clients.indices.reversed()) {
					clients[i].onReceivedClientCertRequest(view, request)
				}
				super.onReceivedClientCertRequest(view, request)
			}

			@Suppress("DEPRECATION")
			override fun onReceivedError(
				view: WebView,
				errorCode: Int,
				description: String?,
				failingUrl: String?
			) {
				for (i in clients.indices.reversed()) {
					clients[i].onReceivedError(view, errorCode, description, failingUrl)
				}
				super.onReceivedError(view, errorCode, description, failingUrl)
			}

			override fun onReceivedHttpAuthRequest(
				view: WebView,
				handler: HttpAuthHandler?,
				host: String?,
				realm: String?
			) {
				for (i in clients.indices.reversed()) {
					clients[i].onReceivedHttpAuthRequest(view, handler, host, realm)
				}
				super.onReceivedHttpAuthRequest(view, handler, host, realm)
			}

			@RequiresApi(23)
			override fun onReceivedHttpError(
				view: WebView,
				request: WebResourceRequest?,
				errorResponse: WebResourceResponse?
			) {
				// With a null response or request, the string template prints null for those parts
				// instead of failing.
				log.logError(
					"onReceivedHttpError(${errorResponse?.statusCode}, ${errorResponse?.reasonPhrase}) ${request?.url}"
				)

				for (i in clients.indices.reversed()) {
					clients[i].onReceivedHttpError(view, request, errorResponse)
				}
				super.onReceivedHttpError(view, request, errorResponse)
			}

			@Suppress("DEPRECATION")
			override fun onReceivedLoginRequest(
				view: WebView,
				realm: String?,
				account: String?,
				args: String?
			) {
				for (i in clients.indices.reversed()) {
					clients[i].onReceivedLoginRequest(view, realm, account, args)
				}
				super.onReceivedLoginRequest(view, realm, account, args)
			}

			override fun onReceivedSslError(
				view: WebView,
				handler: SslErrorHandler,
				error: SslError
			) {
				log.logError("onReceivedSslError(${error.primaryError})", error.url)

				for (i in clients.indices.reversed()) {
					if (overrides(clients[i], "onReceivedSslError", WebView::class.java, SslErrorHandler::class.java, SslError::class.java))
						clients[i].onReceivedSslError(view, handler, error)
				}
				// On true the handler is left for the SslErrorDialog consumer to answer. On false
				// the platform default runs, and it cancels the load.
				if (!handleSslError(view, handler, error)) super.onReceivedSslError(
					view,
					handler,
					error
				)
			}

			@RequiresApi(26)
			override fun onRenderProcessGone(
				view: WebView,
				detail: RenderProcessGoneDetail?
			): Boolean {
				for (i in clients.indices.reversed()) {
					if (clients[i].onRenderProcessGone(view, detail)) return true
				}
				return super.onRenderProcessGone(view, detail)
			}

			@RequiresApi(27)
			override fun onSafeBrowsingHit(
				view: WebView,
				request: WebResourceRequest?,
				threatType: Int,
				callback: SafeBrowsingResponse?
			) {
				for (i in clients.indices.reversed()) {
					clients[i].onSafeBrowsingHit(view, request, threatType, callback)
				}
				super.onSafeBrowsingHit(view, request, threatType, callback)
			}

			override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
				for (i in clients.indices.reversed()) {
					clients[i].onScaleChanged(view, oldScale, newScale)
				}
				super.onScaleChanged(view, oldScale, newScale)
			}

			override fun onTooManyRedirects(view: WebView, cancelMsg: Message?, continueMsg: Message?) {
				log.logInfo("onTooManyRedirects()", view.url)

				for (i in clients.indices.reversed()) {
					clients[i].onTooManyRedirects(view, cancelMsg, continueMsg)
				}
				super.onTooManyRedirects(view, cancelMsg, continueMsg)
			}

			override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent?) {
				for (i in clients.indices.reversed()) {
					clients[i].onUnhandledKeyEvent(view, event)
				}
				super.onUnhandledKeyEvent(view, event)
			}

			override fun shouldInterceptRequest(view: WebView, url: String?): WebResourceResponse? {
				for (i in clients.indices.reversed()) {
					clients[i].shouldInterceptRequest(view, url)?.let { return it }
				}
				return super.shouldInterceptRequest(view, url)
			}

			override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent?): Boolean {
				for (i in clients.indices.reversed()) {
					if (clients[i].shouldOverrideKeyEvent(view, event)) return true
				}
				return super.shouldOverrideKeyEvent(view, event)
			}

			@RequiresApi(24)
			override fun shouldOverrideUrlLoading(
				view: WebView,
				request: WebResourceRequest
			): Boolean {
				log.logVerbose("shouldOverrideUrlLoading()", request.url.toString())

				for (i in clients.indices.reversed()) {
					if (clients[i].shouldOverrideUrlLoading(view, request)) return true
				}
				// The hub's own check runs only when no client claimed the request. The URL-string
				// path of handleUrlLoading is reached through shouldOverrideRequest.
				if (shouldOverrideRequest(view, request)) return true

				// Returning false lets the WebView load the URL itself.
				return false
			}

			@RequiresApi(23)
			override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
				// For a null request, request?.url.toString() yields the text null rather than
				// throwing.
				log.logError("onReceivedError(${error?.description})", request?.url.toString())

				for (i in clients.indices.reversed()) {
					clients[i].onReceivedError(view, request, error)
				}
				super.onReceivedError(view, request, error)
			}

			@RequiresApi(21)
			override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
				for (i in clients.indices.reversed()) {
					clients[i].shouldInterceptRequest(view, request)?.let { return it }
				}
				return super.shouldInterceptRequest(view, request)
			}

			@Suppress("DEPRECATION")
			override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
				for (i in clients.indices.reversed()) {
					if (clients[i].shouldOverrideUrlLoading(view, url)) return true
				}
				// The hub's URL handling, including the initialization check, runs only after
				// every client has declined.
				if (handleUrlLoading(view, url)) return true

				return super.shouldOverrideUrlLoading(view, url)
			}
		}
	}

	open fun notifyVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
		// Only the URL is passed on; subclasses that override this method still get view and
		// isReload.
		onVisitedHistoryCallback?.invoke(url)
	}

	open fun handleUrlLoading(view: WebView, url: String?): Boolean {
		var isIntent = false
		// The callback gets null as view when the WebView is not a CcWebView, and a true result
		// skips client.handleUrl. With a null url and no claiming callback, nothing else is
		// consulted and the result is false.
		if (onShouldOverrideUrlCallback?.invoke(view as? CcWebView, url) == true) {
			isIntent = true
		} else if (url != null) {
			isIntent = client.handleUrl(url)
		}

		// Only the first URL handled before any page has started counts as the initial one
		if (!initialized) {
			handleInitialized(view, isIntent)
			initialized = true
		}

		return isIntent
	}

	open fun handleInitialized(view: WebView, isIntent: Boolean) {
		// The initialization callback fires only when that first URL was taken away from the
		// WebView. A first URL that the WebView loads itself only sets the flag.
		if (isIntent) {
			log.logVerbose("onIntentActionWhenInitialized()")
			onInitializedCallback?.invoke(view)
		}
	}

	open fun notifyPageFinished(view: WebView, url: String?) {
		// The safe call leaves everything untouched when no progress bar is set.
		progressBar?.visibility = View.GONE

		onPageFinishedUrlCallback?.invoke(url)

		onPageFinishedCallback?.invoke(view)
	}

	open fun notifyPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
		progressBar?.visibility = View.VISIBLE

		onPageStartedCallback?.invoke(url)

		initialized = true
	}

	open fun handleSslError(view: WebView, handler: SslErrorHandler, error: SslError): Boolean {
		// The dialog is built before the check because both branches use it: the callback receives
		// it, and the toast gets its error text resource through it.
		val dialog = SslErrorDialog(handler, error)

		// When a callback is set, it takes over answering the handler, and returning true keeps
		// the platform default from cancelling first.
		onSslErrorCallback?.let {
			it(dialog)
			return true
		}

		val errorDescription = context.getString(dialog.getPrimaryErrorResource(error))
		Toast.makeText(context, errorDescription, Toast.LENGTH_SHORT).show()

		return false
	}

	open fun handleFormResubmission(
		view: WebView,
		dontResend: Message,
		resend: Message
	): Boolean {
		// When a callback is set, it receives both messages and takes over choosing one, and true
		// keeps the platform default out.
		onFormResubmissionCallback?.let {
			it(FormResubmissionDialog(dontResend, resend))
			return true
		}

		// Without a callback, a toast is shown, and returning false lets the platform default send
		// dontResend.
		Toast.makeText(context, R.string.cc_form_resubmission_dont_resend, Toast.LENGTH_SHORT).show()

		return false
	}

	@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
	open fun shouldOverrideRequest(view: WebView, request: WebResourceRequest): Boolean {
		// The request callback is tried first. If it declines or is unset, the URL string goes
		// through handleUrlLoading, which may also set initialized.
		onShouldOverrideRequestCallback?.let {
			if (it(view as? CcWebView, request))
				return true
		}
		return handleUrlLoading(view, request.url.toString())
	}

	/**
	 * notifyPageStarted shows this bar and notifyPageFinished hides it.
	 */
	var progressBar: ProgressBar? = null

	var onPageStartedCallback: ((url: String?) -> Unit)? = null
	var onPageFinishedUrlCallback: ((url: String?) -> Unit)? = null
	var onPageFinishedCallback: ((view: WebView) -> Unit)? = null
	var onInitializedCallback: ((view: WebView) -> Unit)? = null
	var onShouldOverrideUrlCallback: ((view: CcWebView?, url: String?) -> Boolean)? = null
	var onSslErrorCallback: ((dialog: SslErrorDialog) -> Unit)? = null
	var onFormResubmissionCallback: ((dialog: FormResubmissionDialog) -> Unit)? = null
	@set:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
	var onShouldOverrideRequestCallback: ((view: CcWebView?, request: WebResourceRequest?) -> Boolean)? = null
	var onVisitedHistoryCallback: ((url: String?) -> Unit)? = null

	/**
	 * The first page start or the first handleUrlLoading call sets this, whichever comes first.
	 * Nothing in the class sets it back to false, so a reused hub skips initial handling for later
	 * loads.
	 */
	var initialized = false
}
