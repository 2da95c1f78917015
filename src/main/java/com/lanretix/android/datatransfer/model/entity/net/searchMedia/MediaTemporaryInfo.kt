package com.lanretix.android.datatransfer.model.entity.net.searchMedia

/**
 * Field names match the wire keys exactly. Only media_name and hash1 are non-null, so a record
 * without them cannot be built; hash2 may be null.
 */
data class MediaTemporaryInfo(
    val media_id: Long?,              //!< media ID
    val media_name: String,           //!< media name
    val media_size: Long?,            //!< file size
    val hash1: String,              //!< first file hash
    val hash2: String?,             //!< second file hash
    val lowest_directory_name: String?, //!< lowest directory name
    val directory_path: String?,       //!< directory path
    val taken_dtime: String?,         //!< taken date time
    val saved_dtime: String?,         //!< saved date time
    val sub1: String?,
    val sub2: String?,
    val sub3: String?
)
