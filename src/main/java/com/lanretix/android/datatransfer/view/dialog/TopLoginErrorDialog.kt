/*
 * Shows a one-button login error dialog bound to the shared MainViewModel, and does all of its
 * cleanup in onDismiss so that the button and the back key run the same steps. configureDialog
 * must run before any dismissal, because it assigns the mainViewModel field that onDismiss reads.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.device.AnalyticsTracker
import app.databinding.SingleActionBinding
import com.lanretix.android.datatransfer.R
import app.transfer.dialog.ViewModelDialogFragment
import ui.bindClick
import org.koin.android.ext.android.inject
import app.viewmodel.MainViewModel

class TopLoginErrorDialog : ViewModelDialogFragment() {
    /**
     * Koin resolves the tracker only when value is first read, so the lookup happens only when a
     * dismissal finds the user logged out.
     */
    private val serviceLazy = inject<AnalyticsTracker>()

    lateinit var mainViewModel: MainViewModel

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val dialogBinding = DataBindingUtil.inflate<SingleActionBinding>(
            LayoutInflater.from(activity),
            R.layout.dialog_top_login_error,
            null,
            false
        )

        dialogBinding.loginErrorButton.bindClick {
            dismiss()
        }

        // The cast throws ClassCastException if the base class passes any other ViewModel type,
        // and it is what initialises the lateinit field.
        mainViewModel = viewModel as MainViewModel
        dialogBinding.setMainViewModel(mainViewModel)
        dialogBinding.setLifecycleOwner(requireActivity())

        dialog.setContentView(dialogBinding.root)

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        mainViewModel.clearLolaError()
        mainViewModel.deleteLolaData()

        // The relogin flag is set, restore is hidden and tracker event 7 is sent only when
        // deleting the data leaves no login.
        if (!mainViewModel.isLolaLoggedIn()) {
            mainViewModel.setLolaReloginRequired(true)
            mainViewModel.setRestoreVisible(false)
            serviceLazy.value.track(7)
        }

        // Called last, so the view-model updates are made before the fragment's own dismissal
        // handling runs.
        super.onDismiss(dialog)
    }

    /**
     * The back key (DialogKeyListener calls this) closes the dialog.
     */
    override fun setupViews() {
        dismiss()
    }
}
