/*
 * Offers one static entry point that builds the navigation action opening a browser screen for a
 * url and optional title, delegating to InbrowserDirections.
 */
package nav.browser;

import com.quavalio.taillist.InbrowserDirections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InBrowserActivityDirections {
    private InBrowserActivityDirections() {
    }

    @NonNull
    public static InbrowserDirections.ActionToInbrowserActivity openInBrowser(@NonNull String url, @Nullable String title) {
        return InbrowserDirections.actionToInbrowserActivity(url, title);
    }
}
