/*
 * Suspending task that has the fragment's view model finish the upper-right deposit box, handing
 * over upperRightFront.
 */
package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.DepositingFragment
import app.backup.DepositBox

class DepositingUpperRightProgressJob(
    private val fragment: DepositingFragment
) {
    suspend fun start() {
        fragment.viewModel.finishDepositingProgress(
            DepositBox.UPPER_RIGHT, fragment.upperRightFront
        )
    }
}
