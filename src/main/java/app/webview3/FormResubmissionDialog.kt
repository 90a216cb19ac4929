/*
 * Asks whether to resend a form and replies through one of two Messages. Continue sends resend to
 * its target, and cancel sends dontResend.
 */
package app.webview3

import android.app.Activity
import android.app.AlertDialog
import android.os.Message
import androidx.fragment.app.Fragment
import app.webview.R2

class FormResubmissionDialog(
        val dontResend: Message,
        val resend: Message
) {
    fun show(activity: Activity) {
        AlertDialog.Builder(activity).run {
            setIcon(android.R.drawable.ic_dialog_alert)
            setTitle(R2.WebStrings.cc_webview_form_resubmission_title)
            setMessage(R2.WebStrings.cc_webview_form_resubmission_message)
            setPositiveButton(R2.WebStrings.cc_webview_dialog_continue) { _, _ -> resend.sendToTarget() }
            setNegativeButton(R2.WebStrings.cc_webview_dialog_cancel) { _, _ -> dontResend.sendToTarget() }
            // Back presses cannot close the dialog, so it closes only through a button, and that
            // button sends one of the Messages.
            setCancelable(false)
            show()
        }
    }

    fun showFromFragment(fragment: Fragment) {
        // If the fragment has no activity, no dialog appears and neither Message is sent.
        fragment.activity?.run { show(this) }
    }
}
