/*
 * Contract for sending one inquiry and getting the server's reply as an ApiResult.
 */
package app.transfer

import com.lanretix.android.datatransfer.model.entity.net.inquiryResult.InquiryResult

/**
 * Sends the contact form (settings → inquiry) to the cloud service.
 */
interface InquiryRepository {
    suspend fun fetchInquiryResult(title: String, content: String): ApiResult<InquiryResult.InquiryResponseBody>
}
