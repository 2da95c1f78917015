package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup

/**
 * Coroutine body that updates the restore progress of group 4.
 */
class RestoreGroup4Job(
    private val groupIndex: Int,
    private val fragment: RestoringFragment
) {
    suspend fun start() {
        // A negative index means no group position is known, so the view model is not called at
        // all.
        if (groupIndex > -1) {
            fragment.viewModel.updateRestoreProgress(
                RestoreGroup.GROUP4,
                groupIndex,
                fragment.group4Front
            )
        }
    }
}
