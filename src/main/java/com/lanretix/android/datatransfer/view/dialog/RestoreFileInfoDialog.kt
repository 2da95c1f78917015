/*
 * Shows the restore file info dialog bound to a MainViewModel and records analytics when it is
 * shown and when it is confirmed. Each time onResume runs, it may send the user id and always
 * sends one event. The button and setupViews both go through onRestoreConfirmed, which records one
 * action and closes the dialog.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.databinding.RestoreFileInfoBase
import app.device.AnalyticsTracker
import preference.PreferenceKey
import app.transfer.dialog.ViewModelDialogFragment
import ui.bindClick
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RestoreFileInfoDialog : ViewModelDialogFragment() {
	companion object {
		const val NO_ARG = 0
	}

	private val tracker: AnalyticsTracker by inject()
	private val viewModel by sharedViewModel<MainViewModel>()

	override fun onResume() {
		super.onResume()
		// Runs on every resume, not only the first display, so this event can be sent more than
		// once for the same dialog instance.
		tracker.run {
			// Only report the user id once it differs from the preference default
			if (viewModel.userId != PreferenceKey.USER_ID.defaultValue) {
				sendValue(1, viewModel.userId.toString())
			}
			sendEvent(54)
		}
	}

	override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
		// The layout is inflated with a null parent and attachToRoot set to false, so
		// setContentView below is what attaches it.
		val binding: RestoreFileInfoBase =
			DataBindingUtil.inflate(LayoutInflater.from(context),
									R.layout.dialog_restore_file_info,
									null,
									false)

		// Inside this method viewModel is the parameter, not the shared property, and the cast
		// throws ClassCastException if any other ViewModel type is passed.
		binding.setViewModel(viewModel as MainViewModel)
		binding.setContext(context)
		binding.restoreFileInfoButton.bindClick {
			onRestoreConfirmed()
		}
		dialog.setContentView(binding.root)

		return dialog
	}

	private fun onRestoreConfirmed() {
		tracker.sendAction(51, 86)
		dismiss()
	}

    override fun setupViews() {
        // Uses the same path as the button, so it records the same action pair and dismisses.
        onRestoreConfirmed()
    }
}
