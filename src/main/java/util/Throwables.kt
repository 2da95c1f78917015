package util

import formatting.CodeFormatter

/** The throwable's stack trace as text (android.util.Log.getStackTraceString). */
val Throwable.stackTraceString: String
    get() = CodeFormatter.formatThrowable(this)
