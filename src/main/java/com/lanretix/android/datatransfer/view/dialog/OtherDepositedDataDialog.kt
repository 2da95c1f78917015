/*
 * Popup about other deposited data, with a stop button and a deposit button, that logs to an
 * AnalyticsTracker resolved lazily from Koin. Stop and back both log the same event and dismiss.
 * Deposit navigates to the transfer confirmation screen and logs a different event.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.ViewModelDialogFragment
import com.lanretix.android.datatransfer.R
import app.databinding.DepositBindingBase as DialogOtherDepositedDataBinding
import app.device.AnalyticsTracker
import org.koin.android.ext.android.getKoin
import androidx.navigation.fragment.NavHostFragment
import ui.bind

class OtherDepositedDataDialog : ViewModelDialogFragment() {

    /**
     * The Koin lookup is deferred to first use, in onResume or a handler.
     */
    private val serviceLazy: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AnalyticsTracker::class, null, null)
    }
    private val service get() = serviceLazy.value

    override fun onResume() {
        super.onResume()

        service.trackScreen(17)
    }

    /**
     * Same event pair as the stop button, so leaving by back is logged the same way as stopping.
     */
    override fun onBackPressed() {
        service.trackEvent(12, 30)

        dismiss()
    }

    override fun setLayout(dialog: Dialog, viewModel: ViewModel): Dialog {

        val binding = DataBindingUtil.inflate<DialogOtherDepositedDataBinding>(
            LayoutInflater.from(activity), R.layout.dialog_other_deposited_data,
            null, false, null
        ).apply {
            otherDepositedDataStopButton.bind {
                service.trackEvent(12, 30)
                dismiss()
            }
            // Navigation runs before the event is logged, and the dialog does not call dismiss
            // itself here.
            otherDepositedDataDepositDataButton.bind {
                NavHostFragment.findNavController(this@OtherDepositedDataDialog).navigate(
                    R.id.action_other_deposited_data_dialog_to_transfer_confirmation_fragment
                )

                service.trackEvent(12, 31)
            }
        }

        dialog.setContentView(binding.root)
        return dialog
    }
}
