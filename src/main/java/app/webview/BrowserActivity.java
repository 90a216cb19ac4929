/*
 * Hosts a CcWebView2 inside an activity and ties its dialogs, pop-up windows, back key and
 * lifecycle to the activity. A WebView must be handed in through attachWebView first, because the
 * window, back-key and child-container methods use the field without a null check. attachWebView
 * routes SSL-error and form-resubmission events to WebUtils dialogs. New windows go either to an
 * external app (enableExternalWindows) or into a FrameLayout through ChildWebViewManager
 * (setupChildWindowContainer). onPause, onResume and onDestroy pass the activity lifecycle on to
 * the WebView.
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

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.Nullable;

import app.common.UiUtils;

import app.web.WebUtils;

import app.util.AppUtils;

public class BrowserActivity extends AppCompatActivity {
    public CcWebView2 webView;
    public boolean backNavigationEnabled = true;

    /**
     * The dontResend and resend messages go to the dialog, which decides which one answers
     * WebView's resubmission request.
     */
    private void onFormResubmission(WebView view, Message dontResend, Message resend) {
        WebUtils.showResendDialog(this, dontResend, resend);
    }

    private void onSslError(WebView view, SslErrorHandler handler, SslError error) {
        WebUtils.showSslErrorDialog(this, handler, error);
    }

    /**
     * Passing false clears the listener, and CcWebView2 then also turns off multiple-window
     * support, so pages can no longer open windows.
     */
    public void enableExternalWindows(boolean enabled) {
        if (enabled) {
            webView.setCreateWindowListener(new CcWebView2.CreateWindowListener() {
                @Override
                public @Nullable
                View onCreateWindow(WebView parent, CcWebView2 child,  String url) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (AppUtils.isIntentResolvable(intent)) {
                        startActivity(intent);
                    } else {
                        UiUtils.showToast("실행할 수 없는 URL 입니다.");
                    }
                    // Returning null makes CcChromeClient destroy the child WebView and stop its
                    // first load, so the URL only opens in the external app or not at all.
                    return null;
                }

                @Override
                public void onViewRemoved(View view) {
                }
            });
        } else {
            webView.setCreateWindowListener(null);
        }
    }

    public void setupChildWindowContainer(FrameLayout frameLayout) {
        if (frameLayout != null) {
            // Child windows created here get the same SSL-error dialog as the main view, bound
            // after the superclass has made the window's view.
            webView.setCreateWindowListener(new ChildWebViewManager(frameLayout) {
                @Override
                public View onCreateWindow(WebView parent, CcWebView2 child, String url) {
                    View v = super.onCreateWindow(parent, child, url);
                    bindSslError(child);
                    return v;
                }
            });
        } else {
            webView.setCreateWindowListener(null);
        }
    }

    public void bindFormResubmission(CcWebView2 child) {
        child.setFormResubmissionListener((view, dontResend, resend) -> {
            onFormResubmission(view, dontResend, resend);
        });
    }

    public void bindSslError(CcWebView2 child) {
        child.setSslErrorListener((view, handler, error) -> {
            onSslError(view, handler, error);
        });
    }

    public void setBackNavigationEnabled(boolean backNavigationEnabled) {
        this.backNavigationEnabled = backNavigationEnabled;
    }

    /**
     * This must run before the other methods here, since they use webView directly; it also routes
     * SSL-error and form-resubmission events to the dialogs.
     */
    public void attachWebView(CcWebView2 webView) {
        this.webView = webView;

        bindSslError(webView);
        bindFormResubmission(webView);
    }

    /**
     * An open child window is closed or stepped back first, then the WebView's history, and the
     * activity finishes only when neither applies.
     */
    @Override
    public void onBackPressed() {
        // When enabled, the WebView handles the back key first
        if (!backNavigationEnabled || !webView.goBackIfPossible()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The field is cleared so a later onPause or onResume skips the destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (webView != null) {
            webView.pauseWebView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {
            webView.resumeWebView();
        }
    }

    public CcWebView2 getWebView() {
        return webView;
    }
}
