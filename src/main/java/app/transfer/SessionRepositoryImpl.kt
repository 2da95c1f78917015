/*
 * Creates member sessions and reads the user's session status from the server, running each call
 * on the IO dispatcher. Each call first builds its request through the ApiClient builders with
 * auth parameters. Only when the response status is OK does the code write LATEST_SESSION_ID, and
 * for session info also USER_ID, into SharedPreferences. Responses that are not OK leave the
 * stored values unchanged. Exceptions come back as ApiResult.Failure.
 */
package app.transfer

import android.content.SharedPreferences
import android.os.Build
import com.lanretix.android.datatransfer.model.api.SessionApi
import com.lanretix.android.datatransfer.model.entity.net.createSession.CreateSessionResponseBody
import com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo.UserSessionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preference.PreferenceKey
import app.util.PrefUtils

class SessionRepositoryImpl(
    private val sessionApi: SessionApi,
    private val preferences: SharedPreferences,
    private val apiHelper: ApiClient
) : SessionApi2 {

    override suspend fun createSession(): ApiResult<CreateSessionResponseBody> {
        return withContext(Dispatchers.IO) {
            try {
                sessionApi.createSession(
                    body = apiHelper.BodyBuilder().apply {
                        setMethod("daikiri.api.member.createSession")
                        addAuthParams()
                        // The device id, a fixed "0", the OS release and the device model are sent
                        // as body fields 6 to 9.
                        addBodyField(6, apiHelper.getDeviceId())
                        addBodyField(7, "0")
                        addBodyField(8, Build.VERSION.RELEASE)
                        addBodyField(9, Build.MODEL)
                    }.build(),
                    host = apiHelper.getServerUrl(),
                    userAgent = apiHelper.getUserAgent()
                ).apply {
                    // The session id is saved only for an OK status with a non-null body, so a
                    // failed call keeps the previously stored id.
                    if (isStatOk()) {
                        createSessionResponseBody?.also {
                            PrefUtils.put(
                                preferences,
                                PreferenceKey.LATEST_SESSION_ID,
                                it.session_id
                            )
                        }
                    }
                }.toApiCallResultByStatus()
            } catch (e: Exception) {
                ApiResult.Failure(e)
            }
        }
    }

    override suspend fun getUserSessionInfo(
        useHtml: Boolean
    ): ApiResult<UserSessionInfo> {
        return withContext(Dispatchers.IO) {
            try {
                sessionApi.getUserSessionInfo(
                    queries = apiHelper.QueryBuilder().apply {
                        // As with the server status call, useHtml is sent as "1" or "0" under
                        // query field 5.
                        setMethod("daikiri.api.member.getUserSessionStatus")
                        addAuthParams()
                        if (useHtml) {
                            addQuery(5, "1")
                        } else {
                            addQuery(5, "0")
                        }
                    }.build(),
                    host = apiHelper.getServerUrl(),
                    userAgent = apiHelper.getUserAgent(),
                ).apply {
                    if (isStatOk()) {
                        // When the server reports a latest session id, it replaces the stored one.
                        userSessionInfo?.latest_session_id?.also {
                            PrefUtils.put(
                                preferences,
                                PreferenceKey.LATEST_SESSION_ID,
                                it
                            )
                        } ?: run {
                            // When no id is reported, the stored id is reset to the key's default,
                            // so a stale id from an earlier session is not kept.
                            PrefUtils.put(
                                preferences,
                                PreferenceKey.LATEST_SESSION_ID,
                                PreferenceKey.LATEST_SESSION_ID.defaultValue
                            )
                        }
                        // Unlike the session id, the user id is written only when present; if it
                        // is missing, the previously stored user id stays.
                        userSessionInfo?.user_id?.also {
                            PrefUtils.put(
                                preferences,
                                PreferenceKey.USER_ID,
                                it
                            )
                        }
                    }
                }.toApiCallResultByStatus()
            } catch (e: Exception) {
                // Any exception, including one thrown while writing preferences, becomes a Failure
                // result.
                ApiResult.Failure(e)
            }
        }
    }
}
