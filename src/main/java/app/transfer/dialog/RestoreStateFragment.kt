package app.transfer.dialog

import androidx.navigation.fragment.findNavController
import logging.Logger
import restore.RestoreState
import state.RestoreStates
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class RestoreStateFragment : RestoreTerminatingFragment()
{

    private val restoreViewModel: MainViewModel by sharedViewModel()

    /**
     * On every pause the shared restore state is logged, and state 3 sends the user to the
     * restore confirmation screen.
     */
    final override fun onPause()
    {
        super.onPause()

        Logger.log(
            "restoreState: " +
                    RestoreStates.nameOf(restoreViewModel.restoreState)
        )

        // The navigation action is global, so it works from any destination hosting this dialog.
        if (restoreViewModel.restoreState == RestoreState.EXTRACT_ERROR)
        {
            findNavController().navigate(R.id.action_global_restore_confirmation_fragment)
        }
    }
}
