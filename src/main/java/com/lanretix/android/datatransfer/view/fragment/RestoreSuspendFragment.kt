/*
 * Shows the screen for a suspended restore, backed by a MainViewModel shared with the host
 * activity. When the fragment is created, it records a start time and sends RestoreService an
 * intent with the action "TERMINATE_SERVICE". Building the view fills restore result data and a
 * heading into the view model, then binds the layout to it. Each resume reports the time between
 * the view model's startTime and endTime. The back button sets screenState to 1 and navigates to
 * the transfer screen.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lanretix.android.datatransfer.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.RestoreService
import app.databinding.RestoreProgressBaseBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import androidx.navigation.fragment.NavHostFragment
import app.device.AnalyticsTracker
import ui.ViewClickBinder
import app.viewmodel.MainViewModel

class RestoreSuspendFragment : Fragment() {
    // Shared with the host activity
    private val viewModel: MainViewModel by run {
        // The ViewModelStore owner is the activity, so fragments of the same activity share one
        // MainViewModel; requireActivity is only reached on first access, which must come after
        // attach.
        val ownerProducer = { requireActivity() }
        val scope = getKoinScope()
        createViewModelLazy(
            MainViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { KoinViewModelFactory(MainViewModel::class, scope) }
        )
    }
    /**
     * Resolved from the fragment's Koin scope on first use; SYNCHRONIZED lets only one thread
     * create it.
     */
    private val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AnalyticsTracker::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onCreateView, so recreating only the view from the back
        // stack does not reset the time.
        viewModel.recordStartTime()
        requireActivity().run {
            val intent = Intent(requireContext(), RestoreService::class.java)
            intent.action = "TERMINATE_SERVICE"
            // startService delivers the intent to RestoreService, creating the service first if it
            // is not running.
            startService(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.setRestoreResultData()
        // The heading above the rows, as on the failure result.
        viewModel.suspendDescription = getString(R.string.fragment_label_restore_result)
        val binding = RestoreProgressBaseBinding.inflate(inflater, container, false)

        ViewClickBinder.setOnClick(binding.restoreSuspendBackButton) {
            // Set before navigating, so the destination already sees the new state.
            viewModel.screenState = 1
            NavHostFragment.findNavController(this).navigate(R.id.action_restore_suspend_to_transfer)
            analytics.track(47, 81)
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // For example, startTime 100 and endTime 190 give 90, which formatSeconds turns into the
        // text sent as parameter 9.
        val totalSeconds = (viewModel.endTime - viewModel.startTime)
        val formattedTime = viewModel.formatSeconds(totalSeconds)
        analytics.setParam(9, formattedTime)
        analytics.sendPageView(51)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val label = getString(R.string.fragment_label_restore_suspend)
        // Runs after onCreateView, so the binding already observes the view model when this label
        // is set.
        viewModel.setLoginState(label, false, false, false)
        viewModel.setDepositVisible(true)
    }
}
