package app.config;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Uses the raw type. ofFloat exposes it as ConfigValue<Float>.
 */
public final class FloatConfigValue extends ConfigValue {
    public FloatConfigValue(String key, Float defaultValue) {
        super(key, defaultValue);
    }

    // No value source is available, so reading always fails.
    @Override
    public final Object readValue(String str) {
        Preconditions.checkNotNull(null);
        Float value = (Float) defaultValue;
        // If reached, throw null raises a NullPointerException, so get needs an override first.
        throw null;
    }
}
