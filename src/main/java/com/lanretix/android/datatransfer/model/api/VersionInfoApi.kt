/*
 * The leading slash makes Retrofit resolve this path against the host root and drop any path in
 * the base URL.
 */
package com.lanretix.android.datatransfer.model.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface VersionInfoApi {
    @GET("/setting/{fileName}")
    suspend fun download(
        @Path("fileName") filename: String
    ): Response<ResponseBody>
}
