/*
 * A mutable restore result: a state code with message and code, plus counts and sizes filled in
 * afterwards.
 */
package app.deposit

/**
 * Result of ExtractRestoreUseCase.extractRestoreData. state: 1 success, 2 not enough space
 * (elapsedTime holds the missing bytes), 3 server busy, 4 error (subInfo message, itemId code).
 */
data class RestoreResult(
    var state: Int = 0,
    var subInfo: String = "",
    var itemId: String = ""
) {
    var count: Int = 0
    var size: Long = 0
    var elapsedTime: Long = 0
    var fileCount: Int = 0
    var fileSize: Long = 0

    /**
     * The default state 0 is not a success.
     */
    val isSuccess: Boolean
        get() = state == 1
}
