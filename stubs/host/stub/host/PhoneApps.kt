/*
 * Other apps on the phone stand-in, for the walks of the README's start command (PhoneHost): the mail and message
 * apps that the other-data screen looks for, and the message app's answers to the app's requests, played as
 * OtherDataTest plays them (a broadcast under the message app's action names). Not part of the app.
 *     install <package> [versionCode]              an enabled app with a launcher activity <package>.MainActivity
 *     message <RESPONSE_...> [EXTRA_...=value ...]  the message app answers the app's last request (numbers as Int)
 */
package stub.host

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PermissionInfo
import org.robolectric.Shadows.shadowOf

object PhoneApps {
    private const val MESSAGE_APP = "com.lanretix.android.cmail"

    /** Puts the app [name] on the phone (with its SMS permission, which the message app declares). */
    fun install(phone: Phone, name: String, version: Long) {
        shadowOf(phone.app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            @Suppress("DEPRECATION") versionCode = version.toInt()
            longVersionCode = version
            applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            permissions = arrayOf(PermissionInfo().apply {
                this.name = "$name.permission.SMS_ACCESS_DANGEROUS"; packageName = name
                protectionLevel = PermissionInfo.PROTECTION_DANGEROUS; nonLocalizedLabel = "SMS"
            })
        })
        val launcher = ComponentName(name, "$name.MainActivity")
        shadowOf(phone.app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(phone.app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** The message app waits for the app's request, then answers it with [action] and its extras ("EXTRA_X=1"). */
    fun message(phone: Phone, action: String, extras: List<String>) {
        // Unlike a real message app, this one answers only when a walk step says so, with the
        // step's action and extras, whatever the request asked; clearing every recorded broadcast
        // makes the next message step wait for a new request.
        phone.waitFor { shadowOf(phone.app).broadcastIntents.any { it.`package` == MESSAGE_APP } }
        println("(message app asked: ${shadowOf(phone.app).broadcastIntents.filter { it.`package` == MESSAGE_APP }.map { it.action }})")
        shadowOf(phone.app).clearBroadcastIntents()
        val answer = Intent("$MESSAGE_APP.action.$action")
        for ((key, value) in extras.map { it.split("=", limit = 2) }) {
            value.toIntOrNull()?.let { answer.putExtra("$MESSAGE_APP.$key", it) } ?: answer.putExtra("$MESSAGE_APP.$key", value)
        }
        phone.app.sendBroadcast(answer)
    }
}
