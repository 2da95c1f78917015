package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body that updates the restore progress of group 3.
 */
class RestoreGroup3Job(
    private val groupIndex: Int,
    private val fragment: RestoringFragment
) {
    suspend fun start() {
        // A negative index means no group position is known, so the view model is not called at
        // all.
        if (groupIndex > -1) {
            fragment.viewModel.updateRestoreProgress(
                RestoreGroup.GROUP3,
                groupIndex,
                fragment.group3Front
            )
        }
    }
}

/** The launch block RestoringFragment starts when a group-3 file starts (its continuation's name). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun StartGroup3Continuation(count: Int, fragment: RestoringFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { RestoreGroup3Job(count, fragment).start() }
