/*
 * Holds the server status body; its snake_case property names match the JSON keys, so no Json
 * annotations are needed.
 */
package com.lanretix.android.datatransfer.model.entity.net.getServerStatus

/**
 * Only the deadline time, session, device, user and reserved fields are nullable; all others must
 * hold values.
 */
data class ServerStatus(
    var capacity_size: Long,
    var current_dtime: String,
    var current_logical_deadline_dtime: String?,
    var current_logical_delete_dtime: String,

    var max_file_size: Long,
    var max_photo_size: Long,
    var max_thread_num: Int,
    var max_video_size: Long,
    var server_status: Int,

    /** SessionID  */
    var session_id: Long?,
    /** uploadDeviceID  */
    var upload_device_id: String?,
    var user_id: Int?,

    /** 予約域1  */
    var sub1: String?,
    /** 予約域2  */
    var sub2: String?,
    /** 予約域3  */
    var sub3: String?
)
