package app.config;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Uses the raw type, so readValue returns Object. ofString exposes it as ConfigValue<String>.
 */
public final class StringConfigValue extends ConfigValue {
    public StringConfigValue(String key, String defaultValue) {
        super(key, defaultValue);
    }

    // No value source is available, so reading always fails.
    @Override
    public final Object readValue(String str) {
        Preconditions.checkNotNull(null);
        String value = (String) defaultValue;
        // If reached, throw null raises a NullPointerException, so get only succeeds once an
        // override is set.
        throw null;
    }
}
