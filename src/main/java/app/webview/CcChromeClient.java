/*
 * Chrome client installed by every CcWebView2: it handles pop-up windows itself and passes every
 * other WebChromeClient callback to an optional delegate, or to the default behaviour when no
 * delegate is set. When a page opens a window and a CreateWindowListener is set, onCreateWindow
 * builds a child CcWebView2 and hands it to WebView through the WebViewTransport message. The view
 * that shows the child is only requested when the child loads its first URL. childView and
 * customView hold the one child this client tracks: closeChildWindow, dismissChildView and the
 * child's close callback clear them together. Depth counters on each child cap how deep nested
 * windows can go.
 */
package app.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.common.Logger;

import text.StringFormatter;

public class CcChromeClient extends FileChooserClient {

    /**
     * childView and customView are set and cleared together; closeChildWindow and dismissChildView
     * do nothing unless both are set and a create listener exists.
     */
    public CcWebView2 childView;
    public CcWebView2.CloseWindowListener closeWindowListener;
    public CcWebView2.CreateWindowListener createWindowListener;
    public CcWebView2.ProgressListener pageListenerWrapper;
    public ProgressBar progressBar;
    public WebChromeClient delegateClient;
    public View customView;

    /**
     * Nested windows are capped: a parent at depth maxChildDepth - 1 or deeper creates a child
     * that cannot open windows of its own.
     */
    public int maxChildDepth = 5;

    public void setCloseWindowListener(CcWebView2.CloseWindowListener closeWindowListener) {
        this.closeWindowListener = closeWindowListener;
    }

    public void setCreateWindowListener(CcWebView2.CreateWindowListener createWindowListener) {
        this.createWindowListener = createWindowListener;
    }

