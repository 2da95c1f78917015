/*
 * Logout confirmation dialog backed by a SettingsViewModel. The logout button launches
 * LogoutTokenDeleteCoroutine, giving it this dialog, in the dialog's lifecycle scope. Cancel and
 * back only dismiss the dialog.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.SecondaryViewModelDialogFragment
import com.lanretix.android.datatransfer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.databinding.BaseTwoButtonBinding as DialogLogoutBinding
import ui.bind
import app.viewmodel.SettingsViewModel

/**
 * ログアウトのダイアログです。
 *
 *
 */
class LogoutDialog : SecondaryViewModelDialogFragment() {

    /**
     * Public and lateinit; it is assigned only in setLayout, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logoutViewModel: SettingsViewModel

    override fun setLayout(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<DialogLogoutBinding>(
            LayoutInflater.from(activity), R.layout.dialog_logout,
            null, false, null
        ).apply {
            logoutButton.bind {
                // The work belongs to this dialog's lifecycleScope, so it is cancelled if the
                // dialog is destroyed before it ends.
                this@LogoutDialog.lifecycleScope.launch(
                    block = LogoutTokenDeleteCoroutine(this@LogoutDialog, null) as suspend CoroutineScope.() -> Unit
                )
            }
            cancelButton.bind {
                //閉じる
                dismiss()
            }

            // Throws ClassCastException if the view model passed in is not a SettingsViewModel.
            logoutViewModel  = viewModel as SettingsViewModel
            this.viewModel = logoutViewModel
            lifecycleOwner = requireActivity()
        }

        dialog.setContentView(binding.root)
        return dialog

    }

    override fun onBackPressed() {
        dismiss()
    }

}
