/*
 * Shows a login-error dialog bound to a SettingsViewModel. Its back button and setupViews both
 * reset errorMessage and then dismiss. It extends SecondaryViewModelDialogFragment and, unlike the
 * MainViewModel dialogs, uses requireActivity() as the lifecycle owner.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import app.databinding.LoginErrorBindingBase2 as DialogSettingsLoginErrorBinding
import app.transfer.dialog.SecondaryViewModelDialogFragment
import ui.onClick
import app.viewmodel.SettingsViewModel

class SettingsLoginErrorDialog : SecondaryViewModelDialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var settingsViewModel: SettingsViewModel

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DialogSettingsLoginErrorBinding.inflate(
            LayoutInflater.from(activity)
        )
        binding.loginErrorBackButton.onClick {
            clearLoginError()
        }
        settingsViewModel = viewModel as SettingsViewModel
        binding.viewModel = settingsViewModel
        // requireActivity throws IllegalStateException when the fragment is detached, where
        // activity would give null.
        binding.lifecycleOwner = requireActivity()
        dialog.setContentView(binding.root)
        return dialog
    }

    fun clearLoginError() {
        // Reads the lateinit settingsViewModel, so configureDialog must have run before this
        // method.
        settingsViewModel.errorMessage.setValue("")

        dismiss()
    }

    override fun setupViews() {
        clearLoginError()
    }
}