    public void setMaxChildDepth(int maxChildDepth) {
        this.maxChildDepth = maxChildDepth;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setProgressListener(CcWebView2.ProgressListener pageListenerWrapper) {
        this.pageListenerWrapper = pageListenerWrapper;
    }

    public void setDelegateChromeClient(WebChromeClient delegateClient) {
        this.delegateClient = delegateClient;
    }

    public CcChromeClient(Context context) {
        super(context);
    }

    // Back navigation: lets the child window go back, otherwise removes it
    public boolean closeChildWindow() {
        // Returns false when there is no child, so CcWebView2.goBackIfPossible falls back to its
        // own history.
        if (childView == null || customView == null || createWindowListener == null) {
            return false;
        }

        // The child's own goBackIfPossible also checks that child's child first, so back steps
        // through nested windows from the innermost one out.
        if (childView.goBackIfPossible()) {
            return true;
        } else {
            // Once the child has no history left, its view is handed back to the listener for
            // removal and both references are dropped.
            createWindowListener.onViewRemoved(customView);
            childView = null;
            customView = null;
            return true;
        }
    }

    // Removes the child window's view
    public void dismissChildView() {
        if (childView == null || customView == null || createWindowListener == null) {
            return;
        }

        createWindowListener.onViewRemoved(customView);
        childView = null;
        customView = null;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return delegateClient != null ? delegateClient.getDefaultVideoPoster() : super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return delegateClient != null ? delegateClient.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if (delegateClient != null) {
            delegateClient.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    public void onCloseWindow(WebView view) {
        Logger.infoTagged(CcWebView2.TAG, "onCloseWindow()");
        if (closeWindowListener != null) closeWindowListener.onWindowClosed();
        if (delegateClient != null) delegateClient.onCloseWindow(view);
        else super.onCloseWindow(view);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The delegate gets the first chance; if it is absent or returns false, the default
        // implementation's result is used, and the other boolean callbacks follow the same rule.
        return delegateClient != null && delegateClient.onConsoleMessage(consoleMessage)
                || super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (delegateClient != null) delegateClient.onConsoleMessage(message, lineNumber, sourceID);
        else super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onCreateWindow(WebView parentView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        Logger.infoTagged(CcWebView2.TAG, depthPrefix(parentView) + "onCreateWindow()");

        // Grant the multiple-window management to this child view
        if (createWindowListener != null) {
            // A new child is made for each request and replaces any child already held in
            // childView.
            childView = new CcWebView2(parentView.getContext());
            // Passing on the same listener lets the child open its own windows, and turns on
            // multiple-window support in the child's settings.
            childView.setCreateWindowListener(createWindowListener);
            childView.setUrlListener(new CcWebView2.UrlListener() {
                @Override
                public boolean shouldOverrideUrl(String url) {
                    Logger.infoTagged(CcWebView2.TAG, depthPrefix(childView) + "shouldOverrideUrlLoading()");

                    // make sure to display URL on customView
                    if (customView == null) {
                        // A window opened by script has no URL until it navigates, so the listener
                        // is asked for a view only at the first URL, which it receives.
                        customView = createWindowListener.onCreateWindow(parentView, childView, url);

                        // A null view means the listener will not show the window: the child is
                        // destroyed and true stops the load.
                        if (customView == null) {
                            // not support the customView on createWindow event
                            childView.destroy();
                            childView = null;
                            return true;
                        }
                    }

                    return false;
                }
            });
            // When the page in the child calls window.close, its own chrome client fires this
            // listener, which removes the child from this parent.
            childView.setCloseWindowListener(() -> onChildWindowClosed());

            // if the parent WebView is a CcWebView2, set the child depth
            if (parentView instanceof CcWebView2) {
                CcWebView2 parentWebView = (CcWebView2) parentView;
                Logger.debug("@@@ parent depth " + parentWebView.getDepth());

                // With maxChildDepth 5: a parent at depth 0 gives a child at depth 1, a parent at
                // depth 3 gives depth 4, and a parent at depth 4 fails 4 < 4, so the child gets no
                // depth and cannot open windows.
                if (parentWebView.getDepth() < maxChildDepth - 1) {
                    childView.setDepth(parentWebView.getDepth() + 1);
                } else {
                    // This has to come after setCreateWindowListener above, which would otherwise
                    // turn multiple-window support back on.
                    childView.getSettings().setSupportMultipleWindows(false);
                }
            }

            // WebView's window-creation protocol: the child is placed in the transport, the
            // message is sent back, and true reports that the window was created.
            WebView.WebViewTransport childWebView = (WebView.WebViewTransport) resultMsg.obj;
            childWebView.setWebView(childView);
            resultMsg.sendToTarget();
            return true;
        }

        // Without a create listener, window creation is left to the delegate or the default
        // behaviour.
        return delegateClient != null && delegateClient.onCreateWindow(parentView, isDialog, isUserGesture, resultMsg)
                || super.onCreateWindow(parentView, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (delegateClient != null) delegateClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        else super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (delegateClient != null) delegateClient.onGeolocationPermissionsHidePrompt();
        else super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (delegateClient != null) delegateClient.onGeolocationPermissionsShowPrompt(origin, callback);
        else super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        if (delegateClient != null) delegateClient.onHideCustomView();
        else super.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        return delegateClient != null && delegateClient.onJsAlert(webView, url, message, result)
                || super.onJsAlert(webView, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result) {
        return delegateClient != null && delegateClient.onJsBeforeUnload(webView, url, message, result)
                || super.onJsBeforeUnload(webView, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        return delegateClient != null && delegateClient.onJsConfirm(webView, url, message, result)
                || super.onJsConfirm(webView, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        return delegateClient != null && delegateClient.onJsPrompt(webView, url, message, defaultValue, result)
                || super.onJsPrompt(webView, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsTimeout() {
        return delegateClient != null && delegateClient.onJsTimeout()
                || super.onJsTimeout();
    }

    @TargetApi(21)
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (delegateClient != null) delegateClient.onPermissionRequest(request);
        else super.onPermissionRequest(request);
    }

    @TargetApi(21)
    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (delegateClient != null) delegateClient.onPermissionRequestCanceled(request);
        else super.onPermissionRequestCanceled(request);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only the first and last progress events are logged, to keep the log short.
        if (newProgress == 0 || newProgress == 100) {
            String webViewUrl = view.getUrl();
            String originUrl = view.getOriginalUrl();

            // The original URL is added when the view has no URL or when the two differ, as after
            // a redirect.
            if (webViewUrl == null || !webViewUrl.equals(originUrl)) {
                Logger.infoTagged(CcWebView2.TAG, String.format("onProgressChanged(%d) %s, (original url: %s)", newProgress, webViewUrl, originUrl));
            } else {
                Logger.infoTagged(CcWebView2.TAG, String.format("onProgressChanged(%d) %s", newProgress, webViewUrl));
            }
        }

        // The same progress value goes to the progress bar, the listener and the delegate, in that
        // order.
        if (progressBar != null) progressBar.setProgress(newProgress);
        if (pageListenerWrapper != null) pageListenerWrapper.onProgressChanged(newProgress);
        if (delegateClient != null) delegateClient.onProgressChanged(view, newProgress);
        else super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (delegateClient != null) delegateClient.onReceivedIcon(view, icon);
        else super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegateClient != null) delegateClient.onReceivedTitle(view, title);
        else super.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (delegateClient != null) delegateClient.onReceivedTouchIconUrl(view, url, precomposed);
        else super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onRequestFocus(WebView view) {
        if (delegateClient != null) delegateClient.onRequestFocus(view);
        else super.onRequestFocus(view);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (delegateClient != null) delegateClient.onShowCustomView(view, callback);
        else super.onShowCustomView(view, callback);
    }

    @TargetApi(14)
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (delegateClient != null) delegateClient.onShowCustomView(view, requestedOrientation, callback);
        else super.onShowCustomView(view, requestedOrientation, callback);
    }

    @TargetApi(21)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        return delegateClient != null && delegateClient.onShowFileChooser(webView, callback, params)
                || super.onShowFileChooser(webView, callback, params);
    }

    private void onChildWindowClosed() {
        dismissChildView();
    }

    public int depthOf(WebView view) {
        // Views that are not CcWebView2 count as depth 0, the same as a top-level view.
        return view instanceof CcWebView2 ? ((CcWebView2) view).getDepth() : 0;
    }

    public String depthPrefix(WebView view) {
        int depth = depthOf(view);
        // Depth 0 gets an empty prefix, so log lines from the top-level view carry no child label.
        return depth == 0 ? "" : StringFormatter.format("ChildWebView", depth, " ");
    }

    /**
     * Not a WebChromeClient override; callers use it to route an app-cache quota request to the
     * delegate or the default implementation.
     */
    public void handleMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        if (delegateClient != null) {
            delegateClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }
}
