/*
 * Read-only aliases: each property forwards to an existing member on every access, computes and
 * stores nothing, and is visible only within the module.
 */
package app.viewmodel

import app.transfer.DepositMediaItem
import app.transfer.RestoreFile
import media.info.MediaInfo
import media.info2.ErrorInfo

// The names MainViewModel's clearDepositNetworkError/clearRestoreNetworkError read on the use
// cases' error items and deposit/restore list items.

/** An error recorded without a file: the address book's. */
internal val ErrorInfo.isAddress: Boolean
    get() = isAddressError

internal val ErrorInfo.size: Long
    get() = fileSize

internal val DepositMediaItem.media: MediaInfo
    get() = mediaInfo

internal val MediaInfo.id: Long
    get() = mediaId

internal val RestoreFile.mediaId: Long
    get() = id
