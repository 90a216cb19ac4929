package animation;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.module.animator";
  public static final String BUILD_TYPE = "release";
  public static final int NO_VALUE = -1;
  public static final String FLAVOR = "";
}
