/*
 * Shows a one-button session-error dialog bound to the MainViewModel it receives. Its button and
 * setupViews both call openTransferScreen, which sets transferState to 1 and navigates to the
 * transfer screen. configureDialog must run before openTransferScreen, because that method reads
 * the lateinit mainViewModel.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import app.databinding.BaseOneButtonBinding as DialogRestoreSessionErrorBinding
import app.transfer.dialog.RestoreTerminatingFragment
import ui.onClick
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R

class RestoreSessionErrorDialog : RestoreTerminatingFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var mainViewModel: MainViewModel

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DialogRestoreSessionErrorBinding.inflate(
            LayoutInflater.from(activity)
        )
        binding.restoreSessionErrorButton.onClick {
            openTransferScreen()
        }
        // The cast throws ClassCastException if the host passes any other ViewModel type.
        mainViewModel = viewModel as MainViewModel
        binding.viewModel = mainViewModel
        binding.lifecycleOwner = activity
        dialog.setContentView(binding.root)
        return dialog
    }

    fun openTransferScreen() {
        mainViewModel.transferState = 1
        // A global action resolves from whatever destination is current, so this works wherever
        // the dialog sits in the graph.
        findNavController().navigate(R.id.action_global_transfer_fragment)
    }

    override fun setupViews() {
        openTransferScreen()
    }
}
