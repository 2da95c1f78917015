/*
 * Asks the server for its status on the IO dispatcher and wraps the response in an ApiResult. The
 * request uses a query built with auth parameters, a useHtml flag and the device id, and any
 * exception is returned as a Failure instead of being thrown.
 */
package app.transfer

import com.lanretix.android.datatransfer.model.api.ServerStatusApi
import com.lanretix.android.datatransfer.model.entity.net.getServerStatus.ServerStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServerStatusRepositoryImpl(
    private val serverStatusApi: ServerStatusApi,
    private val apiHelper: ApiClient
) : ServerStatusService {

    override suspend fun getServerStatus(
        useHtml: Boolean
    ): ApiResult<ServerStatus> {
        return withContext(Dispatchers.IO) {
            try {
                serverStatusApi.getServerStatus(
                    body = apiHelper.QueryBuilder().apply {
                        setMethod("daikiri.data.server.getServerStatus")
                        addAuthParams()
                        // The flag is sent as "1" or "0" under query field 5.
                        if (useHtml) {
                            addQuery(5, "1")
                        } else {
                            addQuery(5, "0")
                        }
                        // The device id is put straight into the builder's params map after the
                        // helper calls.
                        params.put("device_id", apiHelper.getDeviceId())
                    }.build(),
                    host = apiHelper.getServerUrl(),
                    userAgent = apiHelper.getUserAgent(),
                ).toApiCallResultByStatus()
            } catch (e: Exception) {
                // This also catches errors from building the query, not only network errors.
                ApiResult.Failure(e)
            }
        }
    }
}
