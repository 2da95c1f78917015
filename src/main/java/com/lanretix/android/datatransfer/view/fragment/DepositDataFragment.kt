/*
 * Shows the deposit result screen. On view creation it records a start time, sends an
 * "UPDATE_STATUS_FINISHED" action to DepositService, binds the shared MainViewModel to the layout,
 * attaches observers to its LiveData fields and reports elapsed time, user id, network type and
 * device model to analytics. On each resume a lifecycle coroutine resets the shown texts and
 * counts, refreshes the user session and opens the error dialog if that fails. The next button
 * sets depositState to 1, tells the service to terminate and picks one of two destinations from
 * the deposit and restore check states.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.callbacks.ResultCallbackWrapper
import app.ui.callbacks.TextObserver
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.DepositService
import app.device.AnalyticsTracker
import app.device.AppConfig
import app.device.NetworkStatus
import app.ui.callbacks.CountObserver
import app.databinding.AbstractDialogBinding as FragmentDepositDataBinding
import ui.setOnSingleClickListener
import app.ui.callbacks.ItemObserver
import kotlinx.coroutines.launch
import app.ui.callbacks.FragmentLiveDataObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import preference.PreferenceKey
import app.ui.callbacks.ProgressObserver
import app.ui.callbacks.ActivityResultCallbackImpl
import app.viewmodel.MainViewModel

class DepositDataFragment : Fragment() {
    /**
     * Shared with the host activity through Koin, so other fragments read the deposit state, texts
     * and counts written here.
     */
    val viewModel: MainViewModel by sharedViewModel()

    private val networkStatus: NetworkStatus by inject()
    val analytics: AnalyticsTracker by inject()
    val preferences: AppConfig by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.recordStartTime()

        val context = requireContext()
        // The service is started, not bound, and reads the request from the intent's action
        // string.
        val intent = Intent(this.context, DepositService::class.java)
        intent.action = "UPDATE_STATUS_FINISHED"
        context.startService(intent)

        val binding =
            FragmentDepositDataBinding.inflate(inflater, container, false).apply {
                depositDataNextButton.setOnSingleClickListener {
                    // depositState is written before navigating, so the next screen already sees
                    // 1.
                    this@DepositDataFragment.viewModel.depositState = 1
                    val context = requireContext()
                    val intent = Intent(this@DepositDataFragment.context, DepositService::class.java)
                    intent.action = "TERMINATE_SERVICE"
                    context.startService(intent)
                    this@DepositDataFragment.viewModel.resetRestoreRunningTime()
                    this@DepositDataFragment.viewModel.checkAuMessageInstalled()

                    // Only when both checks equal 1 does the flow go to the restore explanation;
                    // any other value of either goes to the other-data transfer screen.
                    if (this@DepositDataFragment.viewModel.depositCheckState == 1 &&
                        this@DepositDataFragment.viewModel.restoreCheckState == 1
                    ) {
                        findNavController()
                            .navigate(R.id.action_deposit_data_to_about_restore)
                    } else {
                        findNavController()
                            .navigate(
                                R.id
                                    .action_deposit_data_fragment_to_transfer_other_data_fragment
                            )
                    }
                    analytics.trackPage(21, 43)
                }
            }

        // The layout needs its viewModel variable and lifecycle owner set for its LiveData
        // bindings to follow the view's lifecycle.
        binding.apply {
            viewModel = this@DepositDataFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        val depositTime = viewModel.depositStartTime
        // Elapsed deposit time is end minus start, so a start of 100 and an end of 160 pass 60 to
        // formatSeconds.
        val deposisehour = viewModel.depositEndTime - depositTime

        analytics.trackValue(8, viewModel.formatSeconds(deposisehour))
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again on the next onCreateView.
        viewModel.depositText.observe(viewLifecycleOwner, ResultCallbackWrapper(this, 4))
        viewModel.depositStatus.observe(
            viewLifecycleOwner,
            ItemObserver(this, 5)
        )
        viewModel.restoreCount.observe(viewLifecycleOwner, CountObserver(this, 6))
        viewModel.transferText.observe(viewLifecycleOwner, ActivityResultCallbackImpl(this, 3))
        viewModel.transferCount.observe(
            viewLifecycleOwner,
            TextObserver(this, 2)
        )
        viewModel.otherText.observe(
            viewLifecycleOwner,
            ProgressObserver(this, 2)
        )
        val userId = viewModel.userId
        val userId2 = PreferenceKey.USER_ID.value
        // the user id is only reported when it differs from the key's default
        val userId3 =
            if (userId2 is Int) {
                if (userId == userId2) {
                    null
                } else {
                    true
                }
            } else {
                true
            }
        if (userId3 != null) {
            analytics.trackValue(1, viewModel.userId.toString())
        }
        val title: String
        if (networkStatus.isWifi()) {
            title = "Wi-Fi"
        } else {
            title = "モバイル"
        }
        analytics.trackValue(2, title)
        val modelType = Build.MODEL
        analytics.trackValue(3, modelType)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch {
            viewModel.setConfirmationVisible(true)
            // All four text fields get the same initial byte string and the counts go back to
            // their defaults, so values from an earlier visit are not shown while the session
            // refreshes.
            val str = viewModel.context.getString(R.string.deposit_data_init_byte)
            viewModel.depositText.value = str
            viewModel.depositCount.value = viewModel.depositCountDefault
            viewModel.restoreText.value = str
            viewModel.restoreCount.value = viewModel.restoreCountDefault
            viewModel.transferText.value = str
            viewModel.transferCount.value = viewModel.transferCountDefault
            viewModel.otherText.value = str
            viewModel.limitDateText.value =
                viewModel.context.getString(R.string.deposit_data_init_limit_date)
            // The destination check keeps navigate from being called again when the error dialog
            // is already current.
            if (!viewModel.updateUserSessionInfo(true) &&
                findNavController().currentDestination?.id != R.id.deposit_data_error_dialog) {
                findNavController()
                    .navigate(
                        R.id.action_global_deposit_data_error,
                    )
            }
            // Runs whether or not the refresh failed, so the indicator is hidden and depositDone
            // is set each time the coroutine completes.
            viewModel.setConfirmationVisible(false)
            viewModel.depositDone.value = true
        }
        // Checked right after launch, possibly before the coroutine sets depositDone; the observer
        // is added only while its version is not positive.
        if (viewModel.depositDone.version <= 0) {
            viewModel.depositDone.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets this screen's label with the three flags off and shows the deposit section, which
        // the disconnected screen hides again.
        viewModel.setLoginState(
            getString(R.string.fragment_label_deposit_data),
            false,
            false,
            false
        )
        viewModel.setDepositVisible(true)
    }

    companion object {
        val defaultValue = 0
    }
}
