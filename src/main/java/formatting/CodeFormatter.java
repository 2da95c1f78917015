/*
 * Static formatting helpers: the detail code and the message with its code for sign-in errors,
 * built with String.format, and a throwable's stack trace with its causes as one string through
 * Android's Log.
 */
package formatting;

import android.util.Log;

/**
 * Error-code text for the sign-in results, and stack traces as text.
 */
public final class CodeFormatter {

    private CodeFormatter() {
    }

    /**
     * The detail code shown to the user: system code, category, two-digit code and detail run
     * together, e.g. "03", "00", 5 and "" give "030005".
     */
    public static String buildDetailCode(String systemCode, String category, int code, String detail) {
        // %02d pads a one-digit code with a zero (7 gives "07") but never cuts a longer one, so
        // 123 stays three digits. Null strings print as "null".
        return String.format("%s%s%02d%s", systemCode, category, code, detail);
    }

    /** The message with the detail code in brackets, e.g. "M" and "030005" give "M(030005)". */
    public static String withDetailCode(String message, String detailCode) {
        return String.format("%s(%s)", message, detailCode);
    }

    public static String formatThrowable(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
