/*
 * The declaration order is read through ordinal, so inserting or reordering constants changes
 * which message MainViewModel picks.
 */
package state

/**
 * The mode of the top screen's deposit (mainStatus) and restore (depositStatus) panels that
 * MainViewModel.updateUserSessionInfo works out. The order matters: MainViewModel picks the
 * restore message by ordinal (1 = no deposit data, 4 = operate on the new phone, 5 = restore on
 * the new phone). INVALID means "leave the panel as it is".
 */
enum class ScreenMode {
    ACTIVE,
    INACTIVE,
    POSSIBLE,
    TUTORIAL,
    /**
     * Counting from ACTIVE as 0, INACTIVE is 1, NEGATIVE_ANNOUNCE is 4 and POSITIVE_ANNOUNCE is 5,
     * the ordinals the restore messages are chosen by.
     */
    NEGATIVE_ANNOUNCE,
    POSITIVE_ANNOUNCE,
    INVALID
}
