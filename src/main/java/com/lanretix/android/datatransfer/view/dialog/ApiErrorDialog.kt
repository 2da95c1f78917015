/*
 * Shows the API error dialog bound to the shared MainViewModel and returns the user to the
 * transfer screen when it closes. configureDialog inflates the layout, wires the close button and
 * stores the view model. The close button and setupViews both call navigateToTransferAndDismiss,
 * which resets the main flow, navigates with the global transfer action and then dismisses.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.lanretix.android.datatransfer.R
import app.databinding.ButtonTextBinding
import app.transfer.dialog.ViewModelDialogFragment
import ui.onClicks
import androidx.navigation.fragment.NavHostFragment
import app.viewmodel.MainViewModel

/**
 * APIエラー時のダイアログ
 */
class ApiErrorDialog : ViewModelDialogFragment() {
    /**
     * Set only in configureDialog, so navigateToTransferAndDismiss needs configureDialog to run
     * first or the lateinit read throws.
     */
    @Suppress("StaticFieldLeak")
    private lateinit var mainViewModel: MainViewModel

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<ButtonTextBinding>(
                LayoutInflater.from(activity), R.layout.dialog_api_error, null, false, null)
        binding.apiErrorCloseButton.onClicks {
            navigateToTransferAndDismiss()
        }

        mainViewModel = viewModel as MainViewModel
        binding.viewModel = mainViewModel
        binding.lifecycleOwner = activity
        dialog.setContentView(binding.root)
        return dialog
    }

    private fun navigateToTransferAndDismiss() {
        mainViewModel.resetMainFlow()
        NavHostFragment.findNavController(this).navigate(R.id.action_global_transfer_fragment)
        dismiss()
    }

    override fun setupViews() {
        navigateToTransferAndDismiss()
    }
}
