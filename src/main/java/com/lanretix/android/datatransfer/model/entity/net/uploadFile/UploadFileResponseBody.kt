/*
 * Data holder for a file upload reply, with snake_case property names.
 */
package com.lanretix.android.datatransfer.model.entity.net.uploadFile

data class UploadFileResponseBody(
    var file_id: Long,
    var file_type: Int,
    var session_id: Long,
    var upload_dtime: String,
    var user_id: Int
)
