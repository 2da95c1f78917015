/*
 * Runs sign-in, session refresh and sign-out on a shared AuthController and turns its
 * callback-style tasks into suspend calls. The constructor applies the URL overrides and
 * initializes the controller, and that result gates signIn. signIn opens the authorization page,
 * waits for the redirect, then runs authentication. checkSession runs the refresh task the same
 * way. Each token success stores the encrypted auone token.
 */
package app.transfer

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import app.device.AppConfig
import app.device.AuthTokenStore
import app.device.CertCryptUtils
import app.device.DateUtils
import app.events.LolaLoginClient
import app.util.put
import auth.AuthController
import auth.AuthStartTask
import auth.TokenRefreshTask
import com.lanretix.android.lola.client.oidc.AuthParamFiller
import com.lanretix.android.lola.client.oidc.PkceHelper
import com.lanretix.android.lola.secure.exception.LOLaException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import lola.client.LolaTokenStore
import logging.Logger
import preference.PreferenceKey
import java.util.Date
import kotlin.coroutines.resume

/**
 * [SignInRepository] on the LOLa client (auth.AuthController, OidcManager, LolaTokenStore).
 *
 * The sign-in settings are read from [preferences], so a test or a server setting can point them
 * anywhere: [KEY_CLIENT_ID], [KEY_ENVIRONMENT] ("release", "test_k1" or "test_k3"),
 * [KEY_AUTHZ_URL] (authorization endpoint, with a query part), [KEY_CONNECT_CHECK_URL] and
 * [KEY_REDIRECT_URI] (where the browser returns; by default `<package>://oidc/callback`).
 * After a sign-in the auone token is stored encrypted under PreferenceKey.TOKEN_AUONE, where
 * [AuthTokenStore] reads it.
 */
