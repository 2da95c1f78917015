package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.DepositingFragment
import app.backup.DepositBox

/**
 * Coroutine body that finishes the upper-left progress box.
 */
class DepositingUpperLeftProgressJob(
    private val fragment: DepositingFragment
) {
    suspend fun start() {
        // Marks the upper-left box finished, passing its front view.
        fragment.viewModel.finishDepositingProgress(
            DepositBox.UPPER_LEFT, fragment.upperLeftFront
        )
    }
}
