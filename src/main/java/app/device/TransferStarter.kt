/*
 * Sends the message app broadcast requests for its RCS status and for an SMS export, and opens the
 * app when it asks. Each request is a broadcast addressed to the package named by a string
 * resource. The answers arrive later as broadcasts, not as return values. checkUse only reports
 * whether that package is installed.
 */
package app.device

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.lanretix.android.datatransfer.R

/**
 * The requests of TransferOtherDataFragment and RcsStatusCheckCoroutine to the message app
 * (au_message_package_name) for the SMS export. The app answers with the broadcasts com.lanretix.android.cmail.action.RESPONSE_*,
 * which the manifest's RcsActionResultReceiver/RcsDataResultReceiver relay (app.sms.SmsResultReceiver)
 * as the local broadcasts the other-data screen waits for. The request action names mirror those
 * response names.
 */
object TransferStarter {
    const val ACTION_REQUEST_RCS_STATUS = "com.lanretix.android.cmail.action.REQUEST_RCS_STATUS"
    const val ACTION_REQUEST_EXPORT = "com.lanretix.android.cmail.action.REQUEST_EXPORT"

    private fun messagePackage(context: Context) = context.getString(R.string.au_message_package_name)

    /** The message app's package info, or null when it is not installed. */
    @JvmStatic
    fun checkUse(context: Context): PackageInfo? = try {
        // NameNotFoundException means the package is absent, which this method reports as null
        // rather than as an exception.
        context.packageManager.getPackageInfo(messagePackage(context), 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** Asks the message app for its RCS status (answer: RESPONSE_RCS_STATUS, extra EXTRA_RCS_STATUS). */
    @JvmStatic
    fun requestStatus(context: Context) {
        // setPackage makes the broadcast explicit, so only the message app receives it. Since API
        // 26, manifest receivers get implicit broadcasts only in exempt cases.
        context.sendBroadcast(Intent(ACTION_REQUEST_RCS_STATUS).setPackage(messagePackage(context)))
    }

    /** The same status request (RcsStatusCheckCoroutine's name for it). */
    @JvmStatic
    fun start(context: Context) = requestStatus(context)

    /** Asks the message app to export the SMS (answer: RESPONSE_EXPORT, or RESPONSE_START_ACTIVITY from API 29). */
    @JvmStatic
    fun exportData(context: Context) {
        context.sendBroadcast(Intent(ACTION_REQUEST_EXPORT).setPackage(messagePackage(context)))
    }

    /** Opens the message app with the extras of its RESPONSE_START_ACTIVITY answer; throws when it can't be opened. */
    @JvmStatic
    fun startMessage(context: Context, response: Intent) {
        // getLaunchIntentForPackage gives null when the package is absent or has no launcher
        // activity. That case becomes ActivityNotFoundException, the same type startActivity
        // itself throws.
        val target = context.packageManager.getLaunchIntentForPackage(messagePackage(context))
            ?: throw ActivityNotFoundException(messagePackage(context))
        // Every extra of the answer is copied onto the launch intent, so the app receives back
        // what it sent.
        response.extras?.let { target.putExtras(it) }
        // A context that is not an activity, such as a receiver's, cannot start an activity
        // without NEW_TASK; startActivity throws there.
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(target)
    }
}
