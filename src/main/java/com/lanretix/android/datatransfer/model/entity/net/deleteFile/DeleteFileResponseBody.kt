/*
 * Payload of a delete-file reply, which carries only user_id.
 */
package com.lanretix.android.datatransfer.model.entity.net.deleteFile

data class DeleteFileResponseBody(
    var user_id: Int
)
