package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Marks group 2 finished, passing its front value to the view model.
 */
suspend fun RestoringFragment.finishGroup2() {
    viewModel.finishRestoringProgress(RestoreGroup.GROUP2, group2Front)
}

/** The launch block RestoringFragment starts when a group-2 file has finished (its continuation's name). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FinishGroup2Continuation(fragment: RestoringFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.finishGroup2() }
