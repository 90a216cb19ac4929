/*
 * Writes log lines tagged with the WebView's string form, and only while the app reports debug
 * mode. Every level builds the same text: the message indented by nesting depth and padded, the
 * extra text, then optionally the original URL.
 */
package app.webview3

import android.webkit.WebView
import app.common.CcAppContext
import app.common.Logger
import com.zendelio.module.webview2.CcWebView

class WebViewLogger(val webView: WebView?) {
    /**
     * A null extra is printed as the text null, because it goes straight into the string template.
     */
    fun logDebug(msg: String, extra: String?="", showOriginUrl: Boolean = false) {
        if (CcAppContext.isDebug())  Logger.d(describeWebView(), "${formatMessage(msg)} $extra ${describeOrigin(showOriginUrl)}")
    }

    fun logError(msg: String, extra: String?="", showOriginUrl: Boolean = false) {
        if (CcAppContext.isDebug())  Logger.e(describeWebView(), "${formatMessage(msg)} $extra ${describeOrigin(showOriginUrl)}")
    }

    fun logInfo(msg: String, extra: String?="", showOriginUrl: Boolean = false) {
        if (CcAppContext.isDebug())  Logger.i(describeWebView(), "${formatMessage(msg)} $extra ${describeOrigin(showOriginUrl)}")
    }

    fun logVerbose(msg: String, extra: String?="", showOriginUrl: Boolean = false) {
        if (CcAppContext.isDebug())  Logger.v(describeWebView(), "${formatMessage(msg)} $extra ${describeOrigin(showOriginUrl)}")
    }

    fun logWarning(msg: String, extra: String?="", showOriginUrl: Boolean = false) {
        if (CcAppContext.isDebug())  Logger.w(describeWebView(), "${formatMessage(msg)} $extra ${describeOrigin(showOriginUrl)}")
    }

    /**
     * Adds the original URL only when it is requested and differs from the current URL. With a
     * null webView both URLs are null, so nothing is added.
     */
    fun describeOrigin(showOriginUrl: Boolean) = if (showOriginUrl && webView?.url != webView?.originalUrl) "< origin: ${webView?.originalUrl}" else ""
    fun describeWebView(): String = "$webView"
    /**
     * Indents two spaces per depth level for a CcWebView and none for other views. Depth 2 and
     * "load" give four spaces, then "load" padded to 26 characters; longer messages are not cut.
     */
    fun formatMessage(msg: String) = "${"  ".repeat((webView as? CcWebView)?.depth ?: 0)}${msg.padEnd(26)}"
}
