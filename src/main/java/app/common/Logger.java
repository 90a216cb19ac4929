/*
 * Thin wrappers over android.util.Log. The tagged methods derive a tag from an owner argument, the
 * single-letter methods take the tag as given, and debug uses the module's fixed tag.
 */
package app.common;

import android.util.Log;

/** Log output of the common module; a tag is a string, or the class or object that logs. */
public final class Logger {
    private static final String TAG = "taillist";

    private Logger() {
    }

    /**
     * A null owner gives the fixed module tag, a String is used as is, a Class gives its simple
     * name, and any other object gives its class's simple name. For example, passing this from an
     * instance of Foo logs under Foo.
     */
    private static String tag(Object owner) {
        if (owner == null) return TAG;
        if (owner instanceof String) return (String) owner;
        if (owner instanceof Class) return ((Class<?>) owner).getSimpleName();
        return owner.getClass().getSimpleName();
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debugTagged(Object owner, String msg) {
        Log.d(tag(owner), msg);
    }

    public static void infoTagged(Object owner, String msg) {
        Log.i(tag(owner), msg);
    }

    public static void warnTagged(Object owner, String msg) {
        Log.w(tag(owner), msg);
    }

    public static void errorTagged(Object owner, String msg) {
        Log.e(tag(owner), msg);
    }

    public static void errorTaggedFormat(Object owner, String format, Object... args) {
        Log.e(tag(owner), String.format(format, args));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
