/*
 * Maps the JSON "response" object of a delete-file reply and exposes it through ResponseChecker.
 */
package com.lanretix.android.datatransfer.model.entity.net.deleteFile

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker

import com.squareup.moshi.Json

data class DeleteFileResult(
    @Json(name = "response") var deleteFileResponseBody: DeleteFileResponseBody? = null
) : ResponseChecker<DeleteFileResponseBody>() {

    /**
     * Yields null if the reply held no "response" key.
     */
    override fun getResponseBody(): DeleteFileResponseBody? = deleteFileResponseBody
}
