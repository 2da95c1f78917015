package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup

class RestoringFinishGroup1Job(private val fragment: RestoringFragment) {
    suspend fun start() {
        // Marks group 1 finished with its front view; no index check applies.
        fragment.viewModel.finishRestoringProgress(
            RestoreGroup.GROUP1, fragment.group1Front
        )
    }
}
