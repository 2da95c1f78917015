/*
 * Offers a retry or a cancel after a login error, backed by the shared MainViewModel. Retry runs
 * in the fragment's lifecycleScope: it clears the error, keeps loadingLogin true around login, and
 * on success navigates to the transfer screen and shows restore. The cancel button and the back
 * key both call relogin, which clears the error, deletes the data and flags a relogin only when
 * the user is no longer logged in. Both paths close the dialog at the end.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import app.device.AnalyticsTracker
import app.databinding.LoginErrorBindingBase
import com.lanretix.android.datatransfer.R
import app.transfer.dialog.ViewModelDialogFragment
import ui.bindClick
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.viewmodel.MainViewModel

class TopLoginErrorReloginDialog : ViewModelDialogFragment() {
    private val serviceLazy = inject<AnalyticsTracker>()

    lateinit var mainViewModel: MainViewModel

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val dialogBinding = DataBindingUtil.inflate<LoginErrorBindingBase>(
            LayoutInflater.from(activity),
            R.layout.dialog_top_login_error_relogin,
            null,
            false
        )

        dialogBinding.loginErrorReloginButton.bindClick {
            // Because this uses the fragment's lifecycleScope, the coroutine is cancelled if the
            // fragment is destroyed mid-login.
            lifecycleScope.launch {
                mainViewModel.clearLolaError()
                mainViewModel.reloginRequired = false
                // Kept true through the login call and the outcome handling, so bound views can
                // show progress for the whole attempt.
                mainViewModel.loadingLogin.value = true
                mainViewModel.login(requireActivity())
                // If the check fails, nothing navigates and restore stays as it was, but the
                // dialog still closes below.
                if (mainViewModel.isLolaLoggedIn()) {
                    findNavController().navigate(R.id.action_global_transfer_fragment)

                    mainViewModel.setLolaReloginRequired(false)
                    mainViewModel.setRestoreVisible(true)
                }
                mainViewModel.loadingLogin.value = false

                // Dismiss once the dialog is at least started again
                whenStarted {
                    dismiss()
                }
            }
        }
        dialogBinding.loginErrorReloginCancelButton.bindClick {
            relogin()
        }

        // This is set after the click handlers are registered, which works because the handlers
        // only read mainViewModel once they are clicked.
        mainViewModel = viewModel as MainViewModel
        dialogBinding.setViewModel(mainViewModel)
        dialogBinding.setLifecycleOwner(requireActivity())

        dialog.setContentView(dialogBinding.root)

        return dialog
    }

    /**
     * Follows the same steps as TopLoginErrorDialog.onDismiss, and also clears reloginRequired and
     * then dismisses this dialog itself.
     */
    fun relogin() {
        mainViewModel.clearLolaError()
        mainViewModel.reloginRequired = false
        mainViewModel.deleteLolaData()

        if (!mainViewModel.isLolaLoggedIn()) {
            mainViewModel.setLolaReloginRequired(true)
            mainViewModel.setRestoreVisible(false)
            serviceLazy.value.track(7)
        }
        dismiss()
    }

    /**
     * The back key (DialogKeyListener calls this) runs the cancel path.
     */
    override fun setupViews() {
        relogin()
    }
}
