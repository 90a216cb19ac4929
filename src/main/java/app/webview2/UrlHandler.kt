/*
 * Implementations return true when they took over the URL, otherwise false.
 */
package app.webview2

interface UrlHandler {
    fun handleUrl(url: String) : Boolean
}
