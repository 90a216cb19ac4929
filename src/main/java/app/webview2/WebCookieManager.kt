package app.webview2

import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView

open class WebCookieManager(val webView: WebView) {

    private val cookieManager = CookieManager.getInstance()
    /**
     * Every use goes through ?. so a null instance is simply skipped.
     */
    private val cookieSyncManager: CookieSyncManager? =
            CookieSyncManager.createInstance(webView.context)

    init {
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are also accepted for this WebView.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }

    /**
     * Returns the value of a cookie in a webview.
     */
    fun getCurrentCookieValue(name : String): String? {
        val currentUrl = webView.url
        // No page loaded yet means no cookie.
        if (currentUrl != null) {
            return getCookieValue(currentUrl, name)
        }
        return null
    }

    /**
     * Returns the value of a cookie with url
     */
    fun getCookieValue(url : String, name : String) : String? {
        // Null when nothing is stored for the url.
        val cookieString = cookieManager.getCookie(url) ?: return null
        val cookies = cookieString.split(";").map { it.trim() }
        // Matches the exact name plus '=', so "id" doesn't match "sid=1"; "a=1; id=42" gives "42".
        // Only the first match counts.
        return cookies.firstOrNull { it.startsWith("$name=") }?.removePrefix("$name=")
    }

    /**
     *Clear all of the cookies stored in the [CookieManager]
     */
    fun clearAllCookies() {
        cookieManager.removeAllCookies(null)
        // Writes the change to persistent storage.
        cookieManager.flush()
    }

    /**
     * Removes all session cookies, which are cookies without an expiration date, from the [CookieManager].
     */
    fun clearSessionCookies() {
        cookieManager.removeSessionCookies(null)
        cookieManager.flush()
    }

    /**
     * Starts syncing the cookies.
     */
    fun startSync() {
        cookieSyncManager?.startSync()
    }

    /**
     * Flushes the cookies and stops syncing them
     */
    fun stopSync() {
        // Flushes first so pending cookies are saved before syncing stops.
        cookieManager.flush()
        cookieSyncManager?.stopSync()
        cookieSyncManager?.sync()
    }

    /**
     * Flushes any cookies through the [CookieManager] and syncs them with the [cookieSyncManager].
     */
    fun sync() {
        cookieManager.flush()
        cookieSyncManager?.sync()
    }

}
