/*
 * Maps the stat, code, message, subcode and submessage JSON keys onto fields. Subclasses supply
 * the payload through getResponseBody, and toApiCallResultByStatus uses stat to wrap it as an
 * ApiResult.
 */
package com.lanretix.android.datatransfer.model.entity.net

import app.transfer.ApiResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

//レスポンスのstatusのチェックおよびApiResultへの変換処理を実施するクラス
@JsonClass(generateAdapter = true)
abstract class ResponseChecker<T>(
    @Json(name = "stat") var stat: String = "",
    @Json(name = "code") var code: String? = "",
    @Json(name = "message") var message: String? = "",
    @Json(name = "subcode") var subcode: String? = "",
    @Json(name = "submessage") var submessage: String? = ""
) {
    fun isStatOk(): Boolean {
        // Only the exact lowercase string "ok" passes, so "OK" counts as an error.
        return stat == "ok"
    }

    abstract fun getResponseBody(): T?

    fun toApiCallResultByStatus(): ApiResult<T> {
        return if (isStatOk()) {
            // A null body still becomes Success.
            ApiResult.Success(getResponseBody())

        } else {
            // The error fields are passed on unchanged, and any of them may be null.
            ApiResult.ErrorInfo(code, message, subcode, submessage)
        }
    }
}
