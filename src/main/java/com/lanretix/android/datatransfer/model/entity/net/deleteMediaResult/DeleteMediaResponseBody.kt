/*
 * Payload of a delete-media reply, which carries only user_id.
 */
package com.lanretix.android.datatransfer.model.entity.net.deleteMediaResult

data class DeleteMediaResponseBody(
    var user_id: Int
)
