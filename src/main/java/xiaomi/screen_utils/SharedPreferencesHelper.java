/*
 * Wraps one private SharedPreferences file. put picks the typed editor method by the value's
 * runtime type and saves with apply, and getSharedPreference picks the getter by the default's
 * runtime type, so a caller reads a key back by passing a default of the type it was stored with.
 */
package xiaomi.screen_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file; values are stored and read by their type.
 */
public class SharedPreferencesHelper {

    private final SharedPreferences sp;

    public SharedPreferencesHelper(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, for example a
            // Double 1.5 as "1.5" and null as "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, while a read right after sees the new value.
        editor.apply();
    }

    public Object getSharedPreference(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, null included, is cast to String; with a null default a missing key
        // returns null.
        return sp.getString(key, (String) defaultValue);
    }
}
