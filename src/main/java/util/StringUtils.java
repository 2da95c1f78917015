/*
 * Null-tolerant checks that answer false or null instead of throwing on null input.
 */
package util;

import java.util.Map;

/**
 * String and map helpers of the LOLa sign-in code.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when the text is neither null nor empty. */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /** True when the text holds at least one non-whitespace character. */
    public static boolean hasText(String text) {
        // trim removes only characters up to U+0020, so text made of non-breaking spaces still
        // counts as text.
        return text != null && !text.trim().isEmpty();
    }

    /** The value stored under the key, or null when the map is null or has no such key. */
    public static Object getValue(Map<?, ?> map, Object key) {
        // A key stored with a null value and a missing key both give null.
        return map == null ? null : map.get(key);
    }
}
