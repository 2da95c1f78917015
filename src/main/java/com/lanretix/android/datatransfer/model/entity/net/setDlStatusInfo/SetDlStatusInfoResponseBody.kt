/*
 * Holds the download-status response body fields, named as their JSON keys.
 */
package com.lanretix.android.datatransfer.model.entity.net.setDlStatusInfo

data class SetDlStatusInfoResponseBody(
    var download_device_list: List<Any>,
    var download_complete_flag: Int,
    var session_id: Long,
    var user_id: Int
)
