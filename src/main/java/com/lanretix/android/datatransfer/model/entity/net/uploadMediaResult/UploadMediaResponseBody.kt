/*
 * Data holder for a media upload reply, carrying media_id where the file reply has file_id.
 */
package com.lanretix.android.datatransfer.model.entity.net.uploadMediaResult

data class UploadMediaResponseBody(
    var file_type: Int,
    var media_id: Long,
    var session_id: Long,
    var upload_dtime: String,
    var user_id: Int
)
