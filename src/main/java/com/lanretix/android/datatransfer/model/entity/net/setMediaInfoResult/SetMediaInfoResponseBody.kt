/*
 * Holds the single user_id field of the media-info response body.
 */
package com.lanretix.android.datatransfer.model.entity.net.setMediaInfoResult

data class SetMediaInfoResponseBody(
    var user_id: Int
)
