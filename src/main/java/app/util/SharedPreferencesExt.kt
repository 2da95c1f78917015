/*
 * Typed read and write helpers on SharedPreferences keyed by PreferenceKey: reads pick the
 * matching getter from the reified type, and writes go to PrefUtils.put.
 */
package app.util

import android.content.SharedPreferences
import logging.Logger
import preference.PreferenceKey

/**
 * `preferences[key]`: the value stored under the key's name, read as T, or the key's default when
 * nothing is stored. A T other than String, Int, Boolean or Long is logged and gives the default.
 */
inline operator fun <reified T> SharedPreferences.get(key: PreferenceKey): T {
    val defaultValue = key.defaultValue
    // T is known at each call site because the function is inline; a stored value of another type
    // makes the platform getter throw ClassCastException.
    return when (T::class) {
        // The key's default must match T: a key whose default is an Int, read as String, throws
        // ClassCastException at this cast.
        String::class -> getString(key.name, defaultValue as String) as T
        Int::class -> getInt(key.name, defaultValue as Int) as T
        Boolean::class -> getBoolean(key.name, defaultValue as Boolean) as T
        Long::class -> getLong(key.name, defaultValue as Long) as T
        else -> {
            Logger.error("$defaultValue the type is not supported")
            defaultValue as T
        }
    }
}

/** Stores the value under the key's name (see [PrefUtils.put]). */
fun SharedPreferences.put(key: PreferenceKey, value: Any) {
    PrefUtils.put(this, key, value)
}
