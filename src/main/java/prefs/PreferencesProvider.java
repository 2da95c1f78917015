/*
 * Opens the one shared preferences file by name, so code that never calls PreferenceManager still
 * reaches the same store.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences: the file "&lt;package&gt;_preferences", the same one
 * PreferenceManager.getDefaultSharedPreferences opens, so the boot and alarm receivers see what
 * the screens store.
 */
public final class PreferencesProvider {

    private PreferencesProvider() {
    }

    public static SharedPreferences create(Context context) {
        // Renaming the suffix would split readers and writers across two files.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
