package thumbnail

import media.MediaType

/**
 * One picture or video tile of the invalid-data lists. RestoreInvalidDataErrorFragment builds it by
 * name; DepositInvalidDataErrorFragment builds it (as [ThumbnailData]) by position: uri, file name,
 * taken date, MIME type, duration, media type. InvalidInfoAdapter reads the fields [uri], [type]
 * and [name].
 */
data class ThumbnailItem(
    val thumbnailUrl: String? = null,
    val itemName: String? = null,
    val createDate: String? = null,
    val extension: String? = null,
    val duration: Any? = null,
    val mediaType: MediaType? = null,
    val filePath: String? = null
) {
    /** The image to load (content URI or server URL). */
    @JvmField
    val uri: String? = thumbnailUrl

    /** Picks the small picture/video mark over the tile. */
    @JvmField
    val type: MediaType? = mediaType

    /** The file name shown under the tile. */
    @JvmField
    val name: String? = itemName

    // The invalid-data click listeners open the tile's file with MainActivity.openFile(File(path),
    // password, fileType), or show title and message in the file-info dialog when that fails.
    /** The local file path (empty when the tile has none). */
    val path: String get() = filePath ?: ""

    /** The MIME type openFile hands to the viewer. */
    val password: String get() = extension ?: ""

    /** The content URI openFile uses on Android 10. */
    val fileType: String get() = thumbnailUrl ?: ""

    /** The file name (the file-info dialog's first argument). */
    val title: String get() = itemName ?: ""

    /** The taken date (the file-info dialog's second argument; empty shows the name only). */
    val message: String get() = createDate ?: ""
}

/** The name DepositInvalidDataErrorFragment uses for [ThumbnailItem]. */
typealias ThumbnailData = ThumbnailItem
