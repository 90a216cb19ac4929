/*
 * Typed configuration values, each bound to a string key and a non-null default, are created
 * through the static ofBoolean, ofFloat, ofInteger, ofLong and ofString factories. get returns a
 * value stored by setOverride when one is present, and otherwise calls the subclass's readValue
 * with the key. clearOverride removes that value, so get reads again. The static LOCK is shared by
 * all instances and guards the class-wide synchronized blocks.
 */
package app.config;

import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.util.VisibleForTesting;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class ConfigValue<T> {
    
    /**
     * One monitor for every instance, so the synchronized blocks in get, setOverride and
     * hasOverride serialise with each other across all keys.
     */
    public static final Object LOCK = new Object();
    
    /**
     * Non-null only after setOverride; get never stores what readValue returns, so without an
     * override each get reads again.
     */
    @Nullable
    public T cachedValue = null;
    
    @NonNull
    public final String key;
    
    @NonNull
    public final T defaultValue;
    
    @KeepForSdk
    public static boolean hasOverride() {
        synchronized (LOCK) {
            // Returns false whatever setOverride has stored.
            return false;
        }
    }
    
    @NonNull
    @KeepForSdk
    public static ConfigValue<Boolean> ofBoolean(@NonNull String key, boolean defaultValue) {
        return new BooleanConfigValue(key, defaultValue);
    }
    
    @NonNull
    @KeepForSdk
    public static ConfigValue<Float> ofFloat(@NonNull String key, @NonNull Float defaultValue) {
        return new FloatConfigValue(key, defaultValue);
    }
    
    @NonNull
    @KeepForSdk
    public static ConfigValue<Integer> ofInteger(@NonNull String key, @NonNull Integer defaultValue) {
        return new IntegerConfigValue(key, defaultValue);
    }
    
    @NonNull
    @KeepForSdk
    public static ConfigValue<Long> ofLong(@NonNull String key, @NonNull Long defaultValue) {
        return new LongConfigValue(key, defaultValue);
    }
    
    @NonNull
    @KeepForSdk
    public static ConfigValue<String> ofString(@NonNull String key, @NonNull String defaultValue) {
        return new StringConfigValue(key, defaultValue);
    }
    
    public ConfigValue(@NonNull String key, @NonNull T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
    
    @NonNull
    @KeepForSdk
    public final T get() {
        if (cachedValue == null) {
            // Permits disk reads on this thread for the read; the finally below restores the
            // previous policy on every exit, including a thrown exception.
            StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
            try {
                synchronized (LOCK) {
                }
                synchronized (LOCK) {
                }
                return readValue(key);
            } catch (SecurityException e) {
                // Retry with the caller's identity cleared.
                long callingIdentity = Binder.clearCallingIdentity();
                try {
                    // The identity is restored in the finally even if this second read throws, and
                    // that exception then propagates to the caller.
                    return readValue(key);
                } finally {
                    Binder.restoreCallingIdentity(callingIdentity);
                }
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } else {
            return cachedValue;
        }
    }
    
    @NonNull
    @KeepForSdk
    @Deprecated
    public final T getCompat() {
        return get();
    }
    
    @VisibleForTesting
    @KeepForSdk
    public void setOverride(@NonNull T override) {
        Log.w("GservicesValue", "GservicesValue.override(): test should probably call initForTests() first");
        this.cachedValue = override;
        synchronized (LOCK) {
        }
    }
    
    @VisibleForTesting
    @KeepForSdk
    public void clearOverride() {
        this.cachedValue = null;
    }
    
    @NonNull
    public abstract T readValue(@NonNull String str);
}
