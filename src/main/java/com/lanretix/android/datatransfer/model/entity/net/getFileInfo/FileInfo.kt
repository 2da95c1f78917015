/*
 * A file-info response with no defaults; only user_id, session_id and get_info_result are
 * non-null.
 */
package com.lanretix.android.datatransfer.model.entity.net.getFileInfo

data class FileInfo (
        var user_id: Int,
        var session_id: Long,
        var get_info_result: Int,
        var file_id: Long?,
        var file_type: Int?,
        var file_name: String?,
        var file_count: Int?,
        var file_size: Long?,
        var sub1: String?,
        var sub2: String?,
        var sub3: String?
)
