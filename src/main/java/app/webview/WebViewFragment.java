/*
 * Hosts a CcWebView2 and routes its SSL error and form resubmission events to dialogs that
 * WebUtils shows for this fragment. attachWebView stores the view and binds both listeners, so it
 * must run before setPopupWindowsEnabled or setPopupLayout, which dereference the field. Those two
 * setters replace the same create-window listener, so whichever runs last decides how popups open.
 * Pause, resume and destroy follow the fragment lifecycle, and destroy clears the field.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import app.common.UiUtils;
import app.util.AppUtils;
import app.web.WebUtils;

public class WebViewFragment extends Fragment {

    public CcWebView2 webView;

    public CcWebView2 getWebView() {
        return webView;
    }

    public void setPopupWindowsEnabled(boolean enabled) {
        if (enabled) {
            // Popups are not shown in-app: the URL goes to an external ACTION_VIEW activity when
            // one resolves, otherwise a toast appears, and returning null means no child window
            // view is supplied.
            webView.setCreateWindowListener(new CcWebView2.CreateWindowListener() {
                @Override
                public @Nullable View onCreateWindow(
                    WebView originalOpener,
                    CcWebView2 childWebView,
                    String url
                ) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (AppUtils.isIntentResolvable(intent)) {
                        WebViewFragment.this.startActivity(intent);
                    } else {
                        UiUtils.showToast("실행할 수 없는 URL 입니다.");
                    }
                    return null;
                }

                @Override
                public void onViewRemoved(View window) {
                }
            });
        } else {
            webView.setCreateWindowListener(null);
        }
    }

    public void setPopupLayout(FrameLayout popupLayout) {
        if (popupLayout != null) {
            // ChildWebViewManager places child windows in popupLayout; the override also binds the
            // SSL dialog to each child view, but not the form resubmission dialog.
            CcWebView2.CreateWindowListener popupWindowHandler = new ChildWebViewManager(popupLayout) {
                @Override
                public View onCreateWindow(WebView opener, CcWebView2 childWebView, String url) {
                    View window = super.onCreateWindow(opener, childWebView, url);
                    WebViewFragment.this.bindSslError(childWebView);
                    return window;
                }
            };
            webView.setCreateWindowListener(popupWindowHandler);
        } else {
            webView.setCreateWindowListener(null);
        }
    }

    private void handleSslError(WebView view, SslErrorHandler handler, SslError error) {
        WebUtils.showSslErrorDialogForFragment(this, handler, error);
    }

    private void handleFormResubmission(WebView view, Message dontResend, Message resend) {
        WebUtils.showResendDialogForFragment(this, dontResend, resend);
    }

    public void bindSslError(CcWebView2 w) {
        // The lambda captures this fragment, so dialogs for any bound view, popup children
        // included, are shown against it.
        w.setSslErrorListener((view, handler, error) -> handleSslError(view, handler, error));
    }

    public void bindFormResubmission(CcWebView2 w) {
        w.setFormResubmissionListener((view, dontResend, resend) -> handleFormResubmission(view, dontResend, resend));
    }

    public void attachWebView(CcWebView2 webView) {
        this.webView = webView;
        bindSslError(webView);
        bindFormResubmission(webView);
    }

    // Lifecycle callback: releases the web view
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
            // Clearing the field keeps onPause and onResume from touching the destroyed view.
            webView = null;
        }
    }

    // Lifecycle callback: pauses the web view
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseWebView();
        }
    }

    // Lifecycle callback: resumes the web view
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeWebView();
        }
    }

}
