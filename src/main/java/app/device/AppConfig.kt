/*
 * Stateless string helpers. The error helpers build the code and message text from a main value
 * and a sub value. The analytics helpers return their input as text, unchanged.
 * containsInvalidMailChars checks a mail address against an ASCII whitelist.
 */
package app.device

/**
 * The app's string helpers (injected; DI builds it with no arguments): blank/empty checks, the
 * error code and message put into the error broadcasts, the mail-address character check, and the
 * texts sent as analytics dimensions.
 */
class AppConfig {

    /**
     * Whitespace counts as blank here but not in isEmpty: "  " is blank but not empty.
     */
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /**
     * The sub code is appended only when the code is present: "E01" and "3" give "E01-3", "E01" and
     * "" give "E01", and a missing code gives "".
     */
    fun formatErrorCode(code: String?, subCode: String?): String =
        if (!code.isNullOrEmpty()) {
            if (!subCode.isNullOrEmpty()) "$code-$subCode" else code
        } else {
            ""
        }

    /**
     * The sub message when it has text, else the message; a null sub message gives "".
     */
    fun formatErrorMessage(message: String?, subMessage: String?): String =
        if (subMessage != null) {
            // An empty sub message falls back to the message, and a null message then gives "".
            if (subMessage.isNotEmpty()) subMessage else message ?: ""
        } else {
            ""
        }

    fun errorCode(code: String?, subCode: String?): String = formatErrorCode(code, subCode)

    fun errorMessage(message: String?, subMessage: String?): String = formatErrorMessage(message, subMessage)

    /**
     * True when the mail address holds a character outside letters, digits and the characters a
     * mail address may use (`.!#$%&'*+/=?^_`{|}~-@`).
     */
    fun containsInvalidMailChars(text: String): Boolean =
        text.any { !(it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' || it in MAIL_SYMBOLS) }

    /** The screen label as sent in the "previous screen" dimension. */
    fun toScreenName(label: String): String = label

    /** A label as sent in an analytics dimension. */
    fun formatLabel(label: String): String = label

    /** A capacity value as sent in an analytics dimension. */
    fun format(value: Any): String = value.toString()

    /** An error type as sent in an analytics dimension. */
    fun getErrorLabel(type: Any): String = type.toString()

    private companion object {
        // Letters and digits are checked as ASCII ranges only, so a non-ASCII letter such as 'é'
        // makes the address invalid, while '@' and the listed symbols are allowed.
        const val MAIL_SYMBOLS = ".!#$%&'*+/=?^_`{|}~-@"
    }
}
