/*
 * Shows a screen during restore that waits for the device to start charging. A battery receiver
 * registered in onCreateView watches battery-changed broadcasts. On a charging status it sets the
 * view model's restoreStep to 7 and runs RestoreRunnable with argument 2 on the UI thread. The
 * suspend button logs an event and opens the suspend dialog, and onDestroy unregisters the
 * receiver.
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
import app.databinding.ThreeCardBinding
import app.device.AnalyticsTracker
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import runnable.RestoreRunnable
import ui.bind
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RestoreLowBatteryFragment : Fragment() {

    private val analytics: AnalyticsTracker by inject()

    private val viewModel: MainViewModel by sharedViewModel()

    /**
     * Keeps the receiver from being registered twice when the view is recreated, or unregistered
     * when it was never registered. It belongs to the fragment instance, not the view.
     */
    private var receiverRegistered: Boolean = false
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing status extra defaults to -1, which never matches charging. Every
            // battery-changed broadcast that reports charging repeats the step update and the
            // runnable.
            if (intent?.action == Intent.ACTION_BATTERY_CHANGED) {
                val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    viewModel.restoreStep = 7
                    activity?.runOnUiThread(RestoreRunnable(this@RestoreLowBatteryFragment, 2))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ThreeCardBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_restore_low_battery, container, false)
        // Battery-changed is a sticky broadcast, so registering delivers the current state at
        // once; if the device is already charging, the receiver fires right away.
        if (!receiverRegistered) {
            requireContext().registerReceiver(
                batteryReceiver,
                IntentFilter().apply { addAction(Intent.ACTION_BATTERY_CHANGED) })
            receiverRegistered = true
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        with(binding.restoreLowBatterySuspendButton) {
            bind {
                analytics.trackEvent(45, 79)
                findNavController().run {
                    if (currentDestination?.id == R.id.restore_low_battery_fragment) {
                        navigate(R.id.action_restore_low_battery_to_restore_suspend_dialog)
                    }
                }
            }
        }

        return binding.root
    }

    /**
     * Unregistering in onDestroy rather than onDestroyView keeps the receiver active across view
     * recreation for as long as the fragment lives.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (receiverRegistered) {
            receiverRegistered = false
            requireContext().unregisterReceiver(batteryReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.trackAction(49)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setDepositVisible(false)
    }

}
