package ui.widget;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.module.view";
  public static final String BUILD_TYPE = "release";
  public static final int DEFAULT_INDEX = -1;
  public static final String EMPTY = "";
}
