/*
 * Shows the extract-time error dialog bound to MainViewModel. The button and setupViews only
 * dismiss, and the retry level is set to 1 in onDestroy, so it applies however the dialog closes.
 * mainViewModel comes from configureDialog, which must run before the fragment is destroyed.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.lanretix.android.datatransfer.R
import app.databinding.DepositExtractErrorBinding
import app.transfer.dialog.DepositStateFragment
import ui.onClicks
import app.viewmodel.MainViewModel

/**
 * 展開時 エラー発生時
 */
class DepositExtractErrorDialog : DepositStateFragment() {
    @Suppress("StaticFieldLeak")
    private lateinit var mainViewModel: MainViewModel

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destruction, not only after a button tap.
        mainViewModel.retryLevel = 1
    }

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<DepositExtractErrorBinding>(
                LayoutInflater.from(activity), R.layout.dialog_deposit_extract_error, null, false, null)

        binding.depositExtractErrorButton.onClicks {
            dismiss()
        }

        mainViewModel = viewModel as MainViewModel
        binding.viewModel = mainViewModel
        binding.lifecycleOwner = activity
        dialog.setContentView(binding.root)
        return dialog
    }

    /**
     * Takes the same dismiss path as the button.
     */
    override fun setupViews() {
        dismiss()
    }
}
