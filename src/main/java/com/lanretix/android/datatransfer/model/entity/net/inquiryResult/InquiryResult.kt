/*
 * Maps an inquiry reply's JSON "response" object into a body that ResponseChecker reads through
 * getResponseBody.
 */
package com.lanretix.android.datatransfer.model.entity.net.inquiryResult

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker
import com.squareup.moshi.Json

data class InquiryResult(
    @Json(name = "response")
    var inquiryResponseBody: InquiryResponseBody? = null
) : ResponseChecker<InquiryResult.InquiryResponseBody>() {

    override fun getResponseBody(): InquiryResponseBody? = inquiryResponseBody

    /**
     * Has no properties, so a non-null instance only shows that the response object was present.
     */
    class InquiryResponseBody
}
