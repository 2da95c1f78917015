/*
 * The README's start command: the app run on the phone stand-in (Phone) with the stand-in services. Not part of
 * the app, and not a test; it is built with the tests (pom.xml) and started as
 *     mvn -B test -Dtest=PhoneHost -Dsurefire.failIfNoSpecifiedTests=false -Dwalk=stubs/host/walks/<walk>.txt
 * It starts the cloud and sign-in stand-ins on 127.0.0.1, points the app's server-URL settings at them, puts a few
 * contacts, a picture and a video on the phone, and launches the manifest's launcher activity. Then it takes the
 * walk's steps in order, one a line:
 *     tap <view id name>        type <view id name> <text>        back        wait <seconds>
 *     start                     (the person opens the app again from the launcher, e.g. after a screen closed it)
 *     deny                      (the next permission request is answered "Deny")
 *     newphone                  (the person moves to another phone: no contacts or media, another device id)
 *     wifi on|off               battery <percent> [charging]
 *     account <name>            (a contacts account on the phone)     storage <free bytes>|off   (the phone's free room)
 *     cloud <method> <args...>  (the cloud stand-in's state, by its public method: cloud setBusy true,
 *                                cloud failNext downloadMedia 10003 null; each word is converted to the parameter's type)
 *     link <view id name> <phrase>   look <view id name>   browser refuse|close|sign-in   return
 *     signin stop|expireRefresh (the sign-in server goes away; its refresh tokens issued so far expire)
 *     revoke <permission...>   allow <permission...>   (the person turns permissions off or on in the phone's settings)
 *     install <package> [versionCode]   (another app on the phone: the mail app, the message app; PhoneApps)
 *     message <RESPONSE_...> [EXTRA_...=value ...]   (the message app's answer to the app's last request)
 * and after each step prints the screen (activity, navigation destination and label, the visible texts with
 * their view ids, a disabled view's text followed by "(disabled)") and saves a PNG of it under target/screens/.
 */
package stub.host

import android.content.Intent
import android.os.BatteryManager
import android.telephony.TelephonyManager
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.cloud.CloudServer
import stub.cloud.SignInServer
import stub.lola.LOLaCoreShadow
import stub.lola.NativeApiShadow
import stub.phone.PhoneProviders
import stub.phone.PhoneStorageManagerShadow
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35], qualifiers = "w411dp-h891dp", shadows = [PhoneStorageManagerShadow::class, LOLaCoreShadow::class, NativeApiShadow::class])
class PhoneHost {
    private lateinit var cloud: CloudServer
    private lateinit var signIn: SignInServer

    @After
    fun tearDown() {
        stopKoin()
        signIn.stop()
        cloud.stop()
    }

