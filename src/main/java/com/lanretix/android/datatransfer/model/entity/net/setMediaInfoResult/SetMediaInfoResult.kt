/*
 * Wraps the media-info body, read from the JSON key response, and exposes it through
 * ResponseChecker's getResponseBody.
 */
package com.lanretix.android.datatransfer.model.entity.net.setMediaInfoResult

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker
import com.squareup.moshi.Json

data class SetMediaInfoResult(
    @Json(name = "response")
    var setMediaInfoResponseBody: SetMediaInfoResponseBody? = null
): ResponseChecker<SetMediaInfoResponseBody>(){

    override fun getResponseBody(): SetMediaInfoResponseBody? {
        // Null if the response key is absent, since the property defaults to null.
        return setMediaInfoResponseBody
    }


}
