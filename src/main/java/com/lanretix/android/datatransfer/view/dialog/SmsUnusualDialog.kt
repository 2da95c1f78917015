/*
 * Shows an SMS unusual-state dialog bound to MainViewModel with one close button. Like
 * SmsErrorDialog, it calls onSmsDialogPaused on each pause, but it offers no contact navigation.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import app.databinding.ErrorDialogBinding2 as DialogSmsUnusualBinding
import app.transfer.dialog.ViewModelDialogFragment
import ui.onClick
import app.viewmodel.MainViewModel

class SmsUnusualDialog : ViewModelDialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var mainViewModel: MainViewModel

    override fun onPause() {
        super.onPause()

        // Depends on configureDialog having set the lateinit mainViewModel before any pause.
        mainViewModel.onSmsDialogPaused()
    }

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DialogSmsUnusualBinding.inflate(
            LayoutInflater.from(activity)
        )
        binding.smsErrorCloseButton.onClick {
            dismiss()
        }

        mainViewModel = viewModel as MainViewModel
        binding.viewModel = mainViewModel
        binding.lifecycleOwner = activity

        dialog.setContentView(binding.root)
        return dialog
    }

    override fun setupViews() {
        // Only dismisses; the view model is not changed here.
        dismiss()
    }
}
