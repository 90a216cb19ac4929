package config;

/** Whether the app's runtime set-up is complete; App enables it once Koin has started. */
public final class RuntimeConfig {
    private static final RuntimeConfig INSTANCE = new RuntimeConfig();

    private volatile boolean enabled;

    private RuntimeConfig() {
    }

    public static RuntimeConfig getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
