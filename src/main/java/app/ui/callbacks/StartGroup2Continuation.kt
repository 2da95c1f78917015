package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Negative counts are ignored, so group 2 progress is left unchanged.
 */
suspend fun RestoringFragment.startGroup2(count: Int) {
    if (count > -1) viewModel.updateRestoreProgress(RestoreGroup.GROUP2, count, group2Front)
}

/** The launch block RestoringFragment starts when a group-2 file starts: its ring runs over [count] estimated seconds. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun StartGroup2Continuation(count: Int, fragment: RestoringFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.startGroup2(count) }
