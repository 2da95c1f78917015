/*
 * Shows an SMS error dialog bound to MainViewModel. It has an inquiry button that navigates to the
 * contact screen and a close button that dismisses it. Each onPause reports to the view model
 * through onSmsDialogPaused, including the pause caused by dismissing. setupViews only dismisses.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import app.databinding.SmsErrorDialogBinding as DialogSmsErrorBinding
import app.transfer.dialog.ViewModelDialogFragment
import ui.onClick
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R

class SmsErrorDialog : ViewModelDialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var mainViewModel: MainViewModel

    override fun onPause() {
        super.onPause()

        // Reads the lateinit mainViewModel, so configureDialog must have run before the first
        // pause.
        mainViewModel.onSmsDialogPaused()
    }

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DialogSmsErrorBinding.inflate(
            LayoutInflater.from(activity)
        )
        binding.smsErrorInquiryButton.onClick {
            // This action belongs to this dialog's destination, so it resolves only while this
            // dialog is the current destination.
            findNavController().navigate(R.id.action_sms_error_dialog_to_contact)
        }
        binding.smsErrorCloseButton.onClick {
            dismiss()
        }

        mainViewModel = viewModel as MainViewModel
        // The layout's variable is named model, not viewModel as in the other dialogs.
        binding.model = mainViewModel
        binding.lifecycleOwner = activity

        dialog.setContentView(binding.root)
        return dialog
    }

    override fun setupViews() {
        dismiss()
    }
}
