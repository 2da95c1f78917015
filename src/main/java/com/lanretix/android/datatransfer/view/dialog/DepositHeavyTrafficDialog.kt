/*
 * Shows a heavy-traffic notice whose single button acts on depositState in the activity-shared
 * MainViewModel. When depositState equals 3, confirming only closes the dialog, and stopping the
 * fragment resets the state. In any other state, confirming navigates to the suspend screen and
 * stopping leaves the state as it is.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.DepositStateFragment
import com.lanretix.android.datatransfer.R
import app.databinding.ButtonBinding2 as DialogDepositHeavyTrafficBinding
import app.viewmodel.MainViewModel
import ui.setClickAction
import androidx.navigation.fragment.NavHostFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DepositHeavyTrafficDialog : DepositStateFragment() {
    private val viewModel by sharedViewModel<MainViewModel>()

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog? {
        val dataBinding = DataBindingUtil.inflate<DialogDepositHeavyTrafficBinding>(
            LayoutInflater.from(activity), R.layout.dialog_deposit_heavy_traffic, null, false
        ).apply {
            depositHeavyTrafficButton.setClickAction { onConfirm() }
            // The qualifier selects the shared field, because the configureDialog parameter named
            // viewModel shadows it here.
            setModel(this@DepositHeavyTrafficDialog.viewModel)
            lifecycleOwner = activity
        }

        dialog.setContentView(dataBinding.root)
        return dialog
    }

    override fun onStop() {
        super.onStop()

        // Only state 3 is reset, so a stop in any other state keeps depositState for the next
        // screen.
        if (viewModel.depositState == 3) {
            viewModel.resetDepositState()
        }
    }

    override fun setupViews() {
        onConfirm()
    }

    fun onConfirm() {
        if (viewModel.depositState == 3) {
            dismiss()
            // Returning here keeps the navigate call from running after the dialog is dismissed.
            return
        }

        NavHostFragment.findNavController(this).navigate(R.id.action_heavy_traffic_dialog_to_suspend_fragment)
    }
}
