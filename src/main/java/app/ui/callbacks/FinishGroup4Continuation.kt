package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Marks group 4 finished, passing its front value to the view model.
 */
suspend fun RestoringFragment.finishGroup4() {
    viewModel.finishRestoringProgress(RestoreGroup.GROUP4, group4Front)
}

/** The launch block RestoringFragment starts when a group-4 file has finished (its continuation's name). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FinishGroup4Continuation(fragment: RestoringFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.finishGroup4() }
