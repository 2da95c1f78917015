/*
 * Moshi fills serverStatus from the JSON field named response, and the ResponseChecker base reads
 * it through getResponseBody.
 */
package com.lanretix.android.datatransfer.model.entity.net.getServerStatus

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker
import com.squareup.moshi.Json

data class GetServerStatusResult(@Json(name = "response") var serverStatus: ServerStatus? = null) :
    ResponseChecker<ServerStatus>() {
    /**
     * Returns null when the reply carried no response field.
     */
    override fun getResponseBody(): ServerStatus? = serverStatus
}
