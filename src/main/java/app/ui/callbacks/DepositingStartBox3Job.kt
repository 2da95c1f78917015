/*
 * Suspending task that passes a box index to the view model to update lower-left deposit progress,
 * together with lowerLeftFront.
 */
package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.DepositingFragment
import app.backup.DepositBox

class DepositingStartBox3Job(
    private val boxIndex: Int,
    private val fragment: DepositingFragment
) {
    suspend fun start() {
        // Any negative index skips the update.
        if (boxIndex > -1) {
            fragment.viewModel.updateDepositProgress(
                DepositBox.LOWER_LEFT,
                boxIndex,
                fragment.lowerLeftFront
            )
        }
    }
}
