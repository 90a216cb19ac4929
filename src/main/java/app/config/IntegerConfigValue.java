package app.config;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Uses the raw type, so readValue returns Object. ofInteger exposes it as ConfigValue<Integer>.
 */
public final class IntegerConfigValue extends ConfigValue {
    public IntegerConfigValue(String key, Integer defaultValue) {
        super(key, defaultValue);
    }

    // No value source is available, so reading always fails.
    @Override
    public final Object readValue(String str) {
        Preconditions.checkNotNull(null);
        Integer value = (Integer) defaultValue;
        // If reached, throw null raises a NullPointerException, so get only works with an override
        // set.
        throw null;
    }
}
