/*
 * Thin wrappers over Logger.
 */
package app.device

import android.util.Log
import logging.Logger

/**
 * Short log calls for the device helpers: [entering] logs a message tagged with the calling
 * method's name, [error] logs a throwable's stack trace.
 */
object Logs {

    fun entering(message: String) {
        // Frame 0 is entering itself, so frames of Logs are skipped and the first other frame
        // names the calling method.
        val method = Throwable().stackTrace.first { it.className != Logs::class.java.name }.methodName
        Logger.debug("[ $method ] : $message")
    }

    fun error(throwable: Throwable) {
        Logger.error(Log.getStackTraceString(throwable))
    }
}
