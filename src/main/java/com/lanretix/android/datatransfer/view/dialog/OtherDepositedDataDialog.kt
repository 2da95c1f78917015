package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.ViewModelDialogFragment
import com.lanretix.android.datatransfer.R
import databinding.DialogOtherDepositedDataBinding
import app.device.AnalyticsTracker
import di.KoinHelper
import navigation.NavigationHelper
import ui.bind

class OtherDepositedDataDialog : ViewModelDialogFragment() {

    private val serviceLazy: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinHelper.getKoin(this).get(AnalyticsTracker::class, null, null)
    }
    private val service get() = serviceLazy.value

    override fun N() {
        super.N()

        service.trackScreen(17)
    }

    /**
     * Back press logs the same event as the stop button.
     */
    override fun onBackPressed() {
        service.trackEvent(12, 30)

        e0(false, false)
    }

    override fun setLayout(dialog: Dialog, viewModel: ViewModel): Dialog {

        val binding = DataBindingUtil.inflate<DialogOtherDepositedDataBinding>(
            LayoutInflater.from(h()), R.layout.dialog_other_deposited_data,
            null, false, null
        ).apply {
            otherDepositedDataStopButton.bind {
                service.trackEvent(12, 30)
                e0(false, false)
            }
            // Logs the event after navigating; the dialog is not closed here.
            otherDepositedDataDepositDataButton.bind {
                NavigationHelper.findNavController(this@OtherDepositedDataDialog).navigate(
                    R.id.action_other_deposited_data_dialog_to_transfer_confirmation_fragment
                )

                service.trackEvent(12, 31)
            }
        }

        dialog.setContentView(binding.root)
        return dialog
    }
}
