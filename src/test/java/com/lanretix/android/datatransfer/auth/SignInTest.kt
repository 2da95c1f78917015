/*
 * Robolectric tests that drive sign-in and logout through the app's screens and then check the
 * result in the SignInRepository taken from Koin. Each test calls start() first, which starts the
 * cloud fixture without a token and a sign-in server built from it; tearDown stops both. A Phone
 * runs the screens, and its redirect lambda can rewrite the redirect URI before the app gets it.
 * Most tests use this hook to watch the screen, fake a refusal or forge the state. signIn skips
 * the screens and calls repository.signIn directly on a background coroutine.
 */
package com.lanretix.android.datatransfer.auth

import android.app.Activity
import android.net.Uri
import android.view.View
import app.auth.ErrorResults
import app.events.LolaLoginClient
import app.transfer.ApiResult
import app.transfer.SessionApi2
import app.transfer.SignInRepository
import com.lanretix.android.datatransfer.CloudFixture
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
import stub.cloud.CloudServer
import stub.cloud.SignInServer
import stub.host.Phone
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.OnboardingPermissionActivity
import org.robolectric.RuntimeEnvironment
import preference.PreferenceKey
import prefs.PreferencesProvider

/**
 * LOLa sign-in and logout from the screens that offer them, against the sign-in server stand-in;
 * the phone stand-in plays the browser: it opens the authorization page and hands the redirect to
 * the app's own redirect activity.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Set by start(); nullable so that tearDown stops only what was started.
     */
    private var cloud: CloudServer? = null
    private var signInServer: SignInServer? = null

    @After
    fun tearDown() {
        cloud?.let { CloudFixture.stop(it) }
        signInServer?.stop()
    }

    /** The top screen, reached with the terms agreed but nobody signed in. */
    private fun topScreen(): Phone {
        start()
        // Written with commit() after start() and before the phone starts, so the stored agreement
        // is already there when the app opens on the transfer screen instead of onboarding.
        PreferencesProvider.create(RuntimeEnvironment.getApplication()).edit().putBoolean(PreferenceKey.TERMS_AGREED.name, true).commit()
        return Phone().start().also { phone -> phone.waitFor { phone.destination() == R.id.transfer_fragment } }
    }

    /**
     * Passes only if the repository reports a sign-in and the cloud accepts the token when a
     * session is created.
     */
    private fun assertTokenAccepted() = runBlocking {
        assertTrue(get<SignInRepository>(SignInRepository::class.java).isLoggedIn())
        assertTrue(get<SessionApi2>(SessionApi2::class.java).createSession() is ApiResult.Success)
    }

    @Test
    fun loginOnOnboardingSignsIn() {
        start()
        val phone = Phone().start()
        phone.waitFor { phone.destination() == R.id.onboarding_fragment }
        // The screen the person comes back to from the sign-in page shows the loading cover until the sign-in ends.
        val onboarding = phone.activity
        var coverShown = false
        // Returns the URI unchanged and only records whether the loading view was visible when the
        // redirect came back.
        phone.redirect = { coverShown = onboarding.findViewById<View>(R.id.loading_view)?.visibility == View.VISIBLE; it }
        phone.tap("start_button")
        phone.waitFor { phone.activity is OnboardingPermissionActivity }
        assertTrue(coverShown)
        assertTokenAccepted()
    }

    @Test
    fun loginOnTheTopScreenSignsIn() {
        val phone = topScreen()
        // find throws while the button is missing, so runCatching turns each attempt into a yes or
        // no for waitFor.
        phone.waitFor { runCatching { phone.find("login_button") }.isSuccess }
        phone.tap("login_button")
        phone.waitFor { get<SignInRepository>(SignInRepository::class.java).isLoggedIn() }
        assertTokenAccepted()
    }

    @Test
    fun logoutDeletesTheTokenAndTheNextStartAsksToSignIn() {
        val phone = topScreen()
        phone.tap("login_button")
        phone.waitFor { get<SignInRepository>(SignInRepository::class.java).isLoggedIn() }
        phone.tap("layout_toolbar_right_button")
        phone.waitFor { phone.destination() == R.id.setting_fragment }
        // After this item is tapped, the logout button must appear.
        phone.tap("include_3/menu_item_content")
        phone.waitFor { runCatching { phone.find("logout_button") }.isSuccess }
        phone.tap("logout_button")
        phone.waitFor { !get<SignInRepository>(SignInRepository::class.java).isLoggedIn() }
        // A new Phone must show the login button again, so no sign-in is left after logout.
        phone.close()
        val next = Phone().start()
        next.waitFor { next.destination() == R.id.transfer_fragment && runCatching { next.find("login_button") }.isSuccess }
    }

    @Test
    fun refusedSignInShowsTheLoginErrorDialogOnOnboardingAndOnTheTopScreen() {
        start()
        // The person refuses at the sign-in page: the server sends them back with an error.
        val phone = Phone().apply { redirect = { it.buildUpon().clearQuery().appendQueryParameter("error", "access_denied")
            .appendQueryParameter("state", it.getQueryParameter("state")).build() } }
        // The same message is expected on both the onboarding dialog and the top screen dialog.
        val message = ErrorResults.SERVER_FAILURE.format("02", null).message
        phone.start()
        phone.waitFor { phone.destination() == R.id.onboarding_fragment }
        phone.tap("start_button")
        phone.waitFor { phone.destination() == R.id.onboarding_login_error_dialog && phone.texts().any { message in it } }
        phone.tap("login_error_back_button")
        phone.waitFor { phone.activity is OnboardingPermissionActivity }
        phone.tap("next_button")
        phone.waitFor { phone.destination() == R.id.transfer_fragment && runCatching { phone.find("login_button") }.isSuccess }
        phone.tap("login_button")
        phone.waitFor { phone.destination() == R.id.top_login_error_dialog && phone.texts().any { message in it } }
        phone.tap("login_error_button")
        phone.waitFor { phone.destination() == R.id.transfer_fragment && runCatching { phone.find("login_button") }.isSuccess }
        assertFalse(get<SignInRepository>(SignInRepository::class.java).isLoggedIn())
        // A failed sign-in must not leave the restore prompt on screen.
        assertTrue(runCatching { phone.find("restore_positive_button") }.isFailure)
    }

    @Test
    fun redirectWithWrongStateIsRefused() {
        val repository = start()
        // Keeps the real code but replaces the state, so only the state check can reject it.
        val result = signIn(repository) { it.buildUpon().clearQuery()
            .appendQueryParameter("code", it.getQueryParameter("code")).appendQueryParameter("state", "forged").build() }
        val expected = ErrorResults.SYSTEM_ERROR_04.format("02", null)
        // Both the code and the message must match the expected error.
        assertEquals(expected.code, result.code)
        assertEquals(expected.message, result.message)
        assertFalse(repository.isLoggedIn())
    }

    private fun start(): SignInRepository {
        cloud = CloudFixture.start(token = null)
        // The sign-in server is built from the running cloud, so the cloud must be started first.
        signInServer = CloudFixture.signInServer(cloud!!)
        return get(SignInRepository::class.java)
    }

    /** Signs in from a screen; [answer] is what the browser makes of the server's redirect. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun signIn(repository: SignInRepository, answer: (Uri) -> Uri): LolaLoginClient.LoginResult {
        // This phone is not started; it only supplies the redirect answer and waitFor.
        val phone = Phone().apply { redirect = answer }
        // A bare activity, set up by Robolectric, serves as the screen that signIn needs.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Running on IO keeps the test thread free to wait in phone.waitFor while the sign-in goes
        // on.
        val result = GlobalScope.async(Dispatchers.IO) { repository.signIn(screen) }
        phone.waitFor { result.isCompleted }
        // The result is already complete here, so await returns at once and rethrows anything
        // signIn threw.
        return runBlocking { result.await() }
    }
}
