/*
 * Shows the over-capacity restore dialog and moves the user on to the restore-suspend screen,
 * reporting analytics along the way. Each time the dialog resumes, it takes an error label for the
 * activity-scoped MainViewModel's errType and puts it in a custom dimension, then sends the screen
 * hit. The finish button and setupViews both go through openRestoreSuspend, which navigates first
 * and then logs an event.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import app.databinding.RestoreOverCapacityBinding as DialogRestoreOverCapacityBinding
import app.device.AnalyticsTracker
import app.device.AppConfig
import app.transfer.dialog.RestoreTerminatingFragment
import ui.onClick
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RestoreOverCapacityDialog : RestoreTerminatingFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val tracker: AnalyticsTracker by inject()

    /**
     * activityViewModel() gives the MainViewModel instance shared with the host activity; the
     * viewModel argument passed to configureDialog is not used here.
     */
    private val mainViewModel: MainViewModel by activityViewModel()

    private val resourceStrings: AppConfig by inject()

    override fun onResume() {
        super.onResume()
        tracker.apply {
            // The dimension is set before sendScreenWithDimensions so the screen hit can carry it;
            // when errType holds null, the dimension is skipped and the screen is still sent.
            mainViewModel.errType.value?.let { type -> putCustomDimension(10, resourceStrings.getErrorLabel(type)) }
            sendScreenWithDimensions(50)
        }
    }

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DialogRestoreOverCapacityBinding.inflate(
            LayoutInflater.from(activity)
        )
        binding.restoreOverCapacityDialogFinishButton.onClick {
            openRestoreSuspend()
        }
        dialog.setContentView(binding.root)
        return dialog
    }

    fun openRestoreSuspend() {
        findNavController().navigate(R.id.action_restore_over_capacity_dialog_to_restore_suspend_fragment)
        // The event is logged only after navigate returns, so if navigate throws because the
        // action is not valid from the current destination, no event is sent.
        tracker.sendEvent(46, 80)
    }

    /**
     * Runs the same path as the finish button.
     */
    override fun setupViews() {
        openRestoreSuspend()
    }
}
