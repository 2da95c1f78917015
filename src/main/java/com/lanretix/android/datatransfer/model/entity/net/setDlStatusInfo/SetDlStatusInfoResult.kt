/*
 * Wraps the download-status body, read from the JSON key response, and exposes it through
 * ResponseChecker's getResponseBody.
 */
package com.lanretix.android.datatransfer.model.entity.net.setDlStatusInfo

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker
import com.squareup.moshi.Json

data class SetDlStatusInfoResult(
    @Json(name = "response")
    var setDlStatusInfoResponseBody: SetDlStatusInfoResponseBody? = null
): ResponseChecker<SetDlStatusInfoResponseBody>(){

    override fun getResponseBody(): SetDlStatusInfoResponseBody? {
        // Null if the response key is absent, since the property defaults to null.
        return setDlStatusInfoResponseBody
    }

}
