/*
 * Declares the sign-in operations the view models call. Implementations supply the token and
 * session logic, while isSignedIn, isAvailable and isTokenRefreshRequired are derived defaults
 * that need no override. signIn and checkSession suspend; the status checks and deleteData return
 * at once.
 */
package app.transfer

import android.app.Activity
import app.events.LolaLoginClient

/**
 * Sign-in through the LOLa client, as the view models use it (SettingsViewModel,
 * InitialViewModel, MainViewModel). Every result carries a code (0 = success, 54 = cancelled by the
 * user, 52 = sign in again) and a message for display.
 */
interface SignInRepository {

    /** The result of initialising the LOLa client when the repository was created. */
    fun getLastResult(): LolaLoginClient.LoginResult

    /** Runs the OIDC sign-in in the browser, then fetches and stores the tokens. */
    suspend fun signIn(activity: Activity): LolaLoginClient.LoginResult

    /** Refreshes the tokens with the stored refresh token. */
    suspend fun checkSession(): LolaLoginClient.LoginResult

    /** Logs out: clears the LOLa data and the stored token. */
    fun deleteData(): LolaLoginClient.LoginResult

    /**
     * isTokenRefreshRequired is its negation, so this answer alone decides when a new sign-in is
     * asked for.
     */
    fun hasRefreshToken(): Boolean

    /** True while a sign-in token is stored. */
    fun isLoggedIn(): Boolean

    /** [isLoggedIn] under the name MainViewModel uses. */
    fun isSignedIn(): Boolean = isLoggedIn()

    /** [isLoggedIn] under the name OnboardingFragment uses. */
    fun isAvailable(): Boolean = isLoggedIn()

    /**
     * Called by TransferFragment: true when the stored sign-in has to be renewed before use, that
     * is when no refresh token is held (MainViewModel.retakeToken then asks for a new sign-in).
     */
    fun isTokenRefreshRequired(): Boolean = !hasRefreshToken()
}
