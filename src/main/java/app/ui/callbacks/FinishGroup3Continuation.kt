package app.ui.callbacks

import com.lanretix.android.datatransfer.view.fragment.RestoringFragment
import app.backup.RestoreGroup
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Marks group 3 finished, passing its front value to the view model.
 */
suspend fun RestoringFragment.finishGroup3() {
    viewModel.finishRestoringProgress(RestoreGroup.GROUP3, group3Front)
}

/** The launch block RestoringFragment starts when a group-3 file has finished (its continuation's name). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FinishGroup3Continuation(fragment: RestoringFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.finishGroup3() }
