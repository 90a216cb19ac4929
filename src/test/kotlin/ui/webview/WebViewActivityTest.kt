/*
 * Tests the web view screen's back handling and its form resubmission prompt. Each test builds
 * WebViewActivity, replaces its content with a new CcWebView, and assigns that view to the
 * activity's webView field, so the activity acts on the view the test drives through its
 * Robolectric shadow.
 */
package ui.webview

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.quavalio.taillist.R
import com.zendelio.module.webview2.CcWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewActivityTest {
    /**
     * setup() takes the activity through resume before its view is swapped.
     */
    private val controller = Robolectric.buildActivity(WebViewActivity::class.java).setup()
    private val activity = controller.get()
    private val webView = CcWebView(activity).also {
        activity.setContentView(it)
        // Assigning the field makes the activity handle back presses and page events with this
        // view.
        activity.webView = it
    }

    @Test
    fun backGoesThroughThePageHistoryFirst() {
        // the engine records each page it shows
        shadowOf(webView).pushEntryToHistory("https://m.shop.example/1")
        // After two pages, /2 is current and one step back is possible.
        shadowOf(webView).pushEntryToHistory("https://m.shop.example/2")
        // The first back press moves back in the page history and leaves the activity open.
        activity.onBackPressed()
        assertEquals("https://m.shop.example/1", webView.url)
        assertFalse(activity.isFinishing)
        // With no earlier page left, back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun formResubmissionAsksTheUserAndResendsOnContinue() {
        val sent = mutableListOf<Int>()
        val target = Handler(Looper.getMainLooper()) { sent += it.what; true }
        // The dontResend message has what = 1 and the resend message has what = 2, so the recorded
        // numbers show which one was sent.
        shadowOf(webView).webViewClient.onFormResubmission(webView, Message.obtain(target, 1), Message.obtain(target, 2))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.cc_webview_form_resubmission_title), shadowOf(dialog).title)
        // Continue sends the resend message; idle delivers it, and only 2 is recorded because
        // dontResend was never sent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2), sent)
    }
}
