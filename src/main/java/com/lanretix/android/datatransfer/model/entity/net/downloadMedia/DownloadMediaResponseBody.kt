/*
 * Carries one media record's metadata as a mutable data class, whose generated equals, hashCode
 * and copy cover every field.
 */
package com.lanretix.android.datatransfer.model.entity.net.downloadMedia

/**
 * Non-null fields such as media_name, hash1 and update_dtime must be supplied at construction,
 * while nullable fields accept null.
 */
data class DownloadMediaResponseBody(
    var media_name: String,
    var directory_path: String?,
    var hash1: String,
    var hash2: String?,
    var lowest_directory_name: String?,
    var media_id: Long,
    var media_size: Long,
    var saved_dtime: String?,
    var session_id: Long,
    var sub1: String?,
    var sub2: String?,
    var sub3: String?,
    var taken_dtime: String?,
    var upload_device_id: String,
    var update_dtime: String,
    var upload_os: Int?,
    var upload_os_version: String?,
    var user_id: Int
)
