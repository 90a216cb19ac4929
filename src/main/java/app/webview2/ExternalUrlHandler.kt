/*
 * Decides whether a URL leaves the WebView. A URL that does not start with "http" or "about" is
 * parsed as an intent URI and started in another app, and true is returned. Other URLs return
 * false. If no activity matches and the intent names a package, that package's store page opens
 * instead. Other launch failures show a toast.
 */
package app.webview2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common.UiUtils
import app.webview.R

class ExternalUrlHandler(private val context: Context) : UrlHandler {

    // Non-web URLs are handed to other apps; a missing app leads to its store page.
    override fun handleUrl(url: String): Boolean {
        if (!url.startsWith("http") && !url.startsWith("about")) {
            return runCatching {
                // Clearing the component and selector and requiring BROWSABLE means only
                // activities that accept browsable links can receive this intent.
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                runCatching {
                    context.startActivity(intent)
                    true
                }.getOrElse {
                    when {
                        it is ActivityNotFoundException && intent.`package` != null -> {
                            val marketUri = Uri.parse("market://details?id=${intent.`package`}")
                            context.startActivity(Intent(Intent.ACTION_VIEW, marketUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }

                        else -> UiUtils.showToast(R.string.cc_webview_invalid_uri)
                    }
                    true
                }
            }.getOrElse {
                true
            }
        }
        return false
    }

}
