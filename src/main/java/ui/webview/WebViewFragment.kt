/*
 * Lets a web view inside a fragment take back presses through an owned dispatcher callback.
 * Assigning a view routes its dialogs to this fragment and recomputes the callback's enabled state
 * on window changes and history updates; assigning null removes the dialog and window handlers and
 * disables the callback.
 */
package ui.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.zendelio.module.webview2.CcWebView

open class WebViewFragment : Fragment() {

    var webView: CcWebView? = null
        set(v) {
            if (v == null) {
                field?.setSslErrorDialogHandler(null)
                field?.setFormResubmissionDialogHandler(null)
                field?.setWindowChange(null)
                backPressedCallback.isEnabled = false
            } else {
                v.setSslErrorDialogHandler {
                    it.showFromFragment(this)
                }
                v.setFormResubmissionDialogHandler {
                    it.showFromFragment(this)
                }

                v.setWindowChange { updateBackCallback(v) }
                v.viewClientDelegate.addClient(object : WebViewClient() {
                    override fun doUpdateVisitedHistory(
                        view: WebView?, url: String?, isReload: Boolean
                    ) {
                        updateBackCallback(v)
                    }
                })

                backPressedCallback.isEnabled = true
            }
            field = v
        }

    /**
     * Example: with no history and no open window both checks are false, so the callback turns off
     * and back presses pass to the next dispatcher callback.
     */
    private fun updateBackCallback(v: CcWebView) {
        // 뒤로 갈 페이지나 열린 창이 있을 때만 콜백 활성화
        backPressedCallback.isEnabled = v.canGoBack() || v.hasWindow
    }

    // 하위 뷰가 뒤로가기 이벤트 모두 처리하도록 설정
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            webView?.goBackOrClose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With this fragment as owner, the dispatcher uses the callback only while the fragment is
        // started and removes it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onDestroyView() {

        webView?.release()
        webView?.destroy()
        webView = null

        super.onDestroyView()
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
