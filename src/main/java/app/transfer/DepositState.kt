/*
 * Deposit actions, whose declaration order decodes the state codes 1 to 3.
 */
package app.transfer

/**
 * What a deposit does with one DepositMediaItem, in the order of its state codes 1, 2 and 3.
 */
enum class DepositState {
    UPLOAD_LOCAL_FILE,
    DELETE_SERVER_FILE,
    UPDATE_ATTRIBUTES
}
