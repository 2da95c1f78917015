/*
 * Row model for the invalid-data lists. The constructor takes the screens' argument names, and the
 * body fields the adapter reads are worked out from them once, at construction. For example,
 * messageVisible null with isChecked true gives isDeposit true, and headerTitle wins over
 * directoryName for address. As a data class, equality, hashCode and copy use only the constructor
 * properties. Because copy builds a new instance, the derived fields are worked out again from the
 * copied values.
 */
package invalid

import thumbnail.ThumbnailItem

/**
 * One row of the invalid-data lists (InvalidInfoAdapter): [viewType] 0 header, 1 description, 2
 * thumbnail, 3 error message, 4/5 outer/inner spacers. The deposit and restore screens build it
 * under their own argument names; the fields InvalidInfoAdapter reads are worked out from them.
 */
data class InvalidInfo(
    @JvmField val viewType: Int = 0,
    val isChecked: Boolean? = null,
    val messageVisible: Boolean? = null,
    val directoryName: String? = null,
    val headerTitle: String? = null,
    val fileName: String? = null,
    val thumbnailItem: ThumbnailItem? = null,
    val spanType: Int = SPAN_TYPE_NORMAL,
    val gridPosition: Any? = null
) {
    /** Header row: true shows the deposit header, false or null the restore one. */
    @JvmField
    val isDeposit: Boolean? = messageVisible ?: isChecked

    /** Description row text; null shows the fixed deposit address message. */
    @JvmField
    val address: String? = headerTitle ?: directoryName

    /** Error-message row text: the file name. */
    @JvmField
    val errorMessage: String? = fileName

    /** Thumbnail row content. */
    @JvmField
    val thumbnail: ThumbnailItem? = thumbnailItem

    companion object {
        /** Grid column of a thumbnail row: first, middle, last. */
        const val SPAN_TYPE_LEFT = 0
        const val SPAN_TYPE_NORMAL = 1
        const val SPAN_TYPE_RIGHT = 2
    }
}
