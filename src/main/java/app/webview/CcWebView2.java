/*
 * A WebView that wires itself up on construction: scrollbars, debugging, settings through
 * WebViewSettings, a CcChromeClient and a ContentWebViewClient with a CookieHelper. Its setters
 * mostly forward to those helpers, so callers configure windows, progress, SSL errors and URL
 * handling through this class. Clients passed in as plain WebChromeClient or WebViewClient become
 * delegates of the built-in clients rather than replacing them. goBackIfPossible ties back
 * navigation to the chrome client's child window. pauseWebView and resumeWebView are meant to
 * follow the host's lifecycle.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.common.CcAppContext;

import app.util.AppUtils;

import app.web.CookieHelper;

@Deprecated
public class CcWebView2 extends WebView {
    public static final String TAG = "CcWebView";
    public ContentWebViewClient viewClient;
    public CcChromeClient chromeClient;
    public WebViewSettings settingsHelper;
    public CookieHelper cookieManager;
    /**
     * Nesting level set by the parent's chrome client for child windows; a view created directly
     * keeps 0.
     */
    public int depth;

    public CcWebView2(Context context) {
        super(context);
        setUpView();
    }

    public CcWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    public CcWebView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpView();
    }

    public void appendUserAgent(String agent) {
        settingsHelper.appendUserAgent(agent);
    }

    public void configureUrl(String url, boolean newWindowLoad) {
        settingsHelper.setUserAgentWithDefault(url, newWindowLoad);
    }

    /**
     * Goes back in the child window, or else in this WebView's history.
     *
     * @return True if the back navigation was handled.
     */
    public boolean goBackIfPossible() {
        // A child window handles back first; only when there is none does this view use its own
        // history.
        if (chromeClient.closeChildWindow()) {
            // The child window handled the back navigation
            return true;
        } else {
            if (canGoBack()) {
                goBack();
                return true;
            } else {
                return false;
            }
        }
    }

    public void dismissChildView() {
        chromeClient.dismissChildView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setUpView() {
        // The layout editor builds views without a working WebView, so setup is skipped there.
        if (isInEditMode()) return;
        configureScrollbars();
        enableDebugging();
        // The settings helper and the chrome client must exist before the view client and any
        // setter, because setCreateWindowListener and the other forwarding setters use them.
        initSettingsHelper();
        installChromeClient();
        installViewClient();
    }

    public void installChromeClient() {
        setWebChromeClient(new CcChromeClient(getContext()));
    }

    public void enableDebugging() {
        if (CcAppContext.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    public CookieHelper getCookieManager() {
        return cookieManager;
    }

    public int getDepth() {
        return depth;
    }

    public void installViewClient() {
        // The cookie helper is created first so the view client can be given it.
        cookieManager = new CookieHelper(this);
        setWebViewClient(new ContentWebViewClient(cookieManager, new ExternalIntentListener() {
            @Override
            public void handleExternalIntent(Intent intent) {
                if (AppUtils.isIntentResolvable(intent)) {
                    // Timers are paused while another app handles the intent; onWindowFocusChanged
                    // resumes them when this window regains focus.
                    pauseTimers();
                    // The context may not be an activity, and starting an activity from another
                    // kind of context needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else {
                    String m = "실행할 수 없습니다";
                    Toast.makeText(getContext(), m, Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    public void configureScrollbars() {
        setScrollbarFadingEnabled(true);
        setVerticalScrollbarOverlay(true);
    }

    public void initSettingsHelper() {
        settingsHelper = new WebViewSettings(this);
        settingsHelper.configureSettings();
    }

    public void pauseWebView() {
        pauseTimers();
        // Timers are paused and the view paused before cookies are flushed, so cookie state is
        // saved after page activity stops.
        onPause();
        cookieManager.flushCookies();
    }

    public void resumeWebView() {
        resumeTimers();
        onResume();
        cookieManager.release();
    }

    public void configureOverscroll(boolean enabled, boolean pinch) {
        settingsHelper.setZoomControls(enabled, pinch);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus) {
            resumeTimers();
        }
    }

    public void setCloseWindowListener(CloseWindowListener listener) {
        chromeClient.setCloseWindowListener(listener);
    }

    public void setCreateWindowListener(CreateWindowListener listener) {
        // WebView only calls onCreateWindow when multiple windows are supported, so support is on
        // exactly when a listener exists.
        settingsHelper.getSettings().setSupportMultipleWindows(listener != null);
        chromeClient.setCreateWindowListener(listener);
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setFormResubmissionListener(FormResubmissionListener listener) {
        viewClient.setFormResubmissionListener(listener);
    }

    public void setMaxChildDepth(int maxChildDepth) {
        chromeClient.setMaxChildDepth(maxChildDepth);
    }

    public void setProgressBar(ProgressBar progressBar) {
        // Both clients get the same bar and listener, so page events and load progress report to
        // one target.
        viewClient.setProgressBar(progressBar);
        chromeClient.setProgressBar(progressBar);
    }

    public void setProgressListener(ProgressListener progressListener) {
        viewClient.setPageListener(progressListener);
        chromeClient.setProgressListener(progressListener);
    }

    /**
     * Set SslErrorListener to handle SSL connection error.
     */
    public void setSslErrorListener(SslErrorListener sslErrorListener) {
        viewClient.setSslErrorListener(sslErrorListener);
    }

    public void setUrlListener(UrlListener urlListener) {
        viewClient.setUrlInterceptor(urlListener);
    }

    public void setUseUriIntentScheme(boolean enabled) {
        viewClient.setExternalIntentsEnabled(enabled);
    }

    public void setUseWideViewPort(boolean enabled) {
        settingsHelper.setWideViewPortEnabled(enabled);
    }

    public void setUserAgent(String userAgent) {
        settingsHelper.setUserAgent(userAgent);
    }

    /**
     * This overload is chosen only when the argument's static type is CcChromeClient; it installs
     * the client in WebView and keeps it for forwarding.
     */
    public void setWebChromeClient(CcChromeClient chromeClient) {
        super.setWebChromeClient(chromeClient);
        this.chromeClient = chromeClient;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Any other chrome client becomes the delegate instead of replacing the built-in one, so
        // window handling stays in place.
        chromeClient.setDelegateChromeClient(client);
    }

    public void setWebViewClient(ContentWebViewClient webViewClient) {
        super.setWebViewClient(webViewClient);
        this.viewClient = webViewClient;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // As with chrome clients, a plain WebViewClient is wrapped as a delegate of the installed
        // ContentWebViewClient.
        viewClient.setDelegate(client);
    }

    public void setZoomEnabled(boolean enabled) {
        settingsHelper.setZoomEnabled(enabled);
    }

    /**
     * Notified when a child window asks to be closed.
     */
    public interface CloseWindowListener {
        void onWindowClosed();
    }

    /**
     * Supplies and removes the view that shows a child window.
     */
    public interface CreateWindowListener {
        /**
         * Returning null makes the chrome client destroy the child and block its first load.
         */
        @Nullable
        View onCreateWindow(WebView parent, CcWebView2 child, String url);
        void onViewRemoved(View view);
    }

    /**
     * Handles intents that leave the WebView.
     */
    public interface ExternalIntentListener {
        void handleExternalIntent(Intent intent);
    }

    /**
     * Listens the form resubmission request
     */
    public interface FormResubmissionListener {
        void onFormResubmission(WebView view, Message dontResend, Message resend);
    }

    public interface IntentListener {
        void handleIntent(Intent intent);
    }

    /**
     * Page load start, finish and progress events
     */
    public interface ProgressListener {
        void onPageStarted(String url);
        void onPageFinished(String url);
        void onProgressChanged(int progress);
    }

    public interface SslErrorListener {
        void onSslError(WebView view, SslErrorHandler handler, SslError error);
    }

    /**
     * Url overriding interface before loading it
     */
    public interface UrlListener {
        /**
         * In the child windows set up by CcChromeClient, returning true stops the URL from
         * loading.
         */
        boolean shouldOverrideUrl(String url);
    }

}
