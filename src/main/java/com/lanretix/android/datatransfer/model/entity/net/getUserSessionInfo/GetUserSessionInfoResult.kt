/*
 * Wraps the decoded user session reply so that the shared ResponseChecker base can reach its body
 * through getResponseBody.
 */
package com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker
import com.squareup.moshi.Json

data class GetUserSessionInfoResult(
    @Json(name = "response")
    var userSessionInfo: UserSessionInfo? = null
) : ResponseChecker<UserSessionInfo>(){
    override fun toString(): String {
        return "GetUserSessionInfoResult(userSessionInfo=$userSessionInfo)"
    }

    /**
     * Returns null when the JSON has no response key, because the property defaults to null.
     */
    override fun getResponseBody(): UserSessionInfo? {
        return userSessionInfo
    }
}
