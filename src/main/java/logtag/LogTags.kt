/*
 * Builds log prefixes from the current call stack. tags creates a Throwable, drops the frames of
 * LogTags and of this file's top-level functions, and keeps the method names of the rest. Callers
 * therefore see their own method first, whichever alias they call. format and concat both join
 * text and value with string concatenation, so "base=" and null give "base=null".
 */
package logtag

/**
 * Log tags taken from the call stack: element [0] is the name of the method that asked, [1] its
 * caller, and so on. Frames of this file are skipped. Callers write them as "[ tag ] : message".
 */
object LogTags {

    @JvmStatic
    fun tags(): Array<String> =
        Throwable().stackTrace
            .filter { it.className != LogTags::class.java.name && it.className != "logtag.LogTagsKt" }
            .map { it.methodName }
            .toTypedArray()

    @JvmStatic
    fun getTags(): Array<String> = tags()

    @JvmStatic
    fun get(): Array<String> = tags()

    @JvmStatic
    fun getLogTag(): Array<String> = tags()

    @JvmStatic
    fun values(): Array<String> = tags()

    /** Text followed by the string form of a value, e.g. "base=" and 5 give "base=5". */
    @JvmStatic
    fun format(text: String, value: Any?): String = text + value

    @JvmStatic
    fun concat(text: String, value: Any?): String = text + value
}

/** The message prefixed with the calling method's tag: "[ tag ] : message". */
fun String.withLogTag(): String = "[ ${LogTags.tags()[0]} ] : $this"

/**
 * The message prefixed with the full calling frame, class, method and line:
 * "[ DepositUseCase.uploadFile:120 ] : message".
 */
fun String.formatFullLog(): String {
    // formatFullLog runs in LogTagsKt, so the first frame outside it belongs to the caller.
    // substringAfterLast then keeps only the simple class name, so "app.DepositUseCase" becomes
    // "DepositUseCase".
    val frame = Throwable().stackTrace.first { it.className != "logtag.LogTagsKt" }
    return "[ ${frame.className.substringAfterLast('.')}.${frame.methodName}:${frame.lineNumber} ] : $this"
}
