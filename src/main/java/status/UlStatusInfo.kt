/*
 * Upload states, each paired with the integer code the server receives.
 */
package status

/**
 * The upload (deposit) status of the user's session, as the server's upload_status 0, 1, 2
 * (setUlStatusInfo sends [code]).
 */
enum class UlStatusInfo(val code: Int) {
    NOT_STARTED(0),
    IN_PROGRESS(1),
    COMPLETED(2)
}
