package app.config;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Uses the raw type. ofLong exposes it as ConfigValue<Long>.
 */
public final class LongConfigValue extends ConfigValue {
    public LongConfigValue(String key, Long defaultValue) {
        super(key, defaultValue);
    }

    // No value source is available, so reading always fails.
    @Override
    public final Object readValue(String str) {
        Preconditions.checkNotNull(null);
        Long value = (Long) defaultValue;
        // If reached, throw null raises a NullPointerException, so get needs an override set
        // first.
        throw null;
    }
}
