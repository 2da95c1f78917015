package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup

/**
 * Negative counts are ignored, so group 1 progress is left unchanged.
 */
suspend fun RestoringFragment.startGroup1(count: Int) {
    if (count > -1) viewModel.updateRestoreProgress(RestoreGroup.GROUP1, count, group1Front)
}
