/*
 * Reports a deposit session error with one button that resets the deposit state and jumps to the
 * transfer screen through a global navigation action. setupViews takes the same path. The view
 * model reference is kept in a lateinit field, set during configureDialog.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.DepositTerminatingFragment
import com.lanretix.android.datatransfer.R
import app.databinding.DepositSessionErrorBinding as DialogDepositSessionErrorBinding
import app.viewmodel.MainViewModel
import ui.setClickAction
import androidx.navigation.fragment.NavHostFragment

class DepositSessionErrorDialog : DepositTerminatingFragment() {
    /**
     * Calling returnToTransfer before configureDialog assigns this field throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainViewModel: MainViewModel

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog? {
        val dataBinding = DataBindingUtil.inflate<DialogDepositSessionErrorBinding>(
            LayoutInflater.from(activity), R.layout.dialog_deposit_session_error, null, false
        ).apply {
            depositSessionErrorButton.setClickAction { returnToTransfer() }
            // The field is assigned inside the same apply that wires the click, before any click
            // can fire.
            mainViewModel = viewModel as MainViewModel
            setViewModel(viewModel)
            lifecycleOwner = activity
        }

        dialog.setContentView(dataBinding.root)
        return dialog
    }

    fun returnToTransfer() {
        // The reset runs before navigating, so the transfer screen starts with a cleared deposit
        // state.
        mainViewModel.resetDepositState()

        NavHostFragment.findNavController(this).navigate(
            R.id.action_global_transfer_fragment
        )
    }

    override fun setupViews() {
        returnToTransfer()
    }
}
