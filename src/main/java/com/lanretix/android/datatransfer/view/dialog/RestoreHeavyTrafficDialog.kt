/*
 * Shows the heavy-traffic restore dialog. The shared view model's mode decides whether its button
 * only closes the dialog or navigates to the restore suspend screen. When the fragment is
 * destroyed while mode is 3, mode is set back to 1, and setupViews takes the same branch as the
 * button.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import app.databinding.RestoreHeavyTrafficBinding
import app.transfer.dialog.RestoreStateFragment
import ui.bindClick
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RestoreHeavyTrafficDialog : RestoreStateFragment() {
	companion object {
		const val NO_ARG = 0
	}

	private val viewModel by sharedViewModel<MainViewModel>()

	override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
		val binding: RestoreHeavyTrafficBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_restore_heavy_traffic, null, false)

		binding.restoreHeavyTrafficButton.bindClick {
			onRestoreClicked()
		}

		dialog.setContentView(binding.root)
		return dialog
	}

	override fun onDestroy() {
		super.onDestroy()

		// Runs on every destroy, including the one that follows a dismiss from onRestoreClicked.
		// Any mode other than 3 is left unchanged.
		if (viewModel.mode == 3) {
			viewModel.mode = 1
		}
	}

	fun onRestoreClicked() {
		// Example: with mode 3 the dialog closes and onDestroy then sets mode to 1. With mode 2
		// the navigation action runs and mode stays 2.
		if (viewModel.mode == 3) {
			dismiss()
		} else {
			findNavController().navigate(R.id.action_restore_heavy_traffic_dialog_to_restore_suspend_fragment)
		}
	}

    override fun setupViews() {
        onRestoreClicked()
    }
}
