/*
 * Holds one server file queued for restore, with its kind decoded from a 1-based code.
 */
package app.transfer

import media.MediaType

/**
 * One entry of a restore list (MediaRepository2.addRestorePicture/addRestoreMovie): a server media
 * file to download. The type code is 1 (not on the device: restore as a new file) or 2 (on the
 * device with other dates: update the existing file). date is the taken time in milliseconds.
 */
class RestoreFile(
    typeCode: Int,
    @JvmField val id: Long,
    @JvmField val size: Long,
    @JvmField val fileName: String,
    @JvmField val mediaType: MediaType,
    @JvmField val date: Long
) {
    /**
     * Code 1 picks entries[0] and 2 picks entries[1]; 0 or a code past the last entry throws
     * IndexOutOfBoundsException at construction.
     */
    @JvmField
    val type: FileType = FileType.entries[typeCode - 1]
}
