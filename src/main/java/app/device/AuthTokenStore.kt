/*
 * Returns the token stored encrypted in the given preferences under TOKEN_AUONE, decrypted through
 * certCryptUtils, or an empty string when nothing is stored.
 */
package app.device

import android.content.SharedPreferences
import app.util.get
import preference.PreferenceKey

class AuthTokenStore (
    private val certCryptUtils: CertCryptUtils,
    private val stringUtils: AppConfig,
    private val preferences: SharedPreferences) {

    /**
     * auONE Account Token in Secure Preference
     */
    fun getAuthToken(): String {
        var token: String
        val tokenEnc: String = preferences[PreferenceKey.TOKEN_AUONE]
        if (stringUtils.isEmpty(tokenEnc)) {
            token = ""
        } else {
            // Any Throwable from decryption is logged and swallowed, so callers get "" rather than
            // an exception.
            try {
                token = certCryptUtils.decrypt(tokenEnc)
            } catch (t: Throwable) {
                Logs.error(t)
                token = ""
            }
        }
        return token
    }

}
