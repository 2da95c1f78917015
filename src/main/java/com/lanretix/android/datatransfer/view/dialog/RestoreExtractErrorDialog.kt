/*
 * Shows an extraction error whose only button dismisses the dialog, and setupViews dismisses it as
 * well. Whenever the dialog stops, onStop sets restoreStep back to 1, so every way of leaving
 * resets the flow. mainViewModel is lateinit and assigned in configureDialog, which must therefore
 * run before onStop.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.RestoreStateFragment
import com.lanretix.android.datatransfer.R
import app.databinding.RestoreErrorBindingBase
import ui.onDebounceClicks
import app.viewmodel.MainViewModel

class RestoreExtractErrorDialog : RestoreStateFragment() {

    private lateinit var mainViewModel: MainViewModel

    override fun onStop() {
        super.onStop()
        mainViewModel.restoreStep = 1

    }

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<RestoreErrorBindingBase>(
                LayoutInflater.from(activity),
                R.layout.dialog_restore_extract_error,
                null,
                false,
                null
        )
        binding.restoreExtractErrorButton.onDebounceClicks {
            // The button only dismisses the dialog; the step reset happens in onStop.
            this.dismiss()

        }
        mainViewModel = viewModel as MainViewModel
        binding.setViewModel(mainViewModel)
        binding.context = activity
        dialog.setContentView(binding.root)
        return dialog
    }

    override fun setupViews() {
        dismiss()
    }
}
