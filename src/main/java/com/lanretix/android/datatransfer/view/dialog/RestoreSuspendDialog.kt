/*
 * Asks the user to confirm suspending a restore. When transferState is 6, confirming registers a
 * local-broadcast receiver and sends SUSPEND_SERVICE to RestoreService, then waits for an
 * ADDRESS_CANCEL broadcast before it sets transferState to 7 and moves to the suspended screen. In
 * any other state it sets 7 and navigates at once. The cancel button and setupViews only log an
 * event and dismiss. onDestroy removes the receiver if it was registered.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import app.databinding.AbstractTwoButtonBinding as DialogRestoreSuspendBinding
import app.device.AnalyticsTracker
import app.transfer.dialog.ViewModelDialogFragment
import ui.onClick
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.RestoreService
import org.koin.android.ext.android.inject

class RestoreSuspendDialog : ViewModelDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val tracker: AnalyticsTracker by inject()

    /**
     * Lazy, so requireContext runs at the first registration, when the fragment is attached;
     * onDestroy touches it only after a registration, so it is never first created there.
     */
    private val broadcastManager by lazy {
        LocalBroadcastManager.getInstance(requireContext())
    }

    private lateinit var mainViewModel: MainViewModel

    // Broadcast
    private var receiverRegistered = false
    /**
     * cancelRequested lets ADDRESS_CANCEL act only after a suspend press, and it is reset after
     * one handled broadcast, so a repeat is ignored until the next press; receiverRegistered keeps
     * registration to one per instance.
     */
    private var cancelRequested = false
    private val cancelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // mainViewModel is assigned in the click handler before the receiver is registered, so
            // it is initialized whenever this runs.
            if (intent?.action == "ADDRESS_CANCEL" && cancelRequested) {
                mainViewModel.transferState = 7
                findNavController().navigate(R.id.action_restore_suspend_dialog_to_restore_suspend)
                tracker.sendEvent(38, 67)
                cancelRequested = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters only after a registration took place.
        if (receiverRegistered) {
            broadcastManager.unregisterReceiver(cancelReceiver)
            receiverRegistered = false
        }
    }

    override fun onResume() {
        super.onResume()
        tracker.sendScreen(42)
    }

    override fun setupViews() {
        tracker.sendEvent(38, 68)

        // Dismisses without sending any suspend request to the service.
        dismiss()
    }

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DialogRestoreSuspendBinding.inflate(
            LayoutInflater.from(activity)
        )
        binding.restoreSuspendSuspendButton.onClick {
            // The cast happens on each press rather than in configureDialog, so mainViewModel
            // stays unset until the first press.
            mainViewModel = viewModel as MainViewModel
            if (mainViewModel.transferState == 6) {
                cancelRequested = true
                // Repeated presses in state 6 send SUSPEND_SERVICE each time but register the
                // receiver only once.
                if (!receiverRegistered) {
                    receiverRegistered = true
                    broadcastManager.registerReceiver(
                        cancelReceiver,
                        IntentFilter().apply { addAction("ADDRESS_CANCEL") },
                    )
                }
                // Ask the restore service to suspend
                requireActivity().startService(
                    Intent(context, RestoreService::class.java).apply {
                        action = "SUSPEND_SERVICE"
                    }
                )
            } else {
                // Outside state 6 there is no service request, no broadcast wait and no event
                // logged.
                mainViewModel.transferState = 7
                findNavController().navigate(R.id.action_restore_suspend_dialog_to_restore_suspend)
            }
        }
        binding.restoreSuspendCancelButton.onClick {
            tracker.sendEvent(38, 68)

            dismiss()
        }
        dialog.setContentView(binding.root)
        return dialog
    }
}
