/*
 * Holds a count and a size for one file_type value among a session's uploads; all three may be
 * null.
 */
package com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo

data class UploadList(
    var count: Int?,
    var file_type: Int?,
    var size: Long?
) {
    override fun toString(): String {
        return "UploadList(count=$count, file_type=$file_type, size=$size)"
    }
}
