/*
 * Wraps the upload-status body, read from the JSON key response, and exposes it through
 * ResponseChecker's getResponseBody.
 */
package com.lanretix.android.datatransfer.model.entity.net.setUlStatusInfo

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker
import com.squareup.moshi.Json

data class SetUlStatusInfoResult(
    @Json(name = "response")
    var setUlStatusInfoResponseBody: SetUlStatusInfoResponseBody? = null

): ResponseChecker<SetUlStatusInfoResponseBody>(){

    override fun getResponseBody(): SetUlStatusInfoResponseBody? {
        // Null if the response key is absent, since the property defaults to null.
        return setUlStatusInfoResponseBody
    }


}
