package app.util;

import android.content.SharedPreferences;

public final class PrefUtils {

    /**
     * Returns the stored long for key, or value when the key is absent; value is unboxed, so a
     * null default throws.
     */
    public static Long getLongPref(Long value, SharedPreferences sharedPreferences, String key) {
        return (sharedPreferences.getLong(key, value));
    }

    /**
     * Appends the amount then the letter and returns the whole builder, e.g. 5 and 'm' on "1h"
     * give "1h5m".
     */
    public static String appendAndBuild(StringBuilder builder, int unitAmount, char unitLetter) {
        builder.append(unitAmount);
        builder.append(unitLetter);
        return builder.toString();
    }
}
