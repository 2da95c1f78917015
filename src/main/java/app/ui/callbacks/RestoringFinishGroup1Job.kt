package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class RestoringFinishGroup1Job(private val fragment: RestoringFragment) {
    suspend fun start() {
        // Marks group 1 finished with its front view; no index check applies.
        fragment.viewModel.finishRestoringProgress(
            RestoreGroup.GROUP1, fragment.group1Front
        )
    }
}

/** The launch block RestoringFragment starts when a group-1 file has finished (its continuation's name). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun RestoringFinishGroup1Job(fragment: RestoringFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { RestoringFinishGroup1Job(fragment).start() }
