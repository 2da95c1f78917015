/*
 * Shows the result screen after a failed restore, reached from the restore flow and leading back
 * to the transfer screen. onCreate first sends a TERMINATE_SERVICE intent to RestoreService, then
 * onCreateView fills the shared view model's result data and title before inflating the binding.
 * onResume sends the user id to analytics only when it differs from the stored one.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.ProgressItemsLayoutBase as FragmentRestoreFailureResultBinding
import app.device.AnalyticsTracker
import preference.PreferenceKey
import ui.bind
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.RestoreService
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RestoreFailureResultFragment : Fragment() {

    private val viewModel by sharedViewModel<MainViewModel>()
    private val tracker by lazy { get<AnalyticsTracker>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Filled before inflating so the bound views read current result data.
        viewModel.setRestoreResultData()
        // The heading says what the screen is.
        viewModel.title.value = getString(R.string.fragment_label_restore_result)
        val binding = FragmentRestoreFailureResultBinding.inflate(inflater, container, false)
        // A row that is not completed shows this under its count.
        listOf(binding.firstItem, binding.secondItem, binding.thirdItem).forEach { it.setSubtitle(getString(R.string.restore_status_incomplete)) }
        binding.restoreFailureResultBackButton.bind {
            findNavController()
                .navigate(R.id.action_restore_failure_result_to_transfer)
            tracker.trackEvent(52, 87)
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
    override fun onResume() {
        super.onResume()

        val uidCurrent = viewModel.getUserId()
        val storedUserId = PreferenceKey.USER_ID.storedValue
        // A stored value that is missing or not an Int, or 5 against a current 7, sets the
        // parameter to "7"; equal ids skip it.
        if (storedUserId !is Int || uidCurrent != storedUserId){
            tracker.setParameter(1, "${viewModel.getUserId()}")
        }
        tracker.trackPage(55)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setLoginState(getString(R.string.fragment_label_restore_result), false, false, false)
        viewModel.setDepositVisible(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent in onCreate, so it runs once per fragment instance and not again when only the view
        // is recreated.
        Intent(context, RestoreService::class.java).also { intent ->
            intent.action = "TERMINATE_SERVICE"
            requireActivity().startService(intent)
        }
    }
}
