package com.lanretix.android.datatransfer.model.entity.net.searchMedia

/**
 * Field names match the wire keys; session_id is the only Long.
 */
data class SearchInfo(
    var user_id: Int,         //!< user ID
    var session_id: Long,     //!< session Id
    var file_type: Int,     //!< file type
    var media_search_list_count: Int //!< Number of media search list
)
