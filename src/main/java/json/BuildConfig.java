package json;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.example.module.json";
    public static final String BUILD_TYPE = "release";
    public static final int INVALID_INDEX = -1;
    public static final String EMPTY = "";
}
