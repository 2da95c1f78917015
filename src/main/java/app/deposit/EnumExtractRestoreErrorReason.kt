/*
 * Turns a restore result's numeric state into the enum that picks the extraction dialog, and
 * exposes the result's fields under the names the fragment reads.
 */
package app.deposit

/**
 * What a restore extraction ended with, as RestoreExtractingFragment tells its dialogs apart. It
 * follows [RestoreResult.state]: 1 success, 2 not enough space on this device (the shortfall in
 * elapsedTime), 3 the server too busy, 4 an API or network error (message in subInfo, code in
 * itemId).
 */
enum class EnumExtractRestoreErrorReason {
    EXTRACT_RESULT_ERROR_NONE,
    EXTRACT_RESULT_ERROR_OVER_CAPACITY,
    EXTRACT_RESULT_ERROR_NOT_ENOUGH_DATA,
    EXTRACT_RESULT_ERROR_LICENSE_EXCEPTION
}

/** The reason for [RestoreResult.state]; any state other than 1 to 3 is an error with a message. */
val RestoreResult.errorReason: EnumExtractRestoreErrorReason
    get() = when (state) {
        // Only states 1 to 3 have their own entry. The default 0, state 4 and any other value all
        // fall to the last entry.
        1 -> EnumExtractRestoreErrorReason.EXTRACT_RESULT_ERROR_NONE
        2 -> EnumExtractRestoreErrorReason.EXTRACT_RESULT_ERROR_OVER_CAPACITY
        3 -> EnumExtractRestoreErrorReason.EXTRACT_RESULT_ERROR_NOT_ENOUGH_DATA
        else -> EnumExtractRestoreErrorReason.EXTRACT_RESULT_ERROR_LICENSE_EXCEPTION
    }

/** Bytes more the device needs (state 2). */
val RestoreResult.requiredSize: Long get() = elapsedTime

/** The error's message and code (state 4), which the extract-error dialog shows. */
val RestoreResult.restoreCount: String get() = subInfo
val RestoreResult.restoreSize: String get() = itemId
