/*
 * Int codes for where the deposit flow stands, plus a lookup that turns a code into a readable
 * name for the logs. Codes run from 1 to 12, and each indexes the names array at one below its
 * value. Only some codes have constants here, while the array names all twelve.
 */
package deposit

/**
 * Where the deposit flow stands on the screens (MainViewModel.depositState), as the Int codes the
 * screens assign and compare (DepositingFragment's STATE_* constants 1..12, DepositConfirmationFragment's
 * 1 and 2, DepositExtractingFragment's 2, 3 and 4). MainActivity resumes the matching screen from it;
 * TRANSFER means the top screen, with no deposit under way.
 */
object DepositState {
    /** 1: the top screen or the confirmation screen; no deposit under way. */
    const val TRANSFER = 1
    /** 2: the deposit was confirmed; extraction starts (or restarts). */
    const val STARTING = 2
    /** 6: the depositing screen's service went away; the depositing screen starts the deposit again (after a pause). */
    const val SERVICE_LOST = 6
    /** 7: the Wi-Fi dropped while depositing (the disconnected screen). */
    const val DISCONNECTED = 7
    /** 8: the deposit stopped on a mobile network (the unstable-network screen). */
    const val READY_RECONNECT = 8
    /** 10: the deposit stopped on an error (busy server, session, status or upload error). */
    const val UNRECOVERABLE_ERROR = 10
    /** 11: the deposit ended with files the server refused (the invalid-data screen). */
    const val FAILURE = 11
    /** 12: the deposit finished (the deposit data screen). */
    const val COMPLETED = 12

    /**
     * Entry i names code i + 1, so inserting or removing a name shifts every later lookup. For
     * example, nameOf(6) reads index 5 and gives "DEPOSIT_SERVICE_LOST". Codes outside 1..12, such
     * as 0 or 13, fall back to their digits through getOrNull.
     */
    private val names = arrayOf(
        "TRANSFER", "STARTING", "EXTRACT_ERROR", "DEPOSIT_RESTORE", "DEPOSIT_PROGRESS",
        "DEPOSIT_SERVICE_LOST", "DISCONNECTED", "READY_RECONNECT", "BATT_SUSPENDED",
        "UNRECOVERABLE_ERROR", "FAILURE", "COMPLETED"
    )

    /** The name of a state code for the logs, e.g. 2 -> "STARTING". */
    fun nameOf(state: Int): String = names.getOrNull(state - 1) ?: state.toString()
}

/** The same name helper under the name DepositingFragment calls. */
typealias DepositStates = DepositState

/** The name of a deposit state code for the logs (DepositExtractingFragment). */
fun depositStateName(state: Int): String = DepositState.nameOf(state)
