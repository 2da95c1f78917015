package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.ViewModelDialogFragment
import com.lanretix.android.datatransfer.R
import databinding.DialogLowBatteryWarningBinding
import ui.bind
import viewmodel.MainViewModel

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
            LayoutInflater.from(h()), R.layout.dialog_low_battery_warning,
            null, false, null
        ).apply {
            // Closing has no other effect; this dialog only shows the warning.
            closeButton.bind {
                e0(false, false)
            }
            // The cast fails if the supplied view model is not a MainViewModel.
            this.viewModel = viewModel as MainViewModel
            lifecycleOwner = U()
        }

        dialog.setContentView(view.root)

        return dialog
    }

    override fun onBackPressed() {
        e0(false, false)
    }
}
