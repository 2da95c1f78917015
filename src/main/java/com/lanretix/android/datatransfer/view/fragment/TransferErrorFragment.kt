/*
 * Shows the transfer error screen from a progress dialog binding backed by the MainViewModel
 * shared with the activity. Building the view first takes at most one screen out of tutorial mode.
 * It then wires a reload button that clears errors and goes back to the transfer fragment, and it
 * attaches an error message observer. The title, login state and deposit visibility are set once
 * the view exists, and each resume reports the screen to the tracker.
 */
package com.lanretix.android.datatransfer.view.fragment

import app.device.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lanretix.android.datatransfer.R
import app.databinding.ProgressDialogBinding
import ui.setOnClickAction
import observer.ErrorBindingBase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import state.ScreenMode
import app.viewmodel.MainViewModel

/**
 * Transfer error screen
 */
class TransferErrorFragment : Fragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Main view model, shared with the activity
     */
    private val viewModel: MainViewModel by sharedViewModel()

    /**
     * Analytics tracker
     */
    private val tracker by inject<AnalyticsTracker>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activityMain = viewModel
        // leave tutorial mode on the screen that is still showing it
        val isTutorialFalse = (activityMain.isDepositAddressChecked() &&
                activityMain.mainStatus.value == ScreenMode.TUTORIAL)
        // Main status is checked first, and deposit status is changed only when main was not, so
        // one pass changes at most one of the two. For example, if both are in TUTORIAL and both
        // checks hold, only mainStatus becomes ACTIVE.
        if (isTutorialFalse) {
            activityMain.setMainStatus(ScreenMode.ACTIVE)
        } else {
            val isRestoreAvailable = (activityMain.isRestoreTutorialShown() &&
                    activityMain.depositStatus.value == ScreenMode.TUTORIAL)
            if (isRestoreAvailable) {
                activityMain.setDepositStatus(ScreenMode.ACTIVE)
            }
        }

        // Initialize Databinding
        val binding = ProgressDialogBinding.inflate(
            inflater, container, false
        )

        // Reload button
        binding.reloadButton.setOnClickAction {
            // Errors are cleared before navigating, and the event is tracked only after navigate
            // returns.
            viewModel.clearErrorMessages()

            // back to Transfer Page
            findNavController().navigate(R.id.action_global_transfer_fragment)

            tracker.trackEvent(7, 13)
        }
        // Bound to viewLifecycleOwner, so the observer is removed when this view is destroyed and
        // a rebuilt view adds a fresh one instead of stacking them.
        activityMain.lolaErrorMessage.observe(viewLifecycleOwner, ErrorBindingBase(this, 5))
        binding.model = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The screen is reported on every resume, not only the first.
        tracker.trackScreen(8)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.fragment_label_transfer)
        viewModel.setLoginState(title, false, true, false)

        viewModel.setDepositVisible(true)
    }
}
