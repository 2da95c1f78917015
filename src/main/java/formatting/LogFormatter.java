/*
 * Assembles log lines on a StringBuilder the caller supplies. tagMethod is a second name for
 * formatLog.
 */
package formatting;

/**
 * Builds a tagged log line: appends the tag, the separator and the message to the builder, which
 * already holds the opening text, e.g. "[ " + "onCreate" + " ] : " + "started".
 */
public final class LogFormatter {

    private LogFormatter() {
    }

    public static String formatLog(String tag, StringBuilder builder, String separator, String message) {
        // The builder is changed in place, so reusing it for a second line keeps the first line's
        // text in front.
        builder.append(tag);
        builder.append(separator);
        builder.append(message);
        return builder.toString();
    }

    public static String tagMethod(String tag, StringBuilder builder, String separator, String message) {
        return formatLog(tag, builder, separator, message);
    }
}
