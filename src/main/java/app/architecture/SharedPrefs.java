/*
 * Wraps SharedPreferences with typed getters that fall back to zero, false or an empty string.
 * Each single-value setter opens its own editor, writes one value and applies it in the
 * background. Objects are stored as JSON strings through JsonFacade and read back by class.
 * PrefsEditor groups several writes on one editor and ends with commit for a synchronous result or
 * with apply.
 */
package app.architecture;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import app.common.UiUtils;

import app.json.JsonFacade;

@Deprecated
public class SharedPrefs {
    public SharedPreferences prefs;

    public SharedPrefs(Context context) {
        // Uses the default preferences file for the given context.
        this(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public SharedPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public PrefsEditor edit() {
        return new PrefsEditor(prefs.edit());
    }

    public float getFloat(String key) {
        return prefs.getFloat(key, 0.0f);
    }

    public float getFloatOrDefault(String key, int defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Nullable
    public <T> T getObject(String key, Class<T> classOfT) {
        // A missing key reads as an empty string, which yields null, as does JSON that parses to
        // null.
        String text = getString(key);

        if (!UiUtils.isNullOrEmpty(text)) {
            T value = JsonFacade.fromJson(text, classOfT);

            if (value != null) {
                return value;
            }
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getObjectOrDefault(String key, T defaultValue) {
        // The target class is defaultValue's runtime class, so defaultValue must be non-null, and
        // the stored JSON is parsed as exactly that class.
        Object value = getObject(key, defaultValue.getClass());

        if (value != null) {
            return (T) value;
        }

        return defaultValue;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public long getLongOrDefault(String key, int defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * apply writes in the background; edit().clear().commit() gives a result that can be checked.
     */
    public void clearAll() {
        edit().clear().apply();
    }

    public void remove(String key) {
        edit().remove(key).apply();
    }

    /**
     * Each setter like this one applies its own editor, so several calls in a row are separate
     * writes; chaining on edit() groups them into one.
     */
    public void putInt(String key, int value) {
        edit()
                .putInt(key, value)
                .apply();
    }

    public void putFloat(String key, float value) {
        edit()
                .putFloat(key, value)
                .apply();
    }

    public void putString(String key, String value) {
        edit()
                .putString(key, value)
                .apply();
    }

    public void putObject(String key, Object value) {
        edit()
                .putObject(key, value)
                .apply();
    }

    public void putBoolean(String key, boolean value) {
        edit()
                .putBoolean(key, value)
                .apply();
    }

    public void putLong(String key, long value) {
        edit()
                .putLong(key, value)
                .apply();
    }

    /**
     * Wraps one SharedPreferences.Editor; its changes stay pending until commit or apply.
     */
    public static class PrefsEditor {
        public SharedPreferences.Editor editor;

        public PrefsEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public PrefsEditor clear() {
            editor.clear();
            return this;
        }

        public PrefsEditor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        public PrefsEditor putFloat(String key, float value) {
            editor.putFloat(key, value);
            return this;
        }

        public PrefsEditor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        /**
         * Stores the JsonFacade text as a plain string, which getObject later parses with a class
         * given by the caller.
         */
        public PrefsEditor putObject(String key, Object value) {
            String text = JsonFacade.toJson(value);
            editor.putString(key, text);

            return this;
        }

        public PrefsEditor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        public PrefsEditor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public PrefsEditor remove(String key) {
            editor.remove(key);
            return this;
        }

        /**
         * Writes synchronously and returns whether the write succeeded, unlike apply.
         */
        public boolean commit() {
            return editor.commit();
        }

        public void apply() {
            editor.apply();
        }
    }
}
