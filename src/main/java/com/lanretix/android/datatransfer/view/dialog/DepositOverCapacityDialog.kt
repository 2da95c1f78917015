/*
 * Warns that the deposit is over capacity, showing the excess size from the shared MainViewModel
 * in its message. Each resume reports the available capacity, formatted by AppConfig, as analytics
 * dimension 10 when a value is present, then tracks the screen. Every stop resets the deposit
 * state, with no condition. The return button and setupViews both close through dismissDialog.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import app.transfer.dialog.DepositStateFragment
import com.lanretix.android.datatransfer.R
import app.databinding.DepositOverCapacityBase as DialogDepositOverCapacityBinding
import app.viewmodel.MainViewModel
import app.device.AnalyticsTracker
import app.device.AppConfig
import ui.setClickAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DepositOverCapacityDialog : DepositStateFragment() {
    private val viewModel by sharedViewModel<MainViewModel>()

    private val analytics: AnalyticsTracker by inject()
    private val capacityChecker: AppConfig by inject()

    /**
     * The parameter is not used. Binding and message both read the shared field.
     */
    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog? {
        val dataBinding = DataBindingUtil.inflate<DialogDepositOverCapacityBinding>(
            LayoutInflater.from(activity),
            R.layout.dialog_deposit_over_capacity,
            null,
            false
        ).apply {
            // The qualifier is needed because the viewModel parameter shadows the field inside
            // this method.
            setViewModel(this@DepositOverCapacityDialog.viewModel)

            depositOverCapacityReturnButton.setClickAction { dismissDialog() }
            // The size over the limit, as DepositExtractingFragment formatted it.
            root.findViewById<TextView>(R.id.deposit_over_capacity_message)?.text =
                getString(R.string.deposit_over_capacity_message, this@DepositOverCapacityDialog.viewModel.overCapacitySize.value)
        }

        dialog.setContentView(dataBinding.root)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // A null availableCapacity skips the dimension, but the screen is still tracked.
        viewModel.availableCapacity.value?.also {
            analytics.setDimension(
                10,
                capacityChecker.format(it)
            )
        }
        analytics.trackScreen(24)
    }

    override fun onStop() {
        super.onStop()
        // This runs on every stop, whatever the state. In the heavy-traffic dialog, the reset
        // happens only for state 3.
        viewModel.resetDepositState()
    }

    override fun setupViews() {
        dismissDialog()
    }

    fun dismissDialog() {
        analytics.sendEvent(
            category = 18,
            screenEventId = 39
        )

        dismiss()
    }
}
