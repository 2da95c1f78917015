/*
 * Gives names to the Int codes of the restore flow. Some names share a code: RESTORING and
 * EXTRACTING are both 2, and TRANSFER is the INIT code 1. Checks must therefore compare numbers
 * and cannot treat the names as distinct states.
 */
package restore

/**
 * Where the restore flow stands on the screens (MainViewModel.restoreState), as the Int codes the
 * screens assign and compare (RestoringFragment's literals, the dialogs' restoreStep/mode). The
 * codes are 1-based and follow app.transfer.TransferLookups.getStateName: 1 INIT, 2 EXTRACTING,
 * 3 ERROR_EXTRACTING, 4 RESTORE_INIT, 5 RESTORING, 6 RESTORING_ADDRESS, 7 RESTORE_SUSPENDED,
 * 8 WIFI_SUSPENDED, 9 MOBILE_SUSPENDED, 10 BATTERY_SUSPENDED, 11 ERROR_STOPPED,
 * 12 INVALID_DATA_ERROR, 13 COMPLETED. The names below are the ones the screens use.
 * MainActivity resumes the matching screen from it; TRANSFER means the top screen, with no
 * restore under way.
 */
object RestoreState {
    /**
     * TRANSFER reuses INIT's code 1, so the top screen is the state in which no extraction has
     * begun.
     */
    const val TRANSFER = 1
    const val EXTRACTING = 2
    const val EXTRACT_ERROR = 3
    /**
     * MainActivity's name: a restore (re)started from its extraction (after the permission check,
     * or resumed from the top screen after an error or an interruption), so the extracting screen.
     */
    const val RESTORING = EXTRACTING
    /** Set by the extracting screen before the restoring screen opens; that screen then starts the status check. */
    const val RESTORE_INIT = 4
    /**
     * Codes 5, 6 and 10 have no name here, so a state holding one of them matches none of these
     * constants.
     */
    const val INTERRUPTED = 7
    const val DISCONNECTED = 8
    /**
     * Read against the state-name list, READY_RECONNECT (9) is MOBILE_SUSPENDED and DISCONNECTED
     * (8) is WIFI_SUSPENDED.
     */
    const val READY_RECONNECT = 9
    const val UNRECOVERABLE_ERROR = 11
    const val FAILURE = 12
    const val COMPLETED = 13
}
