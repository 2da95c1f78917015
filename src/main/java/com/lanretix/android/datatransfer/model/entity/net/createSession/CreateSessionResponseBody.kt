/*
 * Payload of a create-session reply; the snake_case property names serve directly as the JSON
 * keys, with no renaming.
 */
package com.lanretix.android.datatransfer.model.entity.net.createSession

data class CreateSessionResponseBody(
    var create_session_dtime: String,
    var session_id: Long,
    var upload_device: String?,
    var upload_device_id: String,
    var upload_os: Int,
    var upload_os_version: String?,
    var user_id: Int
)
