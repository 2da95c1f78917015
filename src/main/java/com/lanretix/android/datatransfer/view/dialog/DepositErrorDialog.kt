/*
 * Shows the transfer-terminated error dialog. configureDialog binds MainViewModel and captures the
 * transfer start and completion times. onResume reports the user id and transfer period to the
 * AnalyticsTracker and then logs an action. The button or setupViews sets retry level 1 and moves
 * to the suspend fragment. configureDialog has to run before onResume, because mainViewModel and
 * both dates come from it.
 */
package com.lanretix.android.datatransfer.view.dialog

import app.device.AnalyticsTracker
import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.lanretix.android.datatransfer.R
import app.databinding.TransferButtonBindingBase
import app.transfer.dialog.DepositTerminatingFragment
import ui.onClicks
import androidx.navigation.fragment.NavHostFragment
import org.koin.android.ext.android.inject
import preference.PreferenceKey
import app.viewmodel.MainViewModel

/**
 * 転送 終了の場合のダイアログ
 */
class DepositErrorDialog : DepositTerminatingFragment() {
    private val dataManager: AnalyticsTracker by inject()

    @Suppress("StaticFieldLeak")
    private lateinit var mainViewModel: MainViewModel
    /**
     * Copied from transferDate and completeDate in configureDialog. Either may be null and is
     * passed as it is to getTransferPeriod.
     */
    private var startDate: String? = null
    private var endDate: String? = null

    override fun onResume() {
        super.onResume()

        val userId = mainViewModel.getUserId()
        val hashedUserId = PreferenceKey.USER_ID.value
        // The user id is sent only when the stored preference value is not an Int or differs from
        // the view model's id.
        if ((hashedUserId !is Int) || (userId != hashedUserId)) {
            dataManager.setUserIdAndEndDate(1, mainViewModel.getUserId().toString())
        }

        dataManager.setUserIdAndEndDate(18, dataManager.getTransferPeriod(startDate, endDate))

        // ロギング
        dataManager.sendAction(34)
    }

    override fun configureDialog(dialog: Dialog, viewModel: ViewModel): Dialog {
        val binding = DataBindingUtil.inflate<TransferButtonBindingBase>(
                LayoutInflater.from(activity), R.layout.dialog_deposit_error, null, false, null)

        binding.depositErrorButton.onClicks {
            goToSuspendFragment()
        }

        mainViewModel = viewModel as MainViewModel
        binding.viewModel = mainViewModel
        startDate = mainViewModel.transferDate.currentTimeDetail
        endDate = mainViewModel.completeDate.currentTimeDetail

        binding.lifecycleOwner = activity
        dialog.setContentView(binding.root)
        return dialog
    }

    private fun goToSuspendFragment() {
        // Set before navigating, so the retry level is already 1 when the suspend fragment opens.
        mainViewModel.retryLevel = 1
        NavHostFragment.findNavController(this).navigate(
                R.id.action_error_dialog_to_suspend_fragment)
        dataManager.sendActionDetail(29, 54)
    }

    override fun setupViews() {
        goToSuspendFragment()
    }
}
