/*
 * Logging front end that writes every message to Android's Log under one fixed tag. The companion
 * holds the real methods, and AppLoggerHolder is a thin object whose methods forward to them one
 * to one. The four static fields all point to one shared instance of it. The constructor is
 * private, so Logger itself is never instantiated.
 */
package logging

import android.util.Log

/**
 * The app's logger. Every call writes one line to android.util.Log under the tag "DataTransfer";
 * the levels map as log/d/debug to DEBUG, info to INFO, warn to WARN and error/e to ERROR.
 * Kotlin calls the companion directly (`Logger.info(...)`); Java goes through `Logger.Companion`
 * or through the shared [AppLoggerHolder] in the static fields `log`, `instance`, `holder` and
 * `appLogger`, which are all the same object.
 */
class Logger private constructor() {

    /** The logger handle that the static fields hold; each method forwards to the companion. */
    class AppLoggerHolder internal constructor() {
        fun log(message: String?) = Companion.log(message)
        fun d(message: String?) = Companion.d(message)
        fun debug(message: String?) = Companion.debug(message)
        fun info(message: String?) = Companion.info(message)
        fun warn(message: String?) = Companion.warn(message)
        fun error(message: String?) = Companion.error(message)
        fun e(message: String?) = Companion.e(message)
    }

    companion object {
        private const val TAG = "DataTransfer"

        @JvmField
        val log = AppLoggerHolder()

        @JvmField
        val instance = log

        @JvmField
        val holder = log

        @JvmField
        val appLogger = log

        fun log(message: String?) {
            // Calling toString on a null String? gives "null", so a null message still writes a
            // line instead of failing.
            Log.d(TAG, message.toString())
        }

        fun d(message: String?) {
            Log.d(TAG, message.toString())
        }

        fun debug(message: String?) {
            Log.d(TAG, message.toString())
        }

        /**
         * info, warn and error differ from the three debug methods only in the Log priority they
         * use.
         */
        fun info(message: String?) {
            Log.i(TAG, message.toString())
        }

        fun warn(message: String?) {
            Log.w(TAG, message.toString())
        }

        fun error(message: String?) {
            Log.e(TAG, message.toString())
        }

        fun e(message: String?) {
            Log.e(TAG, message.toString())
        }
    }
}
