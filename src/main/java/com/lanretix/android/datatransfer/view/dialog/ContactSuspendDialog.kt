/*
 * Asks whether to end the inquiry. The suspend button clears SettingsViewModel's inquiryTitle and
 * navigates to a screen chosen by the hosting activity. The cancel button and setupViews only
 * dismiss, leaving the title unchanged.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.MainActivity
import com.lanretix.android.datatransfer.view.SettingsActivity
import app.databinding.ButtonPairBinding as ActionBinding
import app.transfer.dialog.SecondaryViewModelDialogFragment
import ui.onClicks
import androidx.navigation.fragment.NavHostFragment
import app.viewmodel.SettingsViewModel

/**
 * お問い合わせ 終了の場合のダイアログ
 */
class ContactSuspendDialog : SecondaryViewModelDialogFragment() {
    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<ActionBinding>(
                LayoutInflater.from(activity), R.layout.dialog_contact_suspend, null, false, null)
        binding.contactSuspendButton.onClicks {
            // クリア
            (viewModel as SettingsViewModel).inquiryTitle = ""

            // SettingsActivity goes back to the settings fragment and MainActivity to the
            // other-data transfer fragment. Under any other activity the title is still cleared,
            // but nothing navigates or dismisses, so the dialog stays open.
            if (activity is SettingsActivity) {
                NavHostFragment.findNavController(this).navigate(
                        R.id.action_contact_suspend_dialog_to_setting_fragment)
            } else if (activity is MainActivity) {
                NavHostFragment.findNavController(this).navigate(
                        R.id.action_contact_suspend_dialog_to_transfer_other_data_fragment)
            }
        }

        // Cancel neither touches inquiryTitle nor navigates.
        binding.contactSuspendCancelButton.onClicks {
            dismiss()
        }

        dialog.setContentView(binding.root)
        return dialog
    }

    override fun setupViews() {
        dismiss()
    }
}
