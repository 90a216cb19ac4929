/*
 * Applies and adjusts the WebSettings of one WebView. configureSettings captures the platform user
 * agent into defaultUserAgent before appending the app suffix, so it must run before
 * setUserAgentWithDefault or getDefaultUserAgent can use that value. The other setters work at any
 * time.
 */
package app.webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewSettings {

    public String defaultUserAgent;
    public WebView webView;

    public WebViewSettings(WebView webView) {
        this.webView = webView;
    }

    public void appendUserAgent(String agent) {
        // No separator is added, so the caller supplies any leading space; repeated calls keep
        // appending to the current string.
        getSettings().setUserAgentString(getSettings().getUserAgentString() + agent);
    }

    @Deprecated
    public void setUserAgentWithDefault(String agent, boolean override) {
        // Builds from the captured default, not the current string, so earlier appends are
        // dropped. With default "D" and agent " X", override true gives "D X"; false gives "D",
        // the app suffix, then " X".
        String ua =  defaultUserAgent + (override ? "" : " Examplesoft/Android")  + agent;
        getSettings().setUserAgentString(ua);
    }

    public String getDefaultUserAgent() {
        return defaultUserAgent;
    }

    public WebSettings getSettings() {
        return this.webView.getSettings();
    }

    public void configureSettings() {
        WebSettings settings = getSettings();
        // Read before the suffix is appended below, so defaultUserAgent keeps the platform value.
        defaultUserAgent = settings.getUserAgentString();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUserAgentString(defaultUserAgent + " Examplesoft/Android");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true); // show controls
        settings.setDisplayZoomControls(false); // hide controls
        settings.setSupportMultipleWindows(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        // Mixed content in compatibility mode, as WebViewConfigurator sets it
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public void setWideViewPortEnabled(boolean enabled) {
        // Both flags move together, so a wide viewport also starts zoomed out to fit the page
        // width.
        getSettings().setUseWideViewPort(enabled);
        getSettings().setLoadWithOverviewMode(enabled);
    }

    public void setUserAgent(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }

    public void setZoomEnabled(boolean enabled) {
        // Turns on pinch zoom while keeping the on-screen controls hidden.
        setZoomControls(enabled, false);
    }

    /**
     * @param enabled Whether the WebView uses its built-in zoom mechanisms.
     * @param showZoomControl Whether the on-screen zoom controls are displayed when built-in zoom is enabled.
     */
    public void setZoomControls(boolean enabled, boolean showZoomControl) {
        getSettings().setBuiltInZoomControls(enabled);
        getSettings().setDisplayZoomControls(showZoomControl);
    }

}
