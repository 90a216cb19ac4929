package adapter;

final public class BuildConfig {
	final public static boolean DEBUG = false;
	final public static String APPLICATION_ID = "com.example.module.adapter";
	final public static String BUILD_TYPE = "release";
	final public static String FLAVOR = "";
	final public static int VERSION_CODE = -1;
}
