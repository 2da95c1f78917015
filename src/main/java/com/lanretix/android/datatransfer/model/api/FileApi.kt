/*
 * Retrofit interface for four file operations that all go to the same v1/service path. The
 * X-Service-Method header, not the URL, selects the server operation. Every call asks for
 * Connection: close and takes the Host and User-Agent header values from the caller. downloadFile
 * returns the raw Response so the caller can check the status and read the bytes. The other calls
 * are parsed into their result types by whatever converter the Retrofit instance was built with.
 */
package com.lanretix.android.datatransfer.model.api

import com.lanretix.android.datatransfer.model.entity.net.deleteFile.DeleteFileResult
import com.lanretix.android.datatransfer.model.entity.net.getFileInfo.GetFileInfoResult
import com.lanretix.android.datatransfer.model.entity.net.uploadFile.UploadFileResult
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

interface FileApi {

    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.file.downloadFile"])
    @GET("v1/service")
    suspend fun downloadFile(
        @QueryMap queries: Map<String, String>,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): Response<ResponseBody>

    @FormUrlEncoded
    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.file.deleteFile"])
    @POST("v1/service")
    suspend fun deleteFile(
        @FieldMap body: Map<String, String>,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): DeleteFileResult

    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.file.getFileInfo"])
    @GET("v1/service")
    suspend fun getFileInfo(
        @QueryMap queries: Map<String, String>,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): GetFileInfoResult

    /**
     * The caller builds the RequestBody, for example a multipart body, so the caller also sets its
     * content type.
     */
    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.file.uploadFile"])
    @POST("v1/service")
    suspend fun uploadFile(
        @Body body: RequestBody,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): UploadFileResult
}
