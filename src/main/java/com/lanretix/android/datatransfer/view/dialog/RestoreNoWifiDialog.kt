/*
 * Shows the restore no-Wi-Fi dialog with three choices and closes itself whenever it resumes while
 * Wi-Fi is connected. The settings button opens the system Wi-Fi settings, and onResume checks
 * again when the user comes back. Continue clears waitingForWifi, sets mode to 2 and navigates to
 * the extracting screen. Cancel and setupViews record an action and dismiss.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import app.databinding.RestoreNoWifiBinding
import app.device.AnalyticsTracker
import app.device.NetworkStatus
import logging.Logger
import app.transfer.dialog.ViewModelDialogFragment
import ui.bindClick
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import org.koin.android.ext.android.inject

class RestoreNoWifiDialog : ViewModelDialogFragment() {
	companion object {
		const val NO_ARG = 0
	}

	private val wifiChecker: NetworkStatus by inject()
	private val tracker: AnalyticsTracker by inject()

	override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
		val binding: RestoreNoWifiBinding =
			DataBindingUtil.inflate(LayoutInflater.from(
				context),
									R.layout.dialog_restore_no_wifi,
									null,
									false)

		binding.restoreNoWifiToSettingButton.bindClick {
			// The dialog stays open here, so the Wi-Fi check in onResume decides whether it closes
			// after the user returns.
			startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
			tracker.sendAction(35, 61)
		}

		binding.restoreNoWifiContinueButton.bindClick {
			// viewModel here is the method parameter. The cast throws ClassCastException if it is
			// not a MainViewModel, and both fields are set before navigate is called.
			with(viewModel as MainViewModel) {
				waitingForWifi = false
				mode = 2
			}
			findNavController().navigate(R.id.action_restore_no_wifi_dialog_to_restore_extracting_fragment)
			tracker.sendAction(35, 62)
		}

		binding.restoreNoWifiCancelButton.bindClick {
			tracker.sendAction(35, 63)
			dismiss()
		}

		dialog.setContentView(binding.root)
		return dialog
	}

	override fun onResume() {
		Logger.log("onResume")

		super.onResume()

		tracker.sendScreen(39)

		// A true result dismisses the dialog even when no button was pressed, for example after
		// Wi-Fi was turned on in settings. A false result keeps the dialog shown.
		val connected = wifiChecker.isWifi()
		Logger.log("wifi connected: $connected")
		if (connected) {
			dismiss()
		}
	}

    override fun setupViews() {
        // Uses the same action values as the cancel button.
        tracker.sendAction(35, 63)
        dismiss()
    }
}
