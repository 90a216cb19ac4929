package app.net;

import android.net.Uri;
import android.util.Patterns;
import android.webkit.URLUtil;

/**
 * Checks a web address: an http or https URL with a host that the platform's web URL pattern accepts.
 */
public class UrlValidator {
    private final String url;

    public UrlValidator(String url) {
        this.url = url;
    }

    public boolean getValid() {
        if (url == null || !URLUtil.isNetworkUrl(url)) return false;
        String host = Uri.parse(url).getHost();
        return host != null && !host.isEmpty() && Patterns.WEB_URL.matcher(url).matches();
    }
}
