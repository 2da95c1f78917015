/*
 * Wraps a media upload reply whose body Moshi reads from the JSON "response" key, exposed through
 * ResponseChecker.
 */
package com.lanretix.android.datatransfer.model.entity.net.uploadMediaResult

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker
import com.squareup.moshi.Json

data class UploadMediaResult(
    @Json(name = "response")
    var uploadMediaResponseBody: UploadMediaResponseBody? = null
) : ResponseChecker<UploadMediaResponseBody>() {

    /**
     * Gives null when the "response" key was missing or null.
     */
    override fun getResponseBody(): UploadMediaResponseBody? {
        return this.uploadMediaResponseBody
    }
}
