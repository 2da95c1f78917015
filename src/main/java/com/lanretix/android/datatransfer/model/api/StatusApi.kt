/*
 * Retrofit interface with two form-encoded POSTs to v1/service: setDlStatusInfo and
 * setUlStatusInfo. They differ only in the service-method header and the result type they parse
 * into. Each sends the map entries as form fields and asks for Connection: close. Each also takes
 * its Host and User-Agent values from the caller.
 */
package com.lanretix.android.datatransfer.model.api

import com.lanretix.android.datatransfer.model.entity.net.setDlStatusInfo.SetDlStatusInfoResult
import com.lanretix.android.datatransfer.model.entity.net.setUlStatusInfo.SetUlStatusInfoResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface StatusApi {

    @FormUrlEncoded
    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.member.setDlStatusInfo"])
    @POST("v1/service")
    suspend fun setDlStatusInfo(
        @FieldMap body: Map<String, String>,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): SetDlStatusInfoResult

    @FormUrlEncoded
    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.member.setUlStatusInfo"])
    @POST("v1/service")
    suspend fun setUlStatusInfo(
        @FieldMap body: Map<String, String>,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): SetUlStatusInfoResult
}
