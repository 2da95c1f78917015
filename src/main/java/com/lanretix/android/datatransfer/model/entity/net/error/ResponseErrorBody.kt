/*
 * Error response body with mutable fields; each defaults to empty, and all but stat are nullable.
 */
package com.lanretix.android.datatransfer.model.entity.net.error

data class ResponseErrorBody (
        var stat: String = "",
        var code: String? = "",
        var message: String? = "",
        var subcode: String? = "",
        var submessage: String? = ""
)
