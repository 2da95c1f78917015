package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup

/**
 * Negative counts are ignored, so group 2 progress is left unchanged.
 */
suspend fun RestoringFragment.startGroup2(count: Int) {
    if (count > -1) viewModel.updateRestoreProgress(RestoreGroup.GROUP2, count, group2Front)
}
