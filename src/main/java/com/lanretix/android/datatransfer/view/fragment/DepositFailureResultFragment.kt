/*
 * Shows the result screen after a failed deposit, binds the layout to the activity-scoped view
 * model, and reports the screen and the elapsed deposit time to the analytics logger. On creation
 * it first marks the transfer finished and asks DepositService to stop. The view is then built
 * after the view model prepares its result. Each resume reports analytics again, and the back
 * button returns to the transfer screen.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.DepositService
import app.databinding.CompletedDataListBinding as FragmentDepositFailureResultBinding
import ui.setOnSingleClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import preference.PreferenceKey
import app.device.AnalyticsTracker as AnalyticsLogger
import app.viewmodel.MainViewModel as DepositViewModel

class DepositFailureResultFragment : Fragment() {

    private val viewModel by sharedViewModel<DepositViewModel>()
    private val analyticsLogger by inject<AnalyticsLogger>()

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The result is prepared on every view creation, including when the view is recreated from
        // the back stack.
        viewModel.prepareResult()
        return FragmentDepositFailureResultBinding.inflate(
            inflater,
            group,
            false
        ).apply {
            depositFailureResultBackButton.setOnSingleClickListener {
                findNavController().navigate(R.id.action_transfer_failure_result_to_transfer)
                analyticsLogger.sendEvent(33, 59)
            }
            setViewModel(this@DepositFailureResultFragment.viewModel)
            // Binds LiveData to the fragment's view lifecycle.
            lifecycleOwner = this@DepositFailureResultFragment.viewLifecycleOwner
        }.root
    }

    override fun onResume() {
        super.onResume()
        // Elapsed time in the view model's time units; for example, start 1000 and end 4000 give
        // 3000, which formatElapsedTime turns into the label reported below.
        val depositTime = viewModel.depositEndTime - viewModel.depositStartTime
        val depositTimeLabel = viewModel.formatElapsedTime(depositTime)

        analyticsLogger.apply {
            // The user id property is set only when the stored id differs from the preference
            // default, so an unset id is never reported.
            if (viewModel.getUserId() != PreferenceKey.USER_ID.defaultValue) {
                setUserProperty(1, viewModel.getUserId().toString())
            }
            setUserProperty(
                8,
                depositTimeLabel
            )

            sendScreenView(
                37
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setToolbar(
            getString(R.string.fragment_label_transfer_result),
            false,
            false,
            false
        )
        viewModel.setBackKeyEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so the transfer is marked finished before
        // prepareResult is called, and the stop request goes to DepositService straight after.
        viewModel.onTransferFinished()
        requireActivity().startService(Intent(context, DepositService::class.java).apply {
            action = "TERMINATE_SERVICE"
        })
    }
}
