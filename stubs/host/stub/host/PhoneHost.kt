/*
 * The README's start command: the app run on the phone stand-in (Phone) with the stand-in services. Not part of
 * the app, and not a test; it is built with the tests (pom.xml) and started as
 *     mvn -B test -Dtest=PhoneHost -Dsurefire.failIfNoSpecifiedTests=false -Dwalk=stubs/host/walks/<walk>.txt
 * It starts the cloud and sign-in stand-ins on 127.0.0.1, points the app's server-URL settings at them, puts a few
 * contacts, a picture and a video on the phone, and launches the manifest's launcher activity. Then it takes the
 * walk's steps in order, one a line:
 *     tap <view id name>        type <view id name> <text>        back        wait <seconds>
 *     start                     (the person opens the app again from the launcher, e.g. after a screen closed it)
 * and after each step prints the screen (activity, navigation destination and label, the visible texts with
 * their view ids) and saves a PNG of it under target/screens/.
 */
package stub.host

import android.telephony.TelephonyManager
import com.lanretix.android.datatransfer.CloudFixture
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.cloud.CloudServer
import stub.cloud.SignInServer
import stub.phone.PhoneProviders
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneHost {
    private lateinit var cloud: CloudServer
    private lateinit var signIn: SignInServer

    @After
    fun tearDown() {
        signIn.stop()
        CloudFixture.stop(cloud)
    }

    @Test
    fun run() {
        cloud = CloudFixture.start(token = null)
        signIn = CloudFixture.signInServer(cloud)
        cloud.setVersionInfo("version_info.xml", "<version><appVersion>1</appVersion></version>")
        cloud.setNoticeList("notice_list.xml", "<list><announcement><id>1</id><date>2026-12-01</date>" +
            "<title>Maintenance on 20 December, 1:00 to 5:00</title><url>${cloud.baseUrl()}announcement/1</url></announcement></list>")
        PhoneProviders.addContact("Hanako Yamada", "090-1234-5678", "hanako@example.com")
        PhoneProviders.addContact("Taro Suzuki", "080-8765-4321", "taro@example.com")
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
                else -> error("unknown step: $line")
            }
            phone.settle(1.0)
            phone.show(line)
        }
    }
}
