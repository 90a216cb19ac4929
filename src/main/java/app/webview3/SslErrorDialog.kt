/*
 * Shows an alert for a WebView SSL error and passes the user's choice to the SslErrorHandler:
 * continue calls proceed, and cancel calls cancel. The message puts the text for the error's
 * primary type into a format string.
 */
package app.webview3

import android.app.Activity
import android.app.AlertDialog
import android.net.http.SslError
import android.webkit.SslErrorHandler
import androidx.fragment.app.Fragment
import app.webview.R2

class SslErrorDialog(val handler: SslErrorHandler, val error: SslError) {
    fun show(activity: Activity) {
        val primaryErrorText = activity.getString(getPrimaryErrorResource(error))
        val alertMessage: String = activity.getString(R2.WebStrings.cc_webview_ssl_error_message, primaryErrorText)

        AlertDialog.Builder(activity).run {
            setIcon(android.R.drawable.ic_dialog_alert)
            setTitle(R2.WebStrings.cc_webview_ssl_error_title)
            setMessage(alertMessage)
            setPositiveButton(R2.WebStrings.cc_webview_dialog_continue) { _, _ -> handler.proceed() }
            setNegativeButton(R2.WebStrings.cc_webview_dialog_cancel) { _, _ -> handler.cancel() }
            // The dialog cannot be dismissed without a button, so the handler always gets a
            // proceed or cancel call once the dialog is shown.
            setCancelable(false)
            show()
        }
    }

    fun showFromFragment(fragment: Fragment) {
        // If the fragment has no activity, nothing is shown and the handler is never answered.
        fragment.activity?.run { show(this) }
    }

    /** SSL Error 종류에 따른 문구를 돌려준다.  */
    fun getPrimaryErrorResource(error: SslError): Int = when (error.primaryError) {
        // For example, SSL_EXPIRED selects cc_ssl_expired. Any primary error not listed here falls
        // through to the generic cc_ssl_error text.
        SslError.SSL_NOTYETVALID  -> R2.WebStrings.cc_ssl_notyetvalid
        SslError.SSL_EXPIRED      -> R2.WebStrings.cc_ssl_expired
        SslError.SSL_IDMISMATCH   -> R2.WebStrings.cc_ssl_idmismatch
        SslError.SSL_UNTRUSTED    -> R2.WebStrings.cc_ssl_untrusted
        SslError.SSL_DATE_INVALID -> R2.WebStrings.cc_ssl_date_invalid
        else                      -> R2.WebStrings.cc_ssl_error
    }
}
