/*
 * Reads and writes SharedPreferences entries under a PreferenceKey's name. The typed getter or
 * putter is chosen from the runtime class of the default or of the value being stored. The generic
 * get overloads cast the result to the caller's type without a check, so a mismatch only throws
 * where the result is assigned. Each put uses its own editor and ends with apply.
 */
package app.util;

import android.content.SharedPreferences;

import preference.PreferenceKey;

public final class PrefUtils {

    /**
     * Reads by the raw key string; the Long default is unboxed before the call, so a null value
     * throws NullPointerException.
     */
    public static Long getLongPref(Long value, SharedPreferences sharedPreferences, String key) {
        return (sharedPreferences.getLong(key, value));
    }

    /**
     * Appends to the shared builder and returns all of its text so far, e.g. an empty builder
     * given 5 and 'm' returns "5m", and a second call with 30 and 's' returns "5m30s".
     */
    public static String appendAndBuild(StringBuilder builder, int unitAmount, char unitLetter) {
        builder.append(unitAmount);
        builder.append(unitLetter);
        return builder.toString();
    }

    /**
     * The value stored under the key, read with the type of the key's default value, or that
     * default when nothing is stored.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(SharedPreferences sharedPreferences, PreferenceKey key) {
        // A null default matches no branch of the three-argument get, so it throws
        // IllegalArgumentException.
        return (T) get(sharedPreferences, key, key.getDefaultValue());
    }

    /** The value stored under the key, read with the type of the given default. */
    @SuppressWarnings("unchecked")
    public static <T> T get(SharedPreferences sharedPreferences, PreferenceKey key, T defaultValue) {
        String name = key.name();
        Object value;
        // The four types are unrelated, so branch order does not matter; a default of any other
        // type, such as Float, reaches the throw.
        if (defaultValue instanceof String) {
            value = sharedPreferences.getString(name, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = sharedPreferences.getInt(name, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sharedPreferences.getBoolean(name, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sharedPreferences.getLong(name, (Long) defaultValue);
        } else {
            throw new IllegalArgumentException(defaultValue + " the type is not supported");
        }
        return (T) value;
    }

    /** Stores the value under the key's name; String, Int, Boolean and Long are supported. */
    public static void put(SharedPreferences sharedPreferences, PreferenceKey key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String name = key.name();
        if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else {
            throw new IllegalArgumentException(value + " the type is not supported");
        }
        // apply updates the in-memory values at once and writes to disk in the background, with no
        // success result.
        editor.apply();
    }

    /**
     * Same read as get with a String default, without the type dispatch.
     */
    public static String getPreferenceStringByKey(PreferenceKey key, String defaultValue,
            SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(key.name(), defaultValue);
    }
}
