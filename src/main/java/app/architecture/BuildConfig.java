package app.architecture;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zendelio.module.architecture";
  public static final String BUILD_TYPE = "release";
  public static final int INVALID_ID = -1;
  public static final String EMPTY = "";
}
