/*
 * Retrofit interface for two session calls on the shared v1/service path, each routed by its
 * X-Service-Method header. createSession posts the map as form fields. getUserSessionInfo sends
 * its map as query parameters. Both parse the reply into a typed result and take the Host and
 * User-Agent values from the caller. The shown code fixes no order between the two calls.
 */
package com.lanretix.android.datatransfer.model.api

import com.lanretix.android.datatransfer.model.entity.net.createSession.CreateSessionResult
import com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo.GetUserSessionInfoResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface SessionApi {
    @FormUrlEncoded
    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.member.createSession"])
    @POST("v1/service")
    suspend fun createSession(
        @FieldMap body: Map<String, String>, @Header(value = "Host") host: String, @Header(value = "User-Agent") userAgent: String
    ): CreateSessionResult

    /**
     * The header names getUserSessionStatus, so that is the server operation this call invokes,
     * whatever the Kotlin method is called.
     */
    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.member.getUserSessionStatus"])
    @GET("v1/service")
    suspend fun getUserSessionInfo(
        @QueryMap queries: Map<String, String>,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): GetUserSessionInfoResult
}
