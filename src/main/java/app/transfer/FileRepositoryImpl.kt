/*
 * Wraps FileApi calls for file info, upload, download and delete. Each request is built through
 * ApiClient's builders and run on the IO dispatcher. Most methods catch any exception and return
 * ApiResult.Failure, so callers get errors as values. getFileSession instead returns the raw
 * Retrofit Response and lets exceptions reach the caller. The fileId field links two calls:
 * getFileInfo stores the id from its response and getFileSession reads it, so getFileInfo must
 * complete first.
 */
package app.transfer

import com.lanretix.android.datatransfer.model.api.FileApi
import com.lanretix.android.datatransfer.model.entity.net.deleteFile.DeleteFileResponseBody
import com.lanretix.android.datatransfer.model.entity.net.getFileInfo.FileInfo
import com.lanretix.android.datatransfer.model.entity.net.uploadFile.UploadFileResponseBody
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**************************************************************
 * Function: 获取文件相关信息
 * Parameter: apiHelper
 * -> api配置信息
 ***************************************************************/
class FileRepositoryImpl(
    private val fileApi: FileApi,
    private val apiHelper: ApiClient
) : FileService {

    /**
     * Written only by getFileInfo and read only by getFileSession, and it stays null until a
     * getFileInfo response has been received.
     */
    private var fileId: Long? = null

    // 获取文件信息
    override suspend fun getFileInfo()
            : ApiResult<FileInfo> {
        return withContext(Dispatchers.IO) {
            try {
                fileApi.getFileInfo(apiHelper.QueryBuilder().apply {
                    setMethod("daikiri.api.file.getFileInfo")
                    addAuthParams()
                    addSessionId()
                    addQuery(7, 3.toString())
                }.build(), apiHelper.getServerUrl(), apiHelper.getUserAgent()).apply {
                    // Runs on the returned body before the status mapping, so fileId is updated
                    // whatever the status turns out to be. When fileInfo is absent, let still runs
                    // and resets fileId to null.
                    this.fileInfo?.file_id.let { file_id -> fileId = file_id }
                }.toApiCallResultByStatus()
            } catch (e: Exception) {
                ApiResult.Failure(e)
            }
        }
    }

    // 传送端上传文件
    override suspend fun uploadFile(file: File, flvm: Int)
            : ApiResult<UploadFileResponseBody> {
        return withContext(Dispatchers.IO) {
            try {
                // Multipart form with fixed method and flag fields, the token and latest session
                // id, the network type, the file name and flvm value, and three empty fields. Key
                // 33 carries the file itself, streamed from disk by asRequestBody.
                fileApi.uploadFile(body = apiHelper.FormBuilder().apply {
                    addField(1, "daikiri.api.file.uploadFile")
                    addField(3, apiHelper.getAuToken())
                    addField(4, "1")
                    addField(5, apiHelper.getLatestSessionId().toString())
                    addField(16, apiHelper.connectionService.getNetworkType())
                    addField(17, 3.toString())
                    addField(30, file.name)
                    addField(31, flvm.toString())
                    addField(25, "")
                    addField(26, "")
                    addField(27, "")
                    addFile(33, file.name, file.asRequestBody())
                }.build(), host = apiHelper.getServerUrl(), apiHelper.getUserAgent())
                    .toApiCallResultByStatus()
            } catch (e: Exception) {
                ApiResult.Failure(e)
            }
        }
    }

    // 获取文件流
    override suspend fun getFileSession()
            : Response<ResponseBody> {
        return withContext(Dispatchers.IO) {
            // There is no try/catch here, so exceptions thrown by the call reach the caller
            // instead of becoming an ApiResult.
            fileApi.downloadFile(
                apiHelper.QueryBuilder().apply {
                    setMethod("daikiri.api.file.downloadFile")
                    addAuthParams()
                    addSessionId()
                    // Reads the id cached by getFileInfo; if none was stored, toString yields the
                    // text "null" as the query value.
                    addQuery(6, fileId.toString())
                }.build(), host = apiHelper.getServerUrl(), userAgent = apiHelper.getUserAgent()
            )

        }
    }

    // 删除文件
    override suspend fun deleteFile(fileId: String): ApiResult<DeleteFileResponseBody> {
        return withContext(Dispatchers.IO) {
            try {
                // The fileId parameter shadows the field, so deletion uses the caller's id, not
                // the one cached by getFileInfo.
                fileApi.deleteFile(
                    body = apiHelper.BodyBuilder().apply {
                        setMethod("daikiri.api.file.deleteFile")
                        addAuthParams()
                        addSessionId()
                        addBodyField(32, fileId)
                    }.build(), host = apiHelper.getServerUrl(), userAgent = apiHelper.getUserAgent()
                ).toApiCallResultByStatus()
            } catch (e: Exception) {
                ApiResult.Failure(e)
            }
        }
    }
}
