/*
 * Entered after a deposit is suspended. onCreate sends DepositService a TERMINATE_SERVICE start
 * command, and onCreateView fills the view model's result data and binds it. The back button
 * resets the deposit state before leaving. onCreate runs once per fragment instance, so the
 * command is not resent when only the view is recreated.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.DepositSuspendBase
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.DepositService
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.bindClick

/**
 * The destination transfer_suspend_fragment, the deposit twin of RestoreSuspendFragment. Shows the result after a deposit is
 * suspended, stops the deposit service and offers a way back to the transfer screen.
 */
class DepositSuspendFragment : Fragment() {

    private val viewModel: MainViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.recordStartTime()
        // startService delivers the action to the service's onStartCommand, starting the service
        // first if it is not running.
        requireActivity().startService(Intent(requireContext(), DepositService::class.java).apply {
            action = "TERMINATE_SERVICE"
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Result data is filled in before inflation so the bound layout reads it on first draw.
        viewModel.prepareResult()
        val binding: DepositSuspendBase =
            DataBindingUtil.inflate(inflater, R.layout.fragment_deposit_suspend, container, false)
        binding.backButton.bindClick {
            // Reset before navigating, so the transfer screen starts from a cleared deposit state.
            viewModel.resetDepositState()
            // A global action, valid from any destination.
            findNavController().navigate(R.id.action_global_transfer_fragment)
        }
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setLoginState(getString(R.string.fragment_label_transfer_result), false, false, false)
        viewModel.setDepositVisible(true)
    }
}
