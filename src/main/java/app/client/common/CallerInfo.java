/*
 * Immutable record of a calling package, its uid, an optional attribution tag and an enabled flag,
 * readable either through the public final fields or the matching getters.
 */
package app.client.common;

import androidx.annotation.Nullable;

public final class CallerInfo {

    public final String packageName;
    /**
     * May be null when the caller gave no attribution tag.
     */
    @Nullable public final String attributionTag;
    public final int uid;
    public final boolean enabled;

    // The first boolean argument is not stored.
    public CallerInfo(
            String packageName, @Nullable String attributionTag, boolean ignoredFlag, int uid,
            boolean enabled) {
        this.packageName = packageName;
        this.attributionTag = attributionTag;
        this.uid = uid;
        this.enabled = enabled;
    }

    public final int getUid() {
        return uid;
    }

    public final String getPackageName() {
        return packageName;
    }

    @Nullable
    public final String getAttributionTag() {
        return attributionTag;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
