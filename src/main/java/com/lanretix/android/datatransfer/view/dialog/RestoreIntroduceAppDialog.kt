/*
 * Shows a two-button dialog with analytics for the screen and for each choice. The try button
 * opens a URL from a string resource and records action pair 42/73 without closing the dialog. The
 * later button and setupViews record 42/74 and dismiss.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.databinding.TwoButtonBinding
import app.device.AnalyticsTracker
import app.transfer.dialog.ViewModelDialogFragment
import ui.bindClick
import ui.openUrl
import com.lanretix.android.datatransfer.R
import org.koin.android.ext.android.inject

class RestoreIntroduceAppDialog : ViewModelDialogFragment() {
	companion object {
		const val NO_ARG = 0
	}

	private val tracker: AnalyticsTracker by inject()

	override fun onResume() {
		super.onResume()
		// Sent on every resume, not only the first display.
		tracker.sendScreen(46)
	}

	override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
		val binding: TwoButtonBinding =
			DataBindingUtil.inflate(LayoutInflater.from(context),
									R.layout.dialog_restore_introduce_app,
									null,
									false)

		// The dialog stays open after the URL is opened, so the later button can still be chosen.
		binding.restoreIntroduceAppTryButton.bindClick {
			openUrl(getString(R.string.restore_introduce_app_data_storage_app_url))
			tracker.sendAction(42, 73)
		}

		binding.restoreIntroduceAppLaterButton.bindClick {
			tracker.sendAction(42, 74)
			dismiss()
		}

		dialog.setContentView(binding.root)
		return dialog
	}

    override fun setupViews() {
        // Matches the later button, including its action values.
        tracker.sendAction(42, 74)
        dismiss()
    }
}
