/*
 * Wraps the process-wide CookieManager for one WebView. Construction turns on first- and
 * third-party cookies for that view, getCookie reads one value for the page the view is showing,
 * and the flush methods write the cookie store out.
 */
package app.web;

import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import app.util.StringUtils;

public class CookieHelper {

    public WebView webView;

    public CookieHelper(WebView webView) {
        this.webView = webView;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    public void release() {
    }

    public void clearCookies() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    @Nullable
    public String getCookie(String key) {
        // Cookies are read for webView.getUrl(), so the result depends on which page is loaded at
        // the time of the call.
        String cookies = CookieManager.getInstance().getCookie(webView.getUrl());
        String[] pairs = StringUtils.splitToArray(cookies, ";");
        for (String pair : pairs) {
            // The pair is trimmed before matching, so the space after each ";" does not block a
            // match; the value is then cut from the untrimmed pair by StringUtils.cutAtNth.
            if (pair.trim().startsWith(key + "=")) {
                return StringUtils.cutAtNth(pair, "=", 1, false);
            }
        }
        return null;
    }

    public void flushCookies() {
        CookieManager.getInstance().flush();
    }

    public void saveCookies() {
        CookieManager.getInstance().flush();
    }
}
