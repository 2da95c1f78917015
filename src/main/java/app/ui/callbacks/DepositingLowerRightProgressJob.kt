/*
 * Suspending task that has the fragment's view model finish the lower-right deposit box, using the
 * fragment's lowerRightFront view.
 */
package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.DepositingFragment
import app.backup.DepositBox

class DepositingLowerRightProgressJob(
    private val fragment: DepositingFragment
) {
    suspend fun start() {
        fragment.viewModel.finishDepositingProgress(
            DepositBox.LOWER_RIGHT, fragment.lowerRightFront
        )
    }
}
