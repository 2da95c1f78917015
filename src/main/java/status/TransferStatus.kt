/*
 * Download states, each paired with the integer the server receives; send code rather than the
 * name.
 */
package status

/**
 * The download (restore) status of the user's session, as the server's download_status 0, 1, 2
 * (setDlStatusInfo sends [code]).
 */
enum class TransferStatus(val code: Int) {
    NOT_STARTED(0),
    IN_PROGRESS(1),
    COMPLETED(2)
}
