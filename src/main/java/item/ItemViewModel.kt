/*
 * Mutable list-entry model. name and size are Kotlin properties with defaults, and the row values
 * are plain JVM fields. As an ordinary class, two instances are equal only when they are the same
 * object.
 */
package item

/**
 * One entry of a list the transfer screens show (a file or account to pick). Only what callers use
 * so far: RestoreUseCase sorts by [size] (largest first), then [name].
 */
class ItemViewModel(
    var name: String = "",
    var size: Long = 0L
) {
    /** Row texts and the checked state the radio-button row (RadioItemBinding) reads as fields. */
    @JvmField
    var title: String? = null

    @JvmField
    var subtitle: String? = null

    @JvmField
    var selected: Boolean = false
}
