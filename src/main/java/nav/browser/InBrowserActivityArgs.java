/*
 * Carries a browser screen's two navigation arguments in one map: a url that must be non-null and
 * a title that must be present but may be null. The static factories read both from a Bundle or
 * SavedStateHandle and throw IllegalArgumentException when a key is missing. toBundle and
 * toSavedStateHandle write them back under the same keys, so a round trip yields an equal object.
 * Builder creates or copies an instance and edits it, and build copies the map, so later builder
 * calls leave built objects unchanged.
 */
package nav.browser;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class InBrowserActivityArgs implements NavArgs {
    /**
     * Keyed by "url" and "title". Each creation path shown puts both keys, and the url value is
     * never null.
     */
    private final HashMap arguments = new HashMap();

    private InBrowserActivityArgs() {
    }

    /**
     * Copies rather than shares the builder's map, so a reused Builder cannot change an instance
     * it already built.
     */
    private InBrowserActivityArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    @NonNull
    public static InBrowserActivityArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        InBrowserActivityArgs inBrowserActivityArgs = new InBrowserActivityArgs();
        // Only the key's presence is checked here; a present url with a null value fails at the
        // next check instead.
        if (!savedStateHandle.contains("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        String url = (String) savedStateHandle.get("url");
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        inBrowserActivityArgs.arguments.put("url", url);
        // The title key must exist, but its value is stored as-is, null included.
        if (!savedStateHandle.contains("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        inBrowserActivityArgs.arguments.put("title", (String) savedStateHandle.get("title"));
        return inBrowserActivityArgs;
    }

    @NonNull
    public static InBrowserActivityArgs fromBundle(@NonNull Bundle bundle) {
        InBrowserActivityArgs inBrowserActivityArgs = new InBrowserActivityArgs();
        bundle.setClassLoader(InBrowserActivityArgs.class.getClassLoader());
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        // getString yields null for a value that is not a String, so a mistyped url fails the
        // non-null check below.
        String url = bundle.getString("url");
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        inBrowserActivityArgs.arguments.put("url", url);
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        inBrowserActivityArgs.arguments.put("title", bundle.getString("title"));
        return inBrowserActivityArgs;
    }

    @Nullable
    public String getTitle() {
        return (String) this.arguments.get("title");
    }

    @NonNull
    public String getUrl() {
        return (String) this.arguments.get("url");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Since a null title is stored as a present key, putString keeps the key, and fromBundle's
        // presence check passes on the way back.
        if (this.arguments.containsKey("url")) {
            bundle.putString("url", (String) this.arguments.get("url"));
        }
        if (this.arguments.containsKey("title")) {
            bundle.putString("title", (String) this.arguments.get("title"));
        }
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        InBrowserActivityArgs inBrowserActivityArgs = (InBrowserActivityArgs) obj;
        // Key presence is compared before values, so an absent title and a present null title are
        // unequal; hashCode gives both 0, which stays consistent.
        if (this.arguments.containsKey("url") != inBrowserActivityArgs.arguments.containsKey("url")) {
            return false;
        }
        if (getUrl() != null) {
            if (!getUrl().equals(inBrowserActivityArgs.getUrl())) {
                return false;
            }
        } else if (inBrowserActivityArgs.getUrl() != null) {
            return false;
        }
        if (this.arguments.containsKey("title") != inBrowserActivityArgs.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null) {
            if (!getTitle().equals(inBrowserActivityArgs.getTitle())) {
                return false;
            }
        } else if (inBrowserActivityArgs.getTitle() != null) {
            return false;
        }
        return true;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("url")) {
            savedStateHandle.set("url", (String) this.arguments.get("url"));
        }
        if (this.arguments.containsKey("title")) {
            savedStateHandle.set("title", (String) this.arguments.get("title"));
        }
        return savedStateHandle;
    }

    public int hashCode() {
        // Computes (31 + urlHash) * 31 + titleHash, a null counting as 0; with a null title the
        // result is (31 + urlHash) * 31.
        return ((31 + (getUrl() != null ? getUrl().hashCode() : 0)) * 31) + (getTitle() != null ? getTitle().hashCode() : 0);
    }

    public String toString() {
        // Prints null values literally, for example InBrowserActivityArgs{url=x, title=null}.
        return new StringBuilder("InBrowserActivityArgs{url=").append(getUrl()).append(", title=").append(getTitle()).append("}").toString();
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull InBrowserActivityArgs inBrowserActivityArgs) {
            // Copies the given instance's map, so edits through this builder never reach that
            // instance.
            this.arguments.putAll(inBrowserActivityArgs.arguments);
        }

        public Builder(@NonNull String url, @Nullable String title) {
            // A null url is rejected with IllegalArgumentException, matching the message the
            // factories use.
            if (url != null) {
                this.arguments.put("url", url);
                this.arguments.put("title", title);
                return;
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public InBrowserActivityArgs build() {
            return new InBrowserActivityArgs(this.arguments);
        }

        @Nullable
        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        @NonNull
        public String getUrl() {
            return (String) this.arguments.get("url");
        }

        @NonNull
        public Builder setTitle(@Nullable String title) {
            // A null title is kept as a present key, which toBundle and toSavedStateHandle then
            // pass on.
            this.arguments.put("title", title);
            return this;
        }

        @NonNull
        public Builder setUrl(@NonNull String url) {
            if (url != null) {
                this.arguments.put("url", url);
                return this;
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
    }
}
