/*
 * Shows a data-processing error during the deposit transfer, reusing the API error layout and
 * binding with MainViewModel. The close button and setupViews only dismiss; the main flow reset
 * happens in onDestroy.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.lanretix.android.datatransfer.R
import app.databinding.ButtonTextBinding
import app.transfer.dialog.ViewModelDialogFragment
import ui.onClicks
import app.viewmodel.MainViewModel

/**
 * 仮領域転送時 データ処理エラー発生時
 */
class DepositDataErrorDialog : ViewModelDialogFragment() {
    @Suppress("StaticFieldLeak")
    private lateinit var mainViewModel: MainViewModel

    /**
     * Resetting here applies however the fragment is destroyed, and it needs configureDialog to
     * have set mainViewModel first.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainViewModel.resetMainFlow()
    }

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<ButtonTextBinding>(
                LayoutInflater.from(activity), R.layout.dialog_api_error, null, false, null)

        binding.apiErrorCloseButton.onClicks {
            dismiss()
        }

        mainViewModel = viewModel as MainViewModel
        binding.viewModel = mainViewModel
        binding.lifecycleOwner = activity
        dialog.setContentView(binding.root)
        return dialog
    }

    override fun setupViews() {
        dismiss()
    }
}
