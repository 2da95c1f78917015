package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup

/**
 * Marks group 3 finished, passing its front value to the view model.
 */
suspend fun RestoringFragment.finishGroup3() {
    viewModel.finishRestoringProgress(RestoreGroup.GROUP3, group3Front)
}
