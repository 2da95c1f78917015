/*
 * Suspending task that passes a box index to the view model to update upper-left deposit progress,
 * together with upperLeftFront.
 */
package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.DepositingFragment
import app.backup.DepositBox

class DepositingStartBox1Job(
    private val boxIndex: Int,
    private val fragment: DepositingFragment
) {
    suspend fun start() {
        // Any negative index skips the update.
        if (boxIndex > -1) {
            fragment.viewModel.updateDepositProgress(
                DepositBox.UPPER_LEFT,
                boxIndex,
                fragment.upperLeftFront
            )
        }
    }
}
