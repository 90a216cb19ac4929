package app.picker;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.zendelio.module.imagepicker";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "";
    public static final int VERSION_CODE = -1;
}
