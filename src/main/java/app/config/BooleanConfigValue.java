package app.config;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Uses the raw type, so readValue returns Object. ofBoolean exposes it as ConfigValue<Boolean>.
 */
public final class BooleanConfigValue extends ConfigValue {
    public BooleanConfigValue(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }

    // No value source is available, so reading always fails.
    @Override
    public final Object readValue(String str) {
        Preconditions.checkNotNull(null);
        Boolean value = (Boolean) defaultValue;
        // If reached, throw null raises a NullPointerException, so get only succeeds once an
        // override is set.
        throw null;
    }
}
