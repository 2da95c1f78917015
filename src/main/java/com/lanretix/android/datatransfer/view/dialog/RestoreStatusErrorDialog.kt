/*
 * Shows a status-error dialog built on the ButtonTexts layout and bound to MainViewModel. Pressing
 * its button, or calling setupViews, sets transferState to 1 and takes the global action to the
 * transfer screen. mainViewModel is lateinit and is set only in configureDialog, so
 * openTransferScreen depends on that call having run first.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import app.databinding.ButtonTextsBinding as DialogRestoreStatusErrorBinding
import app.transfer.dialog.RestoreTerminatingFragment
import ui.onClick
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R

class RestoreStatusErrorDialog : RestoreTerminatingFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var mainViewModel: MainViewModel

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DialogRestoreStatusErrorBinding.inflate(
            LayoutInflater.from(activity)
        )
        binding.restoreStatusErrorButton.onClick {
            openTransferScreen()
        }
        // A ViewModel of any other type makes this cast throw ClassCastException.
        mainViewModel = viewModel as MainViewModel
        binding.viewModel = mainViewModel
        binding.lifecycleOwner = activity
        dialog.setContentView(binding.root)
        return dialog
    }

    fun openTransferScreen() {
        // The state is written before navigating, so it is already set when navigate is called.
        mainViewModel.transferState = 1
        findNavController().navigate(R.id.action_global_transfer_fragment)
    }

    override fun setupViews() {
        openTransferScreen()
    }
}
