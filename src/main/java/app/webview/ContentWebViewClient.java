/*
 * Wraps WebView callbacks so that app-level listeners and an optional delegate WebViewClient both
 * see page events. Most callbacks go to the delegate when it is set and fall back to the
 * WebViewClient defaults otherwise. Page start and finish also drive the progress bar and page
 * listener, and each finished page saves cookies through the CookieHelper. SSL errors and form
 * resubmission go to their own listeners instead of the delegate. URL loading runs through the
 * interceptor, intent-URL parsing and tel, mailto and sms handling before the delegate is asked,
 * and external intents are handed to the ExternalIntentListener.
 */
package app.webview;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.common.Logger;
import app.common.UiUtils;

import app.web.CookieHelper;
import app.web.WebUtils;

import java.net.URISyntaxException;

public class ContentWebViewClient extends WebViewClient {

    /**
     * Optional; made visible on page start and hidden on page finish, and left alone when null.
     */
    public ProgressBar progressBar;
    public CcWebView2.ProgressListener pageListener;
    public CcWebView2.SslErrorListener sslErrorListener;
    public CcWebView2.FormResubmissionListener formResubmissionListener;
    public CcWebView2.UrlListener urlInterceptor;

    /**
     * When false, intent URLs are not launched and instead fall through to the tel, mailto, sms
     * and delegate checks in shouldOverrideUrlLoading.
     */
    public boolean externalIntentsEnabled = true;
    /**
     * Receives the forwarded callbacks when set, replacing the defaults rather than adding to
     * them; null means the WebViewClient defaults run. Form resubmission and SSL errors are never
     * passed to it.
     */
    public WebViewClient delegate;
    public CcWebView2.ExternalIntentListener intentLauncher;
    /**
     * Must be non-null, because onPageFinished calls saveCookies on it unconditionally for every
     * finished page.
     */
    public CookieHelper pageLoadHandler;

    public ContentWebViewClient(CookieHelper pageLoadHandler, CcWebView2.ExternalIntentListener intentLauncher) {
        this.pageLoadHandler = pageLoadHandler;
        this.intentLauncher = intentLauncher;
    }

    public void setFormResubmissionListener(CcWebView2.FormResubmissionListener formResubmissionListener) {
        this.formResubmissionListener = formResubmissionListener;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setPageListener(CcWebView2.ProgressListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setSslErrorListener(CcWebView2.SslErrorListener sslErrorListener) {
        this.sslErrorListener = sslErrorListener;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    public void setUrlInterceptor(CcWebView2.UrlListener urlInterceptor) {
        this.urlInterceptor = urlInterceptor;
    }

    public void setExternalIntentsEnabled(boolean externalIntentsEnabled) {
        this.externalIntentsEnabled = externalIntentsEnabled;
    }

    /**
     * Passing null restores the WebViewClient defaults for every forwarded callback.
     */
    public void setDelegate(WebViewClient webViewClient) {
        delegate = webViewClient;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        Logger.infoTagged("CcWebView", "onFormResubmission()");
        // With a listener set, the listener alone decides, by sending one of the two messages.
        // Without one, the form data is resent at once, and a delegate is only warned about, not
        // called.
        if (formResubmissionListener != null) {
            formResubmissionListener.onFormResubmission(view, dontResend, resend);
        } else {
            resend.sendToTarget();
            if (delegate != null) {
                Logger.warnTagged("CcWebView",
                        "WebViewClient.onFormResubmission() not called. Use WebView.setFormResubmissionListener() instead.");
            }
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (delegate != null) {
            delegate.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onPageCommitVisible(WebView view, String url) {
        if (delegate != null) {
            delegate.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.infoTagged("CcWebView", "onPageFinished() " + url);
        // Cookies are saved first, before the progress bar, page listener and delegate are
        // updated, whether or not any of those are set.
        pageLoadHandler.saveCookies();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (pageListener != null) {
            pageListener.onPageFinished(url);
        }
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.infoTagged("CcWebView", "onPageStarted() " + url);
        // Mirrors onPageFinished: the progress bar is shown, the page listener is notified, then
        // the delegate or default runs.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (pageListener != null) {
            pageListener.onPageStarted(url);
        }
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (delegate != null) {
            delegate.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (delegate != null) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    @TargetApi(23)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (delegate != null) {
            delegate.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    @TargetApi(23)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (delegate != null) {
            delegate.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    @TargetApi(12)
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (delegate != null) {
            delegate.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Logger.infoTagged("CcWebView", "onReceivedSslError()");
        // A set sslErrorListener must call proceed or cancel on the handler itself. Without one,
        // the default WebViewClient behaviour cancels the load, and any delegate's SSL handling is
        // skipped with a warning.
        if (sslErrorListener != null) {
            sslErrorListener.onSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
            Logger.errorTagged("CcWebView", "receive ssl error. load url cancelled");
            if (delegate != null) {
                Logger.warnTagged("CcWebView",
                        "WebViewClient.onReceivedSslError() not called. Use WebView.setSslErrorListener() instead.");
            }
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (delegate != null) {
            delegate.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (delegate != null) {
            delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null result from either path lets the WebView load the resource normally.
        if (delegate != null) {
            return delegate.shouldInterceptRequest(view, request);
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    @TargetApi(11)
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (delegate != null) {
            return delegate.shouldInterceptRequest(view, url);
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // The delegate can only claim a key event; when it returns false, the default decides
        // instead of the delegate's answer.
        if (delegate != null && delegate.shouldOverrideKeyEvent(view, event)){
            return true;
        } else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.infoTagged("CcWebView", "shouldOverrideUrlLoading() " + url);
        if (urlInterceptor != null && urlInterceptor.shouldOverrideUrl(url)) {
            return true;
        }
        Intent parsedIntent = WebUtils.parseIntentUrl(url);
        if (externalIntentsEnabled && parsedIntent != null) {
            Logger.infoTagged("CcWebView", "startIntentSchemeActivity() " + url);
            // BROWSABLE plus a cleared component and selector turn the launch into an implicit
            // intent, so the page cannot name a specific component, and only activities that
            // accept browsable intents match.
            parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            parsedIntent.setComponent(null);
            parsedIntent.setSelector(null);
            this.intentLauncher.handleExternalIntent(parsedIntent);
            return true;
        } else if (url.startsWith("tel:")){
            this.intentLauncher.handleExternalIntent(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        } else if (url.startsWith("mailto:") || url.startsWith("sms:")) {
            this.intentLauncher.handleExternalIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
            return true;
        } else if (delegate != null) {
            return delegate.shouldOverrideUrlLoading(view, url);
        } else if (!url.startsWith("http") && !url.startsWith("about")) {
            // check if url is supported externally
            try {
                // startsWith("http") in the condition also covers https, and "about" covers
                // about:blank. URI_INTENT_SCHEME accepts intent: syntax as well as plain URIs, and
                // resolveActivity returns null when no installed activity handles the intent,
                // which shows a toast and blocks the load with true.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                ComponentName resolved = intent.resolveActivity(view.getContext().getPackageManager());
                if (resolved == null) {
                    UiUtils.showToast(AppResources.WebStrings.cc_webview_invalid_uri);
                    return true;
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        // Also reached when an activity resolves or parsing throws: false lets the WebView load
        // the URL itself rather than launching anything.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Only the delegate is consulted here; when it declines, the WebViewClient default
        // forwards to the String overload above, so the interceptor and scheme handling still
        // apply.
        boolean delegateOverrideUrl = delegate != null && delegate.shouldOverrideUrlLoading(view, request);
        if (delegateOverrideUrl) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

}
