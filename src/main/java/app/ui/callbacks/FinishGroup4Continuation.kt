package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup

/**
 * Marks group 4 finished, passing its front value to the view model.
 */
suspend fun RestoringFragment.finishGroup4() {
    viewModel.finishRestoringProgress(RestoreGroup.GROUP4, group4Front)
}
