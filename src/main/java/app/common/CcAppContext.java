package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Holds the application context for the static helpers of the common module. Set once at start
 * (App.onCreate) before anything else reads it.
 */
public final class CcAppContext {
    private static Context context;

    private CcAppContext() {
    }

    /** Keeps the application context of the given context and returns it. */
    public static Context init(Context context) {
        CcAppContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return CcAppContext.context;
    }

    public static Context getContext() {
        return context;
    }

    /** True when the app is built debuggable (android:debuggable, as a debug build sets it). */
    public static boolean isDebug() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
