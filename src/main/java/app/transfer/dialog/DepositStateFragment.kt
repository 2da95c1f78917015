package app.transfer.dialog

import androidx.navigation.fragment.findNavController
import deposit.DepositState
import logging.Logger
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class DepositStateFragment : DepositTerminatingFragment()
{

    private val depositViewModel: MainViewModel by sharedViewModel()

    /**
     * On every pause the shared deposit state is logged, and state 3 sends the user to the
     * transfer confirmation screen.
     */
    override fun onPause()
    {
        super.onPause()

        Logger.log(
            "depositState: " +
                    DepositState.nameOf(depositViewModel.depositState)
        )

        // The navigation action is global, so it works from any destination hosting this dialog.
        if (depositViewModel.depositState == 3)
        {
            findNavController().navigate(R.id.action_global_transfer_confirmation_fragment)
        }
    }
}
