/*
 * Forwards a restore state code unchanged to TransferLookups.getStateName to get its log name.
 */
package state

import app.transfer.TransferLookups

/** The log name of a restore state code (MainViewModel.restoreState, see restore.RestoreState). */
object RestoreStates {
    @JvmStatic
    fun nameOf(state: Int): String = TransferLookups.getStateName(state)
}
