package com.lanretix.android.datatransfer.auth

import android.app.Activity
import android.net.Uri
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

/**
 * LOLa sign-in as the view models run it (SignInRepository.signIn), against the sign-in server
 * stand-in; the phone stand-in plays the browser: it opens the authorization page and hands the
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
        signInServer = CloudFixture.signInServer(cloud!!)
        return get(SignInRepository::class.java)
    }

    /** Signs in from a screen; [answer] is what the browser makes of the server's redirect. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun signIn(repository: SignInRepository, answer: (Uri) -> Uri): LolaLoginClient.LoginResult {
        val phone = Phone().apply { redirect = answer }
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = GlobalScope.async(Dispatchers.IO) { repository.signIn(screen) }
        phone.waitFor { result.isCompleted }
        return runBlocking { result.await() }
    }
}
