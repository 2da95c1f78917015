/*
 * Moshi maps the JSON "response" object to fileInfo, which getResponseBody passes to
 * ResponseChecker.
 */
package com.lanretix.android.datatransfer.model.entity.net.getFileInfo

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker

import com.squareup.moshi.Json

data class GetFileInfoResult (

    @Json(name = "response")
    var fileInfo: FileInfo ?= null

) : ResponseChecker<FileInfo>() {
    /**
     * Null when "response" was absent.
     */
    override fun getResponseBody(): FileInfo? {
        return fileInfo
    }
}
