/*
 * Wraps a file upload reply whose body Moshi reads from the JSON "response" key, exposed through
 * ResponseChecker.
 */
package com.lanretix.android.datatransfer.model.entity.net.uploadFile

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker
import com.squareup.moshi.Json

data class UploadFileResult(
    @Json(name = "response")
    var uploadFileResponseBody: UploadFileResponseBody? = null
) : ResponseChecker<UploadFileResponseBody>() {

    /**
     * Gives null when the "response" key was missing or null.
     */
    override fun getResponseBody(): UploadFileResponseBody? {
        return this.uploadFileResponseBody
    }
}
