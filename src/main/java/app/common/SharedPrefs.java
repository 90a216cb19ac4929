/*
 * Each call fetches the default preferences again through CcAppContext, so CcAppContext.init must
 * have run before any method here is used. For absent keys, the getters return fixed defaults: an
 * empty string, false and 0.
 */
package app.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default preferences, the same file that app.architecture.SharedPrefs
 * wraps, so a value written here is read and removed there too.
 */
public final class SharedPrefs {
    private SharedPrefs() {
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(CcAppContext.getContext());
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        // Writes use apply, so they change the in-memory values at once and reach disk
        // asynchronously. A read right after a write sees the new value, but a process crash
        // before the disk write may lose it.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
