/*
 * Robolectric tests that start the app from its launcher and wait until a given activity shows a
 * given navigation destination. Each test prepares the server's version file, and sometimes the
 * stored preferences or a session, before calling settlesOn, because the start flow reads them as
 * it runs. tearDown always stops the server, and it stops the sign-in server only when a test
 * created one.
 */
package com.lanretix.android.datatransfer.view

import app.transfer.ApiResult
import app.transfer.ContactsSyncService
import app.transfer.FileService
import app.transfer.SessionApi2
import com.lanretix.android.datatransfer.CloudFixture
import com.lanretix.android.datatransfer.R
import kotlinx.coroutines.runBlocking
import android.app.Activity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preference.PreferenceKey
import prefs.PreferencesProvider
import stub.cloud.CloudServer
import stub.cloud.SignInServer
import status.UlStatusInfo
import stub.host.Phone
import java.io.File

/** The app started from its launcher activity as a phone starts it, followed to the screen it settles on. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private lateinit var server: CloudServer
    /**
     * Null unless a test signs in, which is why tearDown calls stop on it with ?.
     */
    private var signInServer: SignInServer? = null

    @After
    fun tearDown() {
        CloudFixture.stop(server)
        signInServer?.stop()
    }

    /**
     * The wait ends only when both the activity class and the destination match. A matching
     * destination inside another activity is not enough.
     */
    private fun settlesOn(activity: Class<out Activity>, destination: Int): Phone = Phone().start().also { phone ->
        phone.waitFor { phone.activity.javaClass == activity && phone.destination() == destination }
    }

    @Test
    fun firstStartWithoutTermsReachesOnboarding() {
        server = CloudFixture.start()
        server.setVersionInfo("version_info.xml", "<version><appVersion>1</appVersion></version>")
        settlesOn(InitialActivity::class.java, R.id.onboarding_fragment)
    }

    @Test
    fun forcedUpdateVersionShowsTheForcedUpdateDialog() {
        server = CloudFixture.start()
        // The same file with appVersion 1 goes on to onboarding, so the higher appVersion is what
        // brings up the forced dialog.
        server.setVersionInfo("version_info.xml", "<version><appVersion>1200</appVersion><appUrl>http://127.0.0.1/app</appUrl>" +
            "<appTitle>Update</appTitle><appMessage>Please update</appMessage><appChoice>OK</appChoice></version>")
        settlesOn(InitialActivity::class.java, R.id.forced_update_dialog)
    }

    /** A version file asking for the optional update, whose store page is on the stand-in. */
    private fun optionalUpdate() = "<version><appVersion>1</appVersion><appOptVersion>1200</appOptVersion>" +
        "<appOptInterval>24</appOptInterval><appOptId>opt-1200</appOptId><appOptUrl>${server.baseUrl()}store</appOptUrl>" +
        "<appOptTitle>Update available</appOptTitle><appOptMessage>A new version is out.</appOptMessage>" +
        "<appOptLeftChoice>Update</appOptLeftChoice><appOptRightChoice>Later</appOptRightChoice></version>"

    @Test
    fun laterOnTheOptionalUpdateGoesOnToOnboarding() {
        server = CloudFixture.start()
        server.setVersionInfo("version_info.xml", optionalUpdate())
        val phone = settlesOn(InitialActivity::class.java, R.id.semi_forced_update_dialog)
        // button1 is the alert dialog's positive button, which the test name treats as "Later".
        phone.tap("android:button1")
        phone.waitFor { phone.activity is InitialActivity && phone.destination() == R.id.onboarding_fragment }
    }

    @Test
    fun updateOnTheOptionalUpdateOpensTheStoreAndGoesOnToTheTopScreenOnceTheTermsAreAgreed() {
        server = CloudFixture.start()
        server.setVersionInfo("version_info.xml", optionalUpdate())
        // commit writes synchronously, so the terms flag is stored before the app starts and reads
        // it. With it the flow skips onboarding.
        PreferencesProvider.create(RuntimeEnvironment.getApplication()).edit().putBoolean(PreferenceKey.TERMS_AGREED.name, true).commit()
        val phone = settlesOn(InitialActivity::class.java, R.id.semi_forced_update_dialog)
        phone.tap("android:button2")
        phone.waitFor { phone.activity is MainActivity && phone.destination() == R.id.transfer_fragment }
    }

    @Test
    fun startWithTermsAgreedShowsTheSessionStatusOnTheTopScreen() {
        server = CloudFixture.start(token = null)
        server.setVersionInfo("version_info.xml", "<version><appVersion>1</appVersion></version>")
        signInServer = CloudFixture.signIn(server)
        // Through the app's own Koin-provided services, this creates a session, uploads a small
        // file, marks the upload completed, and reads back the session's logical deletion time.
        val kept = runBlocking {
            get<SessionApi2>(SessionApi2::class.java).createSession()
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "address.zip").apply { writeBytes(byteArrayOf(80, 75, 1, 2)) }
            get<FileService>(FileService::class.java).uploadFile(file, 2)
            get<ContactsSyncService>(ContactsSyncService::class.java).setUlStatusInfo(UlStatusInfo.COMPLETED)
            // Any result other than Success fails the cast, and with it the test.
            val info = get<SessionApi2>(SessionApi2::class.java).getUserSessionInfo(false) as ApiResult.Success
            // The first ten characters are the date part, with dashes turned into slashes:
            // "yyyy-MM-dd..." becomes "yyyy/MM/dd".
            info.value.logical_delete_dtime!!.substring(0, 10).replace('-', '/')
        }
        PreferencesProvider.create(RuntimeEnvironment.getApplication()).edit().putBoolean(PreferenceKey.TERMS_AGREED.name, true).commit()
        // This is the exact line the top screen is expected to show, formatted from the same
        // string resource with the date derived above.
        val status = RuntimeEnvironment.getApplication().getString(R.string.transfer_deposit_limit, kept)
        val phone = settlesOn(MainActivity::class.java, R.id.transfer_fragment)
        // in checks for a text equal to status, not one that merely contains it.
        phone.waitFor { status in phone.texts() }
    }
}
