/*
 * Sends an inquiry by building a multipart form with ApiClient's MultipartBuilder. The form is
 * posted through InquiryApi to the server URL with the client's user agent, and the HTTP status is
 * mapped to an ApiResult. The whole call runs on the IO dispatcher.
 */
package app.transfer

import android.os.Build
import com.lanretix.android.datatransfer.model.api.InquiryApi
import com.lanretix.android.datatransfer.model.entity.net.inquiryResult.InquiryResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * daikiri.api.media.inquiry: a multipart/form-data body with the common fields (method,
 * cpAuoneToken, appid), the inquiry text (the form's required first box, "title") and the reply
 * address (its mail box, "content"), with no inquiry type, and the app and device details
 * (UploadParams codes 34 to 41).
 */
class InquiryRepositoryImpl(
    private val inquiryApi: InquiryApi,
    private val apiHelper: ApiClient
) : InquiryRepository {

    override suspend fun fetchInquiryResult(
        title: String,
        content: String
    ): ApiResult<InquiryResult.InquiryResponseBody> {
        // As in the other repositories, any exception becomes ApiResult.Failure.
        return withContext(Dispatchers.IO) {
            try {
                // The numbers are the builder's field codes, not positions. Title and content go
                // in fields 40 and 41. The token, OS release and model are read on every call, so
                // current values are sent.
                inquiryApi.inquiry(
                    body = apiHelper.MultipartBuilder()
                        .addField(1, "daikiri.api.media.inquiry")
                        .addField(3, apiHelper.getAuToken())
                        .addField(4, "1")
                        .addField(34, "json")
                        .addField(35, "")
                        .addField(36, "1.1.33")
                        .addField(37, "0")
                        .addField(38, Build.VERSION.RELEASE)
                        .addField(39, Build.MODEL)
                        .addField(40, title)
                        .addField(41, content)
                        .build(),
                    host = apiHelper.getServerUrl(),
                    userAgent = apiHelper.getUserAgent()
                ).toApiCallResultByStatus()
            } catch (e: Exception) {
                // Network and parsing errors alike end as a Failure that carries the exception, so
                // callers branch on the result rather than catching.
                ApiResult.Failure(e)
            }
        }
    }
}
