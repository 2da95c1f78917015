/*
 * Shows a restore error taken from MainViewModel and sends the user to the suspend screen.
 * configureDialog must run before onResume, because onResume reads the lateinit mainViewModel and
 * the title and detail captured there. The button and setupViews both reset restoreStep to 1
 * before navigating to suspend.
 */
package com.lanretix.android.datatransfer.view.dialog

import app.device.AnalyticsTracker
import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import app.transfer.dialog.RestoreTerminatingFragment
import com.lanretix.android.datatransfer.R
import app.databinding.ActionTextBinding
import ui.onDebounceClicks
import org.koin.android.ext.android.inject
import preference.PreferenceKey
import app.viewmodel.MainViewModel

class RestoreErrorDialog : RestoreTerminatingFragment() {
    private val eventLogger by inject<AnalyticsTracker>()
    private lateinit var mainViewModel: MainViewModel
    private var errorTitle: String? = null
    private var errorDetail: String? = null


    override fun onResume() {
        super.onResume()
        eventLogger.let {
            // The user-id event is sent only when the stored id differs from
            // PreferenceKey.USER_ID.value.
            if (mainViewModel.getUserId() != PreferenceKey.USER_ID.value) {
                it.logEvent(1, mainViewModel.getUserId().toString())
            }
            // Title and detail are passed to buildLabel as they were captured, and either may be
            // null if its live data was empty.
            it.logEvent(18, it.buildLabel(errorTitle, errorDetail))
            it.logScreen(52)
        }
    }
    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<ActionTextBinding>(LayoutInflater.from(activity), R.layout.dialog_restore_error, null, false, null)

        binding.restoreErrorButton.onDebounceClicks {
            navigateToSuspend()
            eventLogger.logClick(48, 82)
        }
        mainViewModel = viewModel as MainViewModel
        binding.model = mainViewModel
        binding.context = activity
        // Read once when the dialog is built, so later changes to the live data do not reach the
        // analytics label.
        errorTitle = mainViewModel.errorTitleLiveData.value
        errorDetail = mainViewModel.errorDetailLiveData.value
        dialog.setContentView(binding.root)
        return dialog
    }

    override fun setupViews() {
        navigateToSuspend()
    }

    private fun navigateToSuspend() {
        // The step is reset before navigation so the restore flow starts over from step 1.
        mainViewModel.restoreStep = 1
        findNavController().navigate(R.id.restore_error_dialog_to_suspend_fragment)
    }
}
