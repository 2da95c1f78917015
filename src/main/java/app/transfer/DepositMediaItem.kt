/*
 * Pairs a media file with its deposit action, turning the 1-based state code into a DepositState.
 */
package app.transfer

import media.MediaType
import media.info.MediaInfo

/**
 * One entry of a deposit list (MediaRepository2.createDepositList): a picture or video and what the
 * deposit does with it. The state code is 1 (upload the local file), 2 (delete the server file) or
 * 3 (update the server file's attributes).
 */
class DepositMediaItem(
    stateCode: Int,
    @JvmField val mediaType: MediaType,
    @JvmField val mediaInfo: MediaInfo
) {
    /**
     * Code 2 gives entries[1], which is DELETE_SERVER_FILE. A code outside 1 to 3 throws at
     * construction.
     */
    @JvmField
    val state: DepositState = DepositState.entries[stateCode - 1]

    val info: MediaInfo
        get() = mediaInfo
}
