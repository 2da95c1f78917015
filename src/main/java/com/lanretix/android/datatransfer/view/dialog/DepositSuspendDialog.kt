/*
 * Asks the user whether to suspend the deposit. Suspending sets MainViewModel.statusCode to 6 and
 * moves to the suspend screen. Cancel and back both log the same event and dismiss the dialog.
 * Screen views and button choices are sent to an AnalyticsTracker that is resolved lazily from
 * Koin.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.ViewModelDialogFragment
import com.lanretix.android.datatransfer.R
import app.databinding.DepositSuspendBinding2 as DialogDepositSuspendBinding
import app.device.AnalyticsTracker
import org.koin.android.ext.android.getKoin
import logging.Logger
import androidx.navigation.fragment.NavHostFragment
import ui.bind
import app.viewmodel.MainViewModel

/**
 * <pre>
 * 中断ポップアップ
 *
 * </pre>
 *
 */
class DepositSuspendDialog : ViewModelDialogFragment() {

    /**
     * The Koin lookup runs only on first access, in onResume or in a handler.
     */
    private val serviceLazy: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AnalyticsTracker::class, null, null)
    }
    private val service get() = serviceLazy.value

    override fun onResume() {
        super.onResume()

        service.trackScreen(25)
    }

    /**
     * Behaves the same as the cancel button: it logs the same event pair and dismisses.
     */
    override fun onBackPressed() {
        service.trackEvent(19, 41)

        dismiss()
    }

    override fun setLayout(dialog: Dialog, viewModel: ViewModel): Dialog {
        val view = DataBindingUtil.inflate<DialogDepositSuspendBinding>(
            LayoutInflater.from(activity), R.layout.dialog_deposit_suspend,
            null, false, null
        ).apply {
            // The status code is set before navigating, and the event is logged after navigation.
            // The dialog is not dismissed here.
            depositSuspendSuspendButton.bind {
                Logger.instance.log("on click cancel")
                (viewModel as MainViewModel).statusCode = 6
                NavHostFragment.findNavController(this@DepositSuspendDialog)
                    .navigate(R.id.action_suspend_dialog_to_suspend_fragment)
                service.trackEvent(19, 40)
            }
            depositSuspendCancelButton.bind {
                service.trackEvent(19, 41)
                dismiss()
            }
        }

        dialog.setContentView(view.root)
        return dialog
    }

}
