/*
 * Low battery warning popup. It binds the MainViewModel passed in to the layout under the
 * activity's lifecycle, and the close button and back both just dismiss it.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.ViewModelDialogFragment
import com.lanretix.android.datatransfer.R
import app.databinding.ActionButtonBinding as DialogLowBatteryWarningBinding
import ui.bind
import app.viewmodel.MainViewModel

/**
 * <pre>
 * バッテリー残量が少ない時のポップアップ
 *
 * </pre>
 *
 */
class LowBatteryWarningDialog: ViewModelDialogFragment() {

    override fun setLayout(dialog: Dialog, viewModel: ViewModel): Dialog {
        val view = DataBindingUtil.inflate<DialogLowBatteryWarningBinding>(
            LayoutInflater.from(activity), R.layout.dialog_low_battery_warning,
            null, false, null
        ).apply {
            closeButton.bind {
                dismiss()
            }
            // The cast throws ClassCastException for any other view model type; the activity as
            // lifecycle owner keeps LiveData bindings in the layout live.
            this.viewModel = viewModel as MainViewModel
            lifecycleOwner = requireActivity()
        }

        dialog.setContentView(view.root)

        return dialog
    }

    override fun onBackPressed() {
        dismiss()
    }
}
