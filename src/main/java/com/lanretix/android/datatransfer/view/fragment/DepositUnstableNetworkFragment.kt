/*
 * Offers two ways out of a network error during a deposit: opening the suspend dialog, or clearing
 * the error in the shared view model and returning to the depositing screen. Both buttons act only
 * while this fragment is still the current destination, so repeated taps during a transition are
 * ignored.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.RestoreConfirmationBinding
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import deposit.DepositState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.bindClick

/**
 * The destination unstable_network_error_fragment (fragment_deposit_unstable_network_error), the
 * deposit twin of RestoreUnstableNetworkFragment. The user can suspend the deposit or retry it.
 */
class DepositUnstableNetworkFragment : Fragment() {

    private val viewModel: MainViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout's binding (DepositUnstableNetworkBinding) extends RestoreConfirmationBinding:
        // its first button is retry, its second suspend.
        val binding: RestoreConfirmationBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_deposit_unstable_network_error, container, false
        )
        binding.secondButton.bindClick {
            // Without this check, a second tap would navigate again from whatever destination the
            // first tap reached.
            if (findNavController().currentDestination?.id == R.id.unstable_network_error_fragment) {
                findNavController().navigate(R.id.transfer_suspend_dialog)
            }
        }
        binding.firstButton.bindClick {
            if (findNavController().currentDestination?.id == R.id.unstable_network_error_fragment) {
                // As DepositDisconnectedFragment's continue button: the error is cleared and the
                // session timer restarted before going back to the depositing screen.
                viewModel.tryAgain = false
                viewModel.depositState = DepositState.SERVICE_LOST
                // Cleared before navigating, so the error is gone by the time the depositing
                // screen is shown.
                viewModel.clearDepositNetworkError()
                viewModel.restartCountSessionTime()
                // Navigates by destination id rather than by an action.
                findNavController().navigate(R.id.transferring_fragment)
            }
        }
        binding.setViewModel(viewModel)
        // Bound LiveData follows the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, including a return from the back stack.
        viewModel.setDepositVisible(false)
    }
}
