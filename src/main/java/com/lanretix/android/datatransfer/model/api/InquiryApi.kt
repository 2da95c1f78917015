/*
 * Retrofit interface with one POST to the shared v1/service path, routed by the media inquiry
 * service-method header. The caller supplies the encoded body and the Host and User-Agent values.
 */
package com.lanretix.android.datatransfer.model.api

import com.lanretix.android.datatransfer.model.entity.net.inquiryResult.InquiryResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface InquiryApi {

    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.media.inquiry"])
    @POST("v1/service")
    suspend fun inquiry(
        @Body body: RequestBody,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): InquiryResult
}
