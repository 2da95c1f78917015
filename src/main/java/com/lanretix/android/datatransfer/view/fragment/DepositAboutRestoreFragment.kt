/*
 * Shows a restore screen whose close button ends the app task. The screen's state lives in the
 * activity-shared MainViewModel: onViewCreated sets its title and confirmation flags, and onResume
 * reports the screen view. The close handler starts a background history clear, finishes the task
 * and then sends an analytics event.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.DepositConfirmationBinding
import com.lanretix.android.datatransfer.R
import ui.bindClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.device.AnalyticsTracker
import app.viewmodel.MainViewModel

class DepositAboutRestoreFragment : Fragment() {

    /**
     * sharedViewModel gives the activity-scoped instance, so changes made here are seen by every
     * other fragment that shares it.
     */
    private val viewModel : MainViewModel by sharedViewModel()
    @JvmName("getMainViewModel") // the private property's own getter has the JVM name getViewModel
    fun getViewModel() = viewModel

    private val analyticsTracker by inject<AnalyticsTracker>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DepositConfirmationBinding.inflate(
            inflater,
            container,
            false
        )
        binding.aboutRestoreCloseButton.bindClick {
            val activity = requireActivity()
            // The clear runs in a new IO scope that is not tied to this fragment, so finishing the
            // activity does not cancel it, but nothing waits for it to complete.
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.restoreHelperHistoryService.clearHistory()
            }
            activity.finishAndRemoveTask()
            // Still runs after finishAndRemoveTask, because that call only asks for the activity
            // to be finished and returns.
            analyticsTracker.sendEvent(24, 47)
        }
        binding.viewModel = viewModel
        // Using the view's lifecycle stops the layout's LiveData bindings when the view is
        // destroyed, even if the fragment itself is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = getString(R.string.fragment_label_about_restore)
        viewModel.setLoginState(title, false, false, false)
        viewModel.setConfirmationVisible(true)
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.trackScreen(29)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
