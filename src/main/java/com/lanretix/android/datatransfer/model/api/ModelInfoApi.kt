package com.lanretix.android.datatransfer.model.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Fetches a file named by the caller from under account/contact/, relative to the base URL.
 */
interface ModelInfoApi {
    @GET("account/contact/{fileName}")
    suspend fun download(
        @Path("fileName") filename: String
    ): Response<ResponseBody>
}
