package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup

/**
 * Marks group 2 finished, passing its front value to the view model.
 */
suspend fun RestoringFragment.finishGroup2() {
    viewModel.finishRestoringProgress(RestoreGroup.GROUP2, group2Front)
}
