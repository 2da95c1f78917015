/*
 * Shows the screen for a restore interrupted by an unstable network, backed by the activity-shared
 * MainViewModel. The suspend button goes to the transfer screen through the same action id the
 * suspend screen uses. The retry button sets screenState to 7, clears the network error and
 * restarts the session time, then navigates back to restoring. Each resume sends analytics event
 * 48, and creating the view hides the deposit element.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lanretix.android.datatransfer.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.lanretix.android.datatransfer.R
import app.databinding.SummaryPanelBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import androidx.navigation.fragment.NavHostFragment
import app.device.AnalyticsTracker
import ui.ViewClickBinder
import app.viewmodel.MainViewModel

class RestoreUnstableNetworkFragment : Fragment() {
    // Shared with the host activity
    private val viewModel: MainViewModel by run {
        // Owner is the activity, so this is the same MainViewModel instance the other restore
        // screens use.
        val ownerProducer = { requireActivity() }
        val scope = getKoinScope()
        createViewModelLazy(
            MainViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { KoinViewModelFactory(MainViewModel::class, scope) }
        )
    }
    private val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AnalyticsTracker::class, null, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SummaryPanelBinding.inflate(inflater, container, false)

        ViewClickBinder.setOnClick(binding.restoreUnstableNetworkSuspendButton) {
            NavHostFragment.findNavController(this).navigate(R.id.action_restore_suspend_to_transfer)
            analytics.track(44, 77)
        }

        ViewClickBinder.setOnClick(binding.restoreUnstableNetworkRetryButton) {
            // These three calls come before navigate, so the restoring screen starts with the
            // error cleared and the timer reset.
            viewModel.screenState = 7
            viewModel.clearRestoreNetworkError()
            viewModel.restartCountSessionTime()
            NavHostFragment.findNavController(this).navigate(R.id.action_restore_unstable_network_to_restoring)
            analytics.track(44, 78)
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analytics.sendEvent(48)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Unlike the suspend screen, which passes true, this screen turns the deposit element off.
        viewModel.setDepositVisible(false)
    }
}
