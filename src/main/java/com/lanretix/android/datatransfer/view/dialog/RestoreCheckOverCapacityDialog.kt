/*
 * Shown during the restore check to display the size shortfall and offer either a partial restore
 * or a stop that leads to the confirmation screen. The partial-restore button sets restoreStep to
 * 4 and opens the restoring screen. The suspend button and setupViews both go to confirmation.
 * Whenever the dialog stops, onStop resets the step to 1 and terminates RestoreService unless the
 * step is 5 or 6. The binding uses the view model passed to configureDialog, while the handlers
 * and lifecycle methods use the sharedViewModel instance.
 */
package com.lanretix.android.datatransfer.view.dialog

import app.device.AnalyticsTracker
import app.device.AppConfig
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import app.transfer.dialog.ViewModelDialogFragment
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.RestoreService
import app.databinding.TwoButtonBinding2 as TwoButtonBinding
import ui.onDebounceClicks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodel.MainViewModel

class RestoreCheckOverCapacityDialog : ViewModelDialogFragment() {

    private val eventLogger by inject<AnalyticsTracker>()
    private val mainViewModel by sharedViewModel<MainViewModel>()
    private val formatter by inject<AppConfig>()

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<TwoButtonBinding>(LayoutInflater.from(activity), R.layout.dialog_restore_check_over_capacity, null, false, null)
        binding.restoreCheckOverCapacityRestorePartButton.onDebounceClicks {
            // The step is set before navigating. onStop will still reset it and end the service
            // unless the step has become 5 or 6 by the time this dialog stops.
            mainViewModel.restoreStep = 4
            findNavController().navigate(R.id.action_restore_check_over_capacity_dialog_to_restore_restoring_fragment)
            eventLogger.logClick(39, 69)
            this@RestoreCheckOverCapacityDialog.dismiss()
        }
        binding.restoreCheckOverCapacitySuspendButton.onDebounceClicks {
            navigateToConfirmation()
        }
        binding.setViewModel(viewModel as MainViewModel)
        // The binding sets no text from the view model, so the shortfall the extraction found is shown here.
        (binding.root.findViewById<TextView>(R.id.restore_check_over_capacity_description) as TextView).text =
            getString(R.string.restore_check_over_capacity_description, viewModel.overCapacitySizeText.value)
        binding.context = activity
        dialog.setContentView(binding.root)
        return dialog
    }

    override fun setupViews() {
        navigateToConfirmation()
    }

    override fun onResume() {
        super.onResume()

        eventLogger.apply {
            // The capacity is logged, formatted through AppConfig, only when the live data already
            // holds a value.
            mainViewModel.capacityLiveData.value?.let {
                logEvent(10, formatter.format(it))
            }
            logScreen(43)
        }
    }

    override fun onStop() {
        super.onStop()
        // Only steps 5 and 6 keep the restore running. Any other step, including 4 from the
        // partial-restore button, is reset to 1 and the service is told to stop.
        if ((mainViewModel.restoreStep != 5) &&
                (mainViewModel.restoreStep != 6)) {
            mainViewModel.restoreStep = 1
            // レストアを終了
            requireActivity().startService(Intent(context, RestoreService::class.java).apply {
                action = "TERMINATE_SERVICE"
            })
        }
    }

    /**
     * Shared by the suspend button and setupViews, so both paths log click 70 and dismiss the
     * dialog after navigating.
     */
    private fun navigateToConfirmation() {
        findNavController().navigate(R.id.action_restore_check_over_capacity_dialog_to_restore_confirmation_fragment)
        eventLogger.logClick(39, 70)
        this@RestoreCheckOverCapacityDialog.dismiss()
    }
}
