/*
 * Tells the user there is no Wi-Fi and offers three buttons: open the system Wi-Fi settings,
 * continue without Wi-Fi, or cancel. Each button sends an analytics event under category 16 with
 * its own id. Continue marks the view model as having no Wi-Fi, sets depositState to STARTING and
 * moves on to the extracting screen. Every resume checks Wi-Fi again and closes the dialog once a
 * connection is present. setupViews behaves like the cancel button.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.ViewModelDialogFragment
import com.lanretix.android.datatransfer.R
import app.databinding.ButtonPanelBinding as DialogDepositNoWifiBinding
import app.viewmodel.MainViewModel
import app.device.AnalyticsTracker
import app.device.NetworkStatus
import ui.setClickAction
import logging.Logger
import androidx.navigation.fragment.NavHostFragment
import deposit.DepositState
import org.koin.android.ext.android.inject

class DepositNoWifiDialog : ViewModelDialogFragment() {
    private val wifiChecker: NetworkStatus by inject()
    private val analytics: AnalyticsTracker by inject()

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog? {
        val dataBinding = DataBindingUtil.inflate<DialogDepositNoWifiBinding>(
            LayoutInflater.from(activity), R.layout.dialog_deposit_no_wifi, null, false
        ).apply {
            depositNoWifiToSettingButton.setClickAction {
                // Settings opens over the app. When the user comes back, onResume runs again and
                // closes the dialog if Wi-Fi is now connected.
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                analytics.sendEvent(
                    category = 16,
                    screenEventId = 35
                )
            }

            depositNoWifiContinueButton.setClickAction {
                (viewModel as MainViewModel).apply {
                    hasWifi = false
                    depositState = DepositState.STARTING
                }

                val navController = NavHostFragment.findNavController(this@DepositNoWifiDialog)
                // The Navigation library throws IllegalArgumentException if the current
                // destination has no such action.
                navController.navigate(R.id.action_no_wifi_dialog_to_transfer_extracting_fragment)

                analytics.sendEvent(
                    category = 16,
                    screenEventId = 36
                )
            }

            depositNoWifiCancelButton.setClickAction {
                analytics.sendEvent(
                    category = 16,
                    screenEventId = 37
                )

                dismiss()
            }
        }

        dialog.setContentView(dataBinding.root)
        return dialog
    }

    override fun onResume() {
        Logger.log("onResume")
        super.onResume()
        analytics.logScreen(22)

        // This runs on every resume, including the first, so a dialog opened while Wi-Fi is
        // already up closes at once.
        val isConnected = wifiChecker.isWifi()
        Logger.log("wifi connected: $isConnected")
        if (isConnected) {
            dismiss()
        }
    }

    /**
     * Sends the same event id (37) as the cancel button and dismisses, so both paths look
     * identical in analytics.
     */
    override fun setupViews() {
        analytics.sendEvent(
            category = 16,
            screenEventId = 37
        )

        dismiss()
    }
}
