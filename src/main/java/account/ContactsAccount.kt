package account

/**
 * A contacts account that restored address-book entries can be written into: one on the device,
 * or the one the backup came from ([isMissing] when the device lacks it). [iconType] picks the
 * row's icon in the account list.
 */
data class ContactsAccount(
    val accountType: String,
    val accountName: String,
    val isMissing: Boolean = false,
    val iconType: Int = 0
)
