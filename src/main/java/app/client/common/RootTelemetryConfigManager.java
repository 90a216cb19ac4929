package app.client.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Holds the most recent root telemetry configuration.
 *
 */
@KeepForSdk
public final class RootTelemetryConfigManager {

    /**
     * Holds version 0 with all flags false and counts 0; it is installed when null is passed to
     * updateConfiguration.
     */
    public static final RootTelemetryConfiguration DEFAULT_CONFIGURATION = new RootTelemetryConfiguration(0, false, false, 0, 0);

    @Nullable
    public static RootTelemetryConfigManager instance;

    @Nullable
    public RootTelemetryConfiguration configuration;

    /**
     * Updates the manager's {@link RootTelemetryConfiguration}; an older version than the current one is ignored.
     */
    @VisibleForTesting
    public final synchronized void updateConfiguration(@Nullable RootTelemetryConfiguration newConfiguration) {
        // Null always installs the default, even over a newer configuration. Otherwise only a
        // strictly newer version replaces the current one: with current version 3, a new version 3
        // is ignored and a version 4 is taken.
        if (newConfiguration == null)
            configuration = DEFAULT_CONFIGURATION;
        else {
            if (configuration != null)
                if (configuration.getVersion() >= newConfiguration.getVersion())
                    return;
            configuration = newConfiguration;
        }
    }

    /**
     * Created lazily; synchronized so that concurrent first calls share a single instance.
     */
    @NonNull
    @KeepForSdk
    public static synchronized RootTelemetryConfigManager getInstance() {
        if (instance == null)
            instance = new RootTelemetryConfigManager();
        return instance;
    }

    /**
     * Returns the current root telemetry configuration or null if not available
     */
    @KeepForSdk
    @Nullable
    public RootTelemetryConfiguration getConfiguration() {
        return configuration;
    }
}
