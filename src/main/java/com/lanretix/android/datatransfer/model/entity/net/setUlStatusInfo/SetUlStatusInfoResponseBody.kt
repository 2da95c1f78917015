/*
 * Holds the upload-status response body fields, named exactly as their JSON keys.
 */
package com.lanretix.android.datatransfer.model.entity.net.setUlStatusInfo

data class SetUlStatusInfoResponseBody(
    var logical_delete_dtime: String,
    var session_id: Long,
    var upload_complete_flag: Int,
    var upload_status: Int,
    var user_id: Int
)
