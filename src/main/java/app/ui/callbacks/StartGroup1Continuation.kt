package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Negative counts are ignored, so group 1 progress is left unchanged.
 */
suspend fun RestoringFragment.startGroup1(count: Int) {
    if (count > -1) viewModel.updateRestoreProgress(RestoreGroup.GROUP1, count, group1Front)
}

/** The launch block RestoringFragment starts when a group-1 file starts: its ring runs over [count] estimated seconds. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun StartGroup1Continuation(count: Int, fragment: RestoringFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.startGroup1(count) }
