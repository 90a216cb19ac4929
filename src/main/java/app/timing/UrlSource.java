/*
 * Wraps a URL. Each openConnection call returns a new connection from URL.openConnection, and
 * toString reports the URL's own string form.
 */
package app.timing;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class UrlSource {
    public final URL url;

    public UrlSource(final URL url) {
        this.url = url;
    }

    public URLConnection openConnection() throws IOException {
        return url.openConnection();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