class LolaRepository(
    val context: Context,
    val preferences: SharedPreferences,
    val authTokenStore: AuthTokenStore,
    val dateUtils: DateUtils
) : SignInRepository {

    companion object {
        const val KEY_CLIENT_ID = "LOLA_CLIENT_ID"
        const val KEY_ENVIRONMENT = "LOLA_ENVIRONMENT"
        const val KEY_AUTHZ_URL = "LOLA_AUTHZ_URL"
        const val KEY_CONNECT_CHECK_URL = "LOLA_CONNECT_CHECK_URL"
        const val KEY_REDIRECT_URI = "LOLA_REDIRECT_URI"

        // System codes of the LOLa results: 02 authentication, 05 refresh.
        private const val CODE_AUTHENTICATION = "02"
        private const val CODE_REFRESH = "05"
    }

    /** The controller shared through LolaLoginClient.sharedState. */
    private val controller: AuthController = LolaLoginClient.sharedState.config
        ?: AuthController.instance.also { LolaLoginClient.sharedState.config = it }

    /**
     * Read once at construction, so later changes to these preferences only take effect in a new
     * instance.
     */
    private val clientId: String = preferences.getString(KEY_CLIENT_ID, "") ?: ""

    private val environment: String = preferences.getString(KEY_ENVIRONMENT, "release") ?: "release"

    /**
     * Result of controller.initialize, fixed for the instance's lifetime: after a failed
     * initialization, every signIn returns it unchanged.
     */
    private val lastResult: LolaLoginClient.LoginResult

    init {
        // An empty or missing value keeps the existing entry for this environment. A non-empty one
        // replaces it in the statically held map before the controller is initialized.
        preferences.getString(KEY_AUTHZ_URL, "")?.takeIf { it.isNotEmpty() }?.let {
            config.AppConfig.AUTHZ_URL[environment] = it
        }
        preferences.getString(KEY_CONNECT_CHECK_URL, "")?.takeIf { it.isNotEmpty() }?.let {
            config.AppConfig.CONNECT_CHECK_URL[environment] = it
        }
        lastResult = controller.initialize(context, clientId, environment)
    }

    override fun getLastResult(): LolaLoginClient.LoginResult = lastResult

    override suspend fun signIn(activity: Activity): LolaLoginClient.LoginResult {
        // Code 0 means success throughout. Any other initialization code is returned without
        // opening a page.
        if (lastResult.code != 0) {
            return lastResult
        }
        val uriResult = startAuthentication(activity)
        if (uriResult.code != 0) {
            return uriResult
        }
        // Runs only after the redirect reported code 0. A failure or cancel from the page stops
        // earlier with that result.
        return fetchTokens { callback -> controller.authenticate(callback) }
    }

    override suspend fun checkSession(): LolaLoginClient.LoginResult =
        fetchTokens { callback -> controller.runTask(CODE_REFRESH, TokenRefreshTask(controller, callback)) }

    override fun deleteData(): LolaLoginClient.LoginResult {
        val result = controller.logout()
        // The stored token is cleared only when logout succeeds. After a failed logout the
        // encrypted token stays in preferences.
        if (result.code == 0) {
            preferences.put(PreferenceKey.TOKEN_AUONE, "")
        }
        return result
    }

    override fun hasRefreshToken(): Boolean {
        return try {
            LolaTokenStore.INSTANCE.api?.hasRefreshToken() ?: false
        } catch (e: LOLaException) {
            Logger.instance.log("lola hasRefreshToken error: ${e.message}")
            false
        }
    }

    override fun isLoggedIn(): Boolean = authTokenStore.getAuthToken().isNotEmpty()

    /**
     * Opens the authorization page; resumes when the redirect has come back (code 0) or the flow
     * failed or was cancelled.
     */
    private suspend fun startAuthentication(activity: Activity): LolaLoginClient.LoginResult =
        suspendCancellableCoroutine { continuation ->
            val response = LolaLoginClient.AuthCodeResponse()
            response.path = preferences.getString(KEY_REDIRECT_URI, null)
                ?: "${context.packageName}://oidc/callback"
            val params = PkceHelper.AuthParams()
            AuthParamFiller.fillAuthParams(response, params)
            // Assigned after fillAuthParams, so this value wins over any scope the filler set.
            params.scope = environment
            val listener = object : LolaLoginClient.Listener {
                // The URI itself is not used. Reaching this point counts as success, with an empty
                // message.
                override fun onUriReady(uri: Uri?) {
                    continuation.resumeOnce(LolaLoginClient.LoginResult(0, ""))
                }

                override fun onResult(result: LolaLoginClient.LoginResult) {
                    continuation.resumeOnce(result)
                }
            }
            val started = controller.runTask(CODE_AUTHENTICATION,
                AuthStartTask(controller, activity, clientId, params, listener))
            // When the task cannot start, the continuation resumes here with the start result.
            // resumeOnce absorbs any listener call that still arrives afterwards.
            if (started.code != 0) {
                continuation.resumeOnce(started)
            }
        }

    /**
     * Runs a token task; on success the tokens are stored and code 0 is returned.
     */
    private suspend fun fetchTokens(
        start: (LolaLoginClient.LoginCallback) -> LolaLoginClient.LoginResult
    ): LolaLoginClient.LoginResult = suspendCancellableCoroutine { continuation ->
        val callback = object : LolaLoginClient.LoginCallback {
            override fun onFileReady(accessToken: String?, expiresIn: Long, idToken: String?,
                                     auoneToken: String?, auoneUrl: String?) {
                // A null auone token is stored encrypted as an empty string, yet code 0 is still
                // returned.
                storeToken(auoneToken ?: "", expiresIn)
                continuation.resumeOnce(LolaLoginClient.LoginResult(0, ""))
            }

            override fun onResult(result: LolaLoginClient.LoginResult) {
                continuation.resumeOnce(result)
            }
        }
        val started = start(callback)
        if (started.code != 0) {
            continuation.resumeOnce(started)
        }
    }

    /**
     * Resumes with [result] unless this already resumed (or was cancelled): the LOLa client can
     * report one sign-in twice, as a cancel reaches OidcManager.finishFailed both from its cancel
     * task and from its activity spy.
     */
    private fun CancellableContinuation<LolaLoginClient.LoginResult>.resumeOnce(result: LolaLoginClient.LoginResult) =
        synchronized(this) {
            // Locking on the continuation makes the isActive check and the resume one step. Two
            // reports racing on different threads therefore cannot both resume, which would throw
            // IllegalStateException.
            if (isActive) resume(result)
        }

    /**
     * Failures to encrypt or save are logged and swallowed, so fetchTokens still reports success.
     */
    private fun storeToken(token: String, expiresIn: Long) {
        try {
            val encrypted = CertCryptUtils(context, AppConfig()).encrypt(token)
            preferences.put(PreferenceKey.TOKEN_AUONE, encrypted)
            // expiresIn is narrowed to Int seconds only for this log line. For example, 3600 logs
            // the time one hour from now.
            Logger.instance.log("lola token stored, valid until ${dateUtils.addSeconds(Date(), expiresIn.toInt())}")
        } catch (t: Throwable) {
            Logger.instance.log("lola token store error: ${t.message}")
        }
    }
}
