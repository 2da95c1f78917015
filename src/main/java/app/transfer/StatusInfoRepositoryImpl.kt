/*
 * Reports upload-side and download-side device status to the server through StatusApi. Each call
 * builds a body with ApiClient's BodyBuilder, runs on the IO dispatcher and maps the reply to an
 * ApiResult. Any exception, including one thrown while building the body, becomes
 * ApiResult.Failure. setDlStatusInfo and sendStatusList call the same API method. The first sends
 * a fixed status with this device's id; the second sends a status from TransferStatus with ids and
 * details taken from the given download list.
 */
package app.transfer

import com.lanretix.android.datatransfer.model.api.StatusApi
import com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo.DownloadList
import com.lanretix.android.datatransfer.model.entity.net.setDlStatusInfo.SetDlStatusInfoResponseBody
import com.lanretix.android.datatransfer.model.entity.net.setUlStatusInfo.SetUlStatusInfoResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import status.TransferStatus
import status.UlStatusInfo

/**************************************************************
 * Function: 设置传送端/接收端设备信息
 ***************************************************************/
class StatusInfoRepositoryImpl(
    private val statusApi: StatusApi,
    private val apiHelper: ApiClient
) : ContactsSyncService {

    // 设置传送端设备信息
    override suspend fun setUlStatusInfo(status: UlStatusInfo)
            : ApiResult<SetUlStatusInfoResponseBody> {
        return withContext(Dispatchers.IO) {
            try {
                statusApi.setUlStatusInfo(body = apiHelper.BodyBuilder().apply {
                    setMethod("daikiri.api.member.setUlStatusInfo")
                    addAuthParams()
                    addSessionId()
                    // The status is sent as its numeric code in text form, next to this device's
                    // id.
                    addBodyField(10, status.code.toString())
                    addBodyField(6, apiHelper.getDeviceId())
                }.build(), host = apiHelper.getServerUrl(), userAgent = apiHelper.getUserAgent())
                    .toApiCallResultByStatus()
            } catch (e: Exception) {
                ApiResult.Failure(e)
            }
        }
    }

    // 设置接收端设备信息
    override suspend fun setDlStatusInfo()
            : ApiResult<SetDlStatusInfoResponseBody> {
        return withContext(Dispatchers.IO) {
            try {
                statusApi.setDlStatusInfo(body = apiHelper.BodyBuilder().apply {
                    setMethod("daikiri.api.member.setDlStatusInfo")
                    addAuthParams()
                    addSessionId()
                    // A literal status value, unlike sendStatusList, which takes its status from
                    // TransferStatus.
                    addBodyField(11, 2.toString())
                    addBodyField(12, apiHelper.getDeviceId())
                }.build(), host = apiHelper.getServerUrl(), userAgent = apiHelper.getUserAgent())
                    .toApiCallResultByStatus()
            } catch (e: Exception) {
                ApiResult.Failure(e)
            }
        }
    }

    // 设置接收端为传输中，并上报接收端设备信息
    override suspend fun sendStatusList(downloadList: List<DownloadList>):
            ApiResult<SetDlStatusInfoResponseBody> {
        return withContext(Dispatchers.IO) {
            try {
                // also exposes the builder as it, but inside the mapNotNull lambda below, it names
                // the list item instead.
                val body = apiHelper.BodyBuilder().also {
                    it.setMethod("daikiri.api.member.setDlStatusInfo")
                    it.addAuthParams()
                    it.addSessionId()
                    it.addBodyField(11, TransferStatus.IN_PROGRESS.code.toString())
                    // With several entries only device ids are sent, with nulls dropped and the
                    // rest joined by commas; for example, ids "a", null, "b" give "a,b". No OS or
                    // device fields are added in this case.
                    if (downloadList.size > 1) {
                        val downloadDeviceIds =
                            downloadList.mapNotNull { it.download_device_id }.joinToString(",")
                        it.addBodyField(12, downloadDeviceIds)
                    } else {
                        // Reached for one entry and also for an empty list, where first throws
                        // NoSuchElementException and the catch turns it into a Failure.
                        val item = downloadList.first()
                        // toString on a nullable value sends the text "null" when the field is
                        // missing, and the same holds for the three fields below.
                        it.addBodyField(12, item.download_device_id.toString())
                        it.addBodyField(13, item.download_os.toString())
                        it.addBodyField(14, item.download_os_version.toString())
                        it.addBodyField(15, item.download_device.toString())
                    }
                }.build()
                statusApi.setDlStatusInfo(
                    body = body,
                    host = apiHelper.getServerUrl(),
                    userAgent = apiHelper.getUserAgent()
                )
                    .toApiCallResultByStatus()
            } catch (e: Exception) {
                ApiResult.Failure(e)
            }
        }
    }
}
