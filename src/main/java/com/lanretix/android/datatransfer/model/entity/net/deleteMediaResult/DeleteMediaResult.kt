/*
 * Maps the JSON "response" object of a delete-media reply and exposes it through ResponseChecker.
 */
package com.lanretix.android.datatransfer.model.entity.net.deleteMediaResult

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker

import com.squareup.moshi.Json

data class DeleteMediaResult(
    @Json(name = "response") var deleteMediaResponseBody: DeleteMediaResponseBody? = null
) : ResponseChecker<DeleteMediaResponseBody>() {

    /**
     * Yields null if the reply held no "response" key, since null is the default.
     */
    override fun getResponseBody(): DeleteMediaResponseBody? = deleteMediaResponseBody
}
