/*
 * Ties an optional web view to the activity lifecycle: assigning it routes SSL-error and
 * form-resubmission dialogs to this activity, and pause, resume and destruction are forwarded to
 * it.
 */
package ui.webview

import androidx.appcompat.app.AppCompatActivity
import com.zendelio.module.webview2.CcWebView

open class WebViewActivity : AppCompatActivity() {

    var webView: CcWebView? = null
        set(v) {
            field = v

            v?.setSslErrorDialogHandler {
                it.show(this)
            }
            v?.setFormResubmissionDialogHandler {
                it.show(this)
            }
        }

    override fun onBackPressed() {
        // Default back handling runs when no web view is set or goBackOrClose returns false.
        if (webView == null || !webView!!.goBackOrClose()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView?.release()
        webView?.destroy()
        // Cleared after release and destroy so later back presses and lifecycle calls skip the
        // destroyed view and fall to default handling.
        webView = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        webView?.pause()
    }

    override fun onResume() {
        super.onResume()

        webView?.resume()
    }
}
