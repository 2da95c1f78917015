/*
 * Runs the screen shown while a deposit is extracted. When the view is created it tells
 * DepositService to start extraction and copies sizes and battery readings from the view model
 * into its extraction manager. It then launches three coroutines: one updates progress, one starts
 * the extraction, and one waits for the result, stops the other two and navigates according to the
 * result's status. The view model is shared with the activity, so the states, counts and error
 * details written here stay available to the destinations opened afterwards. onDestroyView cancels
 * any of the coroutines that is still running.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanretix.android.datatransfer.R
import app.databinding.DepositExtractingBinding as FragmentDepositExtractingBinding
import com.lanretix.android.datatransfer.service.DepositService
import com.lanretix.android.datatransfer.view.MainActivity
import ui.setOnSingleClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import logtag.LogTags
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import deposit.depositStateName
import app.device.RequestManagerProvider as ImageLoader
import app.device.NetworkStatus
import app.device.AnalyticsTracker as ScreenTracker
import app.device.TelephonyInfo as Telephony
import app.viewmodel.MainViewModel as TransferFlowViewModel

class DepositExtractingFragment : Fragment() {
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the activity and its fields
     * outlive this fragment.
     */
    private val viewModel: TransferFlowViewModel by sharedViewModel()

    private val tracker: ScreenTracker by inject()
    private val networkStatus: NetworkStatus by inject()
    private val telephony: Telephony by inject()

    /**
     * Kept so the result coroutine can cancel the progress and start jobs, and so onDestroyView
     * can cancel all three; each stays null until onCreateView launches it.
     */
    private var resultJob: Job? = null
    private var progressJob: Job? = null
    private var startJob: Job? = null

    // Navigation action shown once extraction ended with an error result
    private var errorActionId = 0

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        Logger.log("[ ${LogTags.getLogTag()[0]} ] : depositState : ${depositStateName(viewModel.depositState)}")

        val binding = FragmentDepositExtractingBinding.inflate(inflater, container, false)

        ImageLoader().load(requireParentFragment(), binding.depositExtractingHeader, R.drawable.header_deposit)

        with(binding) {
            with(suspendButtonInclude) {
                // The suspend area's button and second button both start disabled, and nothing in
                // this class enables them.
                suspendButton.isEnabled = false
                with(secondButton) {
                    isEnabled = false
                }
            }

            footerButton.suspendButton.setOnSingleClickListener {
                // The action is issued only while this fragment is the current destination,
                // because the navigation component rejects an action that is not defined for the
                // current destination, for example when the dialog is already open.
                val fragment = findNavController().currentDestination
                if (fragment?.id == R.id.transfer_extracting_fragment) {
                    findNavController().navigate(R.id.action_transfer_extracting_fragment_to_transfer_suspend_dialog)
                    tracker.trackTransferEvent(17, 38)
                }
            }
            vm = viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        // The start request goes to the service before the previous result is cleared and the
        // manager is configured below.
        requireActivity().startService(Intent(context, DepositService::class.java).apply {
            action = "EXTRACT_START"
        })

        viewModel.apply {
            // Clearing the old result makes the result coroutine wait for a new one instead of
            // acting on a stale value.
            extractDepositResult = null
            extractionManager.errorManager.resetToTime()
        }
        viewModel.extractionManager.apply {
            // These values are set before the progress coroutine below reads from the manager.
            unZippedSize = viewModel.extractTotalDataSize
            orgDataSize = viewModel.blob1Size
            battery = viewModel.endBatteryLevel
            bBatLastBatLevelTime = viewModel.startBatteryCapacityTime
        }

        progressJob = lifecycleScope.launch {
            val progressTimeMillis = viewModel.extractionManager.getExtractDepositProgressTimeMillis(1.0)
            Logger.log("getExtractDepositProgressTimeMillis result: $progressTimeMillis")
            viewModel.updateExtractProgress(progressTimeMillis)
        }
        startJob = lifecycleScope.launch {
            viewModel.startExtract()
        }
        resultJob = lifecycleScope.launch {
            // If a result is already set, the wait is skipped. Progress updates stop before
            // finishExtract runs, and the start job is cancelled only after finishExtract.
            if (viewModel.extractDepositResult == null) {
                viewModel.awaitExtractResult()
            }
            progressJob?.cancel()
            viewModel.finishExtract()
            startJob?.cancel()

            Logger.log(
                "[ ${LogTags.getLogTag()[0]} ] : depositState : ${depositStateName(viewModel.depositState)}" +
                    " extractDepositResult : ${viewModel.extractDepositResult}"
            )
            val result = viewModel.extractDepositResult
            // A result is acted on only while depositState is 2; in any other state the coroutine
            // ends without navigating or notifying the service.
            if (result != null && viewModel.depositState == 2) {
                (requireActivity() as MainActivity).onPostResume()
                findNavController().navigate(R.id.action_global_transfer_suspend_dialog_pop)
                // errorActionId is reset here so that a status without a branch below opens no
                // dialog.
                errorActionId = 0
                // Example: for status 2 with dataCount 5, the count 5 and the formatted size are
                // stored, state becomes 3 and the over-capacity dialog opens. For status 1, state
                // becomes 4 and the transferring screen opens instead.
                when (result.status) {
                    1 -> {
                        viewModel.depositState = 4
                        findNavController().navigate(R.id.action_global_transferring_fragment)
                    }
                    2 -> {
                        viewModel.overCapacityCount.value = result.dataCount
                        viewModel.overCapacitySize.value = viewModel.formatDataSize(result.dataSize)
                        errorActionId = R.id.action_global_transfer_over_capacity_dialog
                    }
                    3 -> errorActionId = R.id.action_global_transfer_heavy_traffic_dialog
                    4 -> {
                        viewModel.setExtractErrorCode(result.errorCode)
                        viewModel.setExtractErrorDetail(result.errorDetail)
                        errorActionId = R.id.action_global_transfer_extract_error_dialog
                    }
                }
                if (errorActionId != 0) {
                    viewModel.depositState = 3
                    findNavController().navigate(errorActionId)
                }
                // Every status other than 1 sends an error notice to the service, including a
                // status that has no mapped dialog.
                if (result.status != 1) {
                    requireActivity().startService(Intent(context, DepositService::class.java).apply {
                        action = "EXTRACT_ERROR"
                    })
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        Logger.log("onDestroyView")
        super.onDestroyView()

        // lifecycleScope belongs to the fragment rather than its view, so the jobs are cancelled
        // here explicitly. This stops them from navigating after the view is gone.
        progressJob?.cancel()
        resultJob?.cancel()
        startJob?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // The network type and SIM operator name are set as properties before the screen is
        // tracked, and this repeats on every resume.
        tracker.run {
            setProperty(2, if (networkStatus.isWifi()) "Wi-Fi" else "\u30e2\u30d0\u30a4\u30eb")
            val simOperatorName: String = telephony.telephonyManager.simOperatorName
            setProperty(19, simOperatorName)
            trackScreen(23)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.log("onCreate")
        super.onCreate(savedInstanceState)

        // The creation time is stored on the shared view model before any view exists.
        viewModel.bAppStartTime = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.foreground(false)
    }
}
