/*
 * Carries the body of a user session reply: upload and download devices, storage sizes, timestamps
 * and flags. The per-device download records and the per-type upload totals are nested as lists.
 */
package com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo

/**
 * Only upload_status and user_id are non-nullable. Every other field may be null, both lists
 * included, so readers must check them.
 */
data class UserSessionInfo(
    var alias_auid: String?,
    var capacity_size: Long?,
    var deadline_dtime: String?,
    var download_complete_flag: Int?,
    var download_list: List<DownloadList>?,
    var latest_session_id: Long?,
    var latest_upload_dtime: String?,
    var logical_delete_dtime: String?,
    var remain_size: Long?,
    var upload_complete_flag: Int?,
    var upload_device: String?,
    var upload_device_id: String?,
    var upload_list: List<UploadList>?,
    var upload_os: Int?,
    var upload_os_version: String?,
    var upload_status: Int,
    var used_size: Long?,
    var user_id: Int
) {
    /**
     * Elements of the nested lists print through their own DownloadList and UploadList toString,
     * so one call logs the whole tree.
     */
    override fun toString(): String {
        return "UserSessionInfo(alias_auid=$alias_auid, capacity_size=$capacity_size, " +
                "deadline_dtime=$deadline_dtime, download_complete_flag=$download_complete_flag, " +
                "download_list=$download_list, latest_session_id=$latest_session_id, " +
                "latest_upload_dtime=$latest_upload_dtime, logical_delete_dtime=$logical_delete_dtime, " +
                "remain_size=$remain_size, upload_complete_flag=$upload_complete_flag, " +
                "upload_device=$upload_device, upload_device_id=$upload_device_id, " +
                "upload_list=$upload_list, upload_os=$upload_os, upload_os_version=$upload_os_version, " +
                "upload_status=$upload_status, used_size=$used_size, user_id=$user_id)"
    }
}