    @Test
    fun run() {
        cloud = Stands.start(token = null)
        signIn = Stands.signInServer(cloud)
        cloud.setVersionInfo("version_info.xml", "<version><appVersion>1</appVersion></version>")
        cloud.setNoticeList("notice_list.xml", "<list><announcement><id>1</id><date>2026-12-01</date>" +
            "<title>Maintenance on 20 December, 1:00 to 5:00</title><url>${cloud.baseUrl()}announcement/1</url></announcement></list>")
        PhoneProviders.addContact("Hanako Yamada", "090-1234-5678", "hanako@example.com")
        PhoneProviders.addContact("Taro Suzuki", "080-8765-4321", "taro@example.com")
        // Unlike a camera's files, this picture and video are a byte ramp (0, 1, 2 and on,
        // wrapping from 127 to -128), not a decodable JPEG or MP4; only their file names give
        // their types.
        PhoneProviders.addPicture("IMG_0001.jpg", ByteArray(2048) { it.toByte() }, System.currentTimeMillis())
        PhoneProviders.addVideo("VID_0001.mp4", ByteArray(4096) { it.toByte() }, System.currentTimeMillis())
        // The phone is on Wi-Fi and has a SIM, as a phone depositing at home would be.
        val phone = Phone().apply { wifi(true) }
        shadowOf(phone.app.getSystemService(TelephonyManager::class.java)).setSimOperatorName("au")
        phone.start()
        phone.settle(3.0)
        phone.show("start")
        val walk = System.getProperty("walk")?.let { File(it).readLines() } ?: emptyList()
        for (line in walk.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val words = line.split(" ", limit = 3)
            when (words[0]) {
                "tap" -> phone.tap(words[1])
                "type" -> phone.type(words[1], words.getOrElse(2) { "" })
                "back" -> phone.back()
                "wait" -> phone.settle(words[1].toDouble())
                "start" -> phone.start()
                "deny" -> phone.denyNext = true
                "newphone" -> phone.newPhone()
                "wifi" -> phone.wifi(words[1] == "on")
                "battery" -> phone.app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, words[1].toInt()).putExtra(BatteryManager.EXTRA_SCALE, 100)
                    .putExtra(BatteryManager.EXTRA_STATUS, if (words.getOrNull(2) == "charging") BatteryManager.BATTERY_STATUS_CHARGING
                        else BatteryManager.BATTERY_STATUS_DISCHARGING))
                "cloud" -> cloud(line.split(" ").drop(1))
                "install", "message" -> line.split(" ").let { w -> // other apps on the phone (PhoneApps)
                    if (w[0] == "install") PhoneApps.install(phone, w[1], w.getOrElse(2) { "1" }.toLong()) else PhoneApps.message(phone, w[1], w.drop(2)) }
                "account" -> phone.addAccount(words[1])
                "storage" -> PhoneStorageManagerShadow.freeBytes = words[1].toLongOrNull()
                // The person taps the phrase words[2] in the text words[1] (a link in it).
                "link" -> phone.tapText(words[1], words[2])
                // Whether a view without text (a mark, an icon) is shown, with its description.
                "look" -> println("(look: [${words[1]}] " + runCatching { phone.find(words[1]).contentDescription ?: "shown" }.getOrElse { "not shown" } + ")")
                // What the person does on the sign-in page: "refuse" (the server redirects with an error), "close" (no redirect), "sign-in".
                "browser" -> phone.redirect = when (words[1]) { "refuse" -> { u -> u.buildUpon().clearQuery().appendQueryParameter("error", "access_denied").appendQueryParameter("state", u.getQueryParameter("state")).build() }; "close" -> { _ -> android.net.Uri.parse("about:blank") }; else -> { u -> u } }
                // The person comes back to the app from another app (the browser, the phone's settings).
                "return" -> phone.comeBack()
                // The sign-in server goes away ("signin stop"): the sign-in can't reach it; or the refresh tokens it has
                // issued expire ("signin expireRefresh"): a token refresh with one is refused.
                "signin" -> if (words[1] == "expireRefresh") signIn.expireRefreshTokens() else signIn.stop()
                // The person turns permissions off or on in the phone's settings ("revoke android.permission.READ_CONTACTS").
                "revoke" -> shadowOf(phone.app).denyPermissions(*line.split(" ").drop(1).toTypedArray())
                "allow" -> shadowOf(phone.app).grantPermissions(*line.split(" ").drop(1).toTypedArray())
                else -> error("unknown step: $line")
            }
            phone.settle(1.0)
            phone.show(line)
        }
    }

    /** Calls the cloud stand-in's public method of that name with the words converted to its parameters' types (the
     *  last parameter takes the rest of the line). */
    private fun cloud(words: List<String>) {
        val method = CloudServer::class.java.methods.filter { it.name == words[0] && it.parameterCount < words.size }
            .maxBy { it.parameterCount }
        val given = words.drop(1).let { if (method.parameterCount == 0) it else it.take(method.parameterCount - 1) +
            it.drop(method.parameterCount - 1).joinToString(" ") }
        val args = method.parameterTypes.zip(given).map { (type, word) ->
            when {
                word == "null" -> null
                type == Boolean::class.javaPrimitiveType -> word.toBoolean()
                type == Long::class.javaPrimitiveType -> word.toLong()
                type == Int::class.javaPrimitiveType -> word.toInt()
                else -> word
            }
        }
        println("(cloud: ${method.name}(${args.joinToString()}) -> ${method.invoke(cloud, *args.toTypedArray())})")
    }
}
