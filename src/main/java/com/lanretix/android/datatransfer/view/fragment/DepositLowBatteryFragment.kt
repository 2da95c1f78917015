/*
 * Shows the low-battery screen during a deposit and listens to battery broadcasts from view
 * creation until the fragment is destroyed. When the status turns to charging, it sets the shared
 * view model's depositState and runs RestoreRunnable with this fragment. The action button opens
 * the suspend dialog instead. The receiver belongs to the fragment instance, not its view, so it
 * is registered once and unregistered only in onDestroy.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.ConstraintButtonsBinding
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import deposit.DepositState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import runnable.RestoreRunnable
import ui.bindClick

/**
 * The destination deposit_low_battery_fragment (fragment_deposit_low_battery), the deposit twin of
 * RestoreLowBatteryFragment. Waits until the device charges, then goes back to the deposit.
 */
class DepositLowBatteryFragment : Fragment() {

    private val viewModel: MainViewModel by sharedViewModel()

    /**
     * onCreateView can run again for the same fragment when its view is recreated; the flag keeps
     * the receiver registered only once.
     */
    private var receiverRegistered: Boolean = false
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_BATTERY_CHANGED) {
                // -1 when the extra is missing, which never matches charging; a full battery
                // reports another status and does not trigger.
                val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    viewModel.depositState = DepositState.SERVICE_LOST
                    // onReceive runs on the main thread here, so the runnable runs at once; with
                    // no activity attached nothing runs, though depositState is already set.
                    activity?.runOnUiThread(RestoreRunnable(this@DepositLowBatteryFragment, 2))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ConstraintButtonsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_deposit_low_battery, container, false)
        if (!receiverRegistered) {
            // ACTION_BATTERY_CHANGED is sticky, so the current battery state arrives right after
            // registering, and a device already charging moves on at once.
            requireContext().registerReceiver(
                batteryReceiver,
                IntentFilter().apply { addAction(Intent.ACTION_BATTERY_CHANGED) })
            receiverRegistered = true
        }
        binding.setViewModel(viewModel)
        // Bound LiveData stops updating when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.actionButton.bindClick {
            findNavController().run {
                // A second tap after navigation began sees another destination and does nothing.
                if (currentDestination?.id == R.id.deposit_low_battery_fragment) {
                    navigate(R.id.transfer_suspend_dialog)
                }
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (receiverRegistered) {
            receiverRegistered = false
            requireContext().unregisterReceiver(batteryReceiver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setDepositVisible(false)
    }
}
