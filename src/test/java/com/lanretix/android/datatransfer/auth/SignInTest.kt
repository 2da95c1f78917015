package com.lanretix.android.datatransfer.auth

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Looper
import app.auth.ErrorResults
import app.events.LolaLoginClient
import app.transfer.ApiResult
import app.transfer.LolaRepository
import app.transfer.SessionApi2
import app.transfer.SignInRepository
import com.lanretix.android.datatransfer.CloudFixture
import com.lanretix.android.lola.client.oidc.CustomURLSchemeReceiveActivity
import com.lanretix.android.lola.client.oidc.OidcCustomTabsActivity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferencesProvider
import stub.cloud.CloudServer
import stub.cloud.SignInServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * LOLa sign-in as the view models run it (SignInRepository.signIn), against the sign-in server
 * stand-in; the browser's part is played here: it opens the authorization page and hands the
 * redirect to the app's own redirect activity.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private var cloud: CloudServer? = null
    private var signInServer: SignInServer? = null

    @After
    fun tearDown() {
        cloud?.let { CloudFixture.stop(it) }
        signInServer?.stop()
    }

    @Test
    fun signInGivesTokenTheCloudAccepts() = runBlocking {
        val repository = start()
        val result = signIn(repository) { it }
        assertEquals(result.message, 0, result.code)
        assertTrue(repository.isLoggedIn())
        assertTrue(get<SessionApi2>(SessionApi2::class.java).createSession() is ApiResult.Success)
    }

    @Test
    fun redirectWithWrongStateIsRefused() {
        val repository = start()
        val result = signIn(repository) { it.buildUpon().clearQuery()
            .appendQueryParameter("code", it.getQueryParameter("code")).appendQueryParameter("state", "forged").build() }
        val expected = ErrorResults.SYSTEM_ERROR_04.format("02", null)
        assertEquals(expected.code, result.code)
        assertEquals(expected.message, result.message)
        assertFalse(repository.isLoggedIn())
    }

    private fun start(): SignInRepository {
        cloud = CloudFixture.start(token = null)
        val server = SignInServer(cloud!!).start(0).also { signInServer = it }
        val app = RuntimeEnvironment.getApplication()
        PreferencesProvider.create(app).edit()
            .putString(LolaRepository.KEY_CLIENT_ID, "datatransfer-app")
            .putString(LolaRepository.KEY_AUTHZ_URL, server.authorizeUrl())
            .putString(LolaRepository.KEY_CONNECT_CHECK_URL, server.connectCheckUrl())
            .commit()
        // Chrome with its Custom Tabs service, as on a phone.
        val chrome = "com.android.chrome"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = chrome
            applicationInfo = ApplicationInfo().apply { packageName = chrome; enabled = true }
        })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("android.support.customtabs.action.CustomTabsService").setPackage(chrome),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = chrome; name = "CustomTabsService" } })
        return get(SignInRepository::class.java)
    }

    /** Signs in from a screen; [answer] is what the browser makes of the server's redirect. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun signIn(repository: SignInRepository, answer: (Uri) -> Uri): LolaLoginClient.LoginResult {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = GlobalScope.async(Dispatchers.IO) { repository.signIn(screen) }
        val tabs = Robolectric.buildActivity(OidcCustomTabsActivity::class.java,
            started { it.component?.className == OidcCustomTabsActivity::class.java.name }).setup()
        val page = started { it.action == Intent.ACTION_VIEW }.data!!
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = Uri.parse(connection.getHeaderField("Location"))
        Robolectric.buildActivity(CustomURLSchemeReceiveActivity::class.java, Intent(Intent.ACTION_VIEW, answer(redirect))).create()
        tabs.newIntent(started { it.getBooleanExtra("com.lanretix.android.lola.oidcCustomTabsFinish", false) })
        await { result.isCompleted.takeIf { it } }
        return runBlocking { result.await() }
    }

    private fun started(match: (Intent) -> Boolean): Intent = await {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull(match)
    }

    private fun <T> await(what: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
