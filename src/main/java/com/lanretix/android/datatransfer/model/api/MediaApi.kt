/*
 * Retrofit interface for media search, download, upload, info update and delete. All five calls go
 * to the v1/service path, and the X-Service-Method header picks the operation. Each call asks for
 * Connection: close and takes Host and User-Agent from its arguments. searchMedia and
 * downloadMedia return the raw Response so the caller checks the status code and parses the body.
 * The other three calls come back as typed results from the configured converter.
 */
package com.lanretix.android.datatransfer.model.api

import com.lanretix.android.datatransfer.model.entity.net.deleteMediaResult.DeleteMediaResult
import com.lanretix.android.datatransfer.model.entity.net.setMediaInfoResult.SetMediaInfoResult
import com.lanretix.android.datatransfer.model.entity.net.uploadMediaResult.UploadMediaResult
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

interface MediaApi {

    /**
     * Search parameters travel as query-string entries built from the map. The raw body is left
     * for the caller to decode.
     */
    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.media.searchMedia"])
    @GET("v1/service")
    suspend fun searchMedia(
        @QueryMap queries: Map<String, String>,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): Response<ResponseBody>

    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.media.downloadMedia"])
    @Streaming
    @GET("v1/service")
    suspend fun downloadMedia(
        @QueryMap queries: Map<String, String>,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): Response<ResponseBody>

    /**
     * Takes a caller-built body, so the encoding, for example multipart, is decided by the caller.
     */
    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.media.uploadMedia"])
    @POST("v1/service")
    suspend fun uploadMedia(
        @Body body: RequestBody,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): UploadMediaResult

    /**
     * The order of the annotations does not matter. Like deleteMedia, this call sends the map as
     * form fields in the POST body.
     */
    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.media.setMediaInfo"])
    @FormUrlEncoded
    @POST("v1/service")
    suspend fun setMediaInfo(
        @FieldMap body: Map<String, String>,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): SetMediaInfoResult

    @FormUrlEncoded
    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.media.deleteMedia"])
    @POST("v1/service")
    suspend fun deleteMedia(
        @FieldMap body: Map<String, String>,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): DeleteMediaResult
}
