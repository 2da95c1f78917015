/*
 * Retrofit interface with one GET to v1/service, routed by the getServerStatus service-method
 * header. The map entries become query parameters, and the reply is parsed into
 * GetServerStatusResult.
 */
package com.lanretix.android.datatransfer.model.api

import com.lanretix.android.datatransfer.model.entity.net.getServerStatus.GetServerStatusResult
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface ServerStatusApi {
    @Headers(value = ["Connection: close", "X-Service-Method: daikiri.api.server.getServerStatus"])
    @GET("v1/service")
    suspend fun getServerStatus(
        @QueryMap body: Map<String, String>,
        @Header(value = "Host") host: String,
        @Header(value = "User-Agent") userAgent: String
    ): GetServerStatusResult
}
