/*
 * Shows the inquiry error dialog for SettingsViewModel. Closing it, by button or through
 * setupViews, blanks the view model's inquiry error message and detail and then dismisses.
 * configureDialog must run first, since it stores the view model that clearContactInfo reads.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.lanretix.android.datatransfer.R
import app.databinding.TwoButtonDialogBinding
import app.transfer.dialog.SecondaryViewModelDialogFragment
import ui.onClicks
import app.viewmodel.SettingsViewModel

/**
 * お問い合わせ エラーだった場合のダイアログ
 */
class ContactErrorDialog : SecondaryViewModelDialogFragment() {
    /**
     * Lateinit, assigned only in configureDialog.
     */
    @Suppress("StaticFieldLeak")
    private lateinit var settingsViewModel: SettingsViewModel

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<TwoButtonDialogBinding>(
                LayoutInflater.from(activity), R.layout.dialog_contact_error, null, false, null)

        binding.contactErrorCloseButton.onClicks {
            clearContactInfo()
        }

        settingsViewModel = viewModel as SettingsViewModel
        binding.viewModel = settingsViewModel
        binding.lifecycleOwner = activity
        dialog.setContentView(binding.root)
        return dialog
    }

    /**
     * Both fields are set to "" before dismiss, so the error text is already cleared when the
     * dialog closes.
     */
    private fun clearContactInfo() {
        settingsViewModel.run {
            inquiryErrorMessage.value = ""
            inquiryErrorDetail.value = ""
        }
        dismiss()
    }

    override fun setupViews() {
        clearContactInfo()
    }
}
