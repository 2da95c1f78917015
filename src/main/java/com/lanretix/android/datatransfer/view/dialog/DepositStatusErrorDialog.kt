/*
 * Shows the deposit status error popup and uses the MainViewModel passed to setLayout. The button
 * and back both call navigateToTransfer, which sets statusCode to 1 and then navigates to the
 * transfer screen.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.DepositTerminatingFragment
import com.lanretix.android.datatransfer.R
import app.databinding.ActionBarBinding as DialogDepositStatusErrorBinding
import androidx.navigation.fragment.NavHostFragment
import ui.bind
import app.viewmodel.MainViewModel

/**
 * <pre>
 * デポジット状況のエラーポップアップ
 *
 * </pre>
 *
 */
class DepositStatusErrorDialog: DepositTerminatingFragment() {

    /**
     * Assigned only in setLayout, so navigateToTransfer throws
     * UninitializedPropertyAccessException if it runs before the layout is built.
     */
    private lateinit var mainViewModel: MainViewModel

    override fun setLayout(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<DialogDepositStatusErrorBinding>(
            LayoutInflater.from(activity),

            R.layout.dialog_deposit_status_error,
            null, false, null
        ).apply {
            depositStatusErrorButton.bind {
                navigateToTransfer()
            }

            mainViewModel = viewModel as MainViewModel
            this.viewModel = mainViewModel
            lifecycleOwner = activity
        }

        dialog.setContentView(binding.root)
        return dialog

    }

    fun navigateToTransfer() {
        // The status is written before navigation so that it is already set when the transfer
        // screen opens.
        mainViewModel.statusCode = 1
        NavHostFragment.findNavController(this@DepositStatusErrorDialog).navigate(R.id.action_global_transfer_fragment)
    }

    override fun onBackPressed() {
        navigateToTransfer()
    }
}
