/*
 * Shows the app manual screen, which can be hosted by two different activities. Its views bind to
 * the activity-scoped MainViewModel. onViewCreated checks the host type and updates that host's
 * shared view model: the header and deposit visibility for MainActivity, or the login state and
 * notice dialog for SettingsActivity. Tracker event 11 is sent when the fragment instance is
 * destroyed.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.device.AnalyticsTracker
import app.databinding.ManualBase
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.MainActivity
import com.lanretix.android.datatransfer.view.SettingsActivity
import ui.bindLinkText
import ui.bindText
import ui.openUrl
import ui.setLoginState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel

class AppManualFragment : Fragment() {
    /**
     * sharedViewModel gives the activity-scoped instance, so state set here reaches the host
     * activity and its other fragments.
     */
    val mainViewModel by sharedViewModel<MainViewModel>()
    private val settingsViewModel by sharedViewModel<SettingsViewModel>()
    /**
     * Assigned only in onCreateView, so nothing may read it before then.
     */
    private lateinit var binding: ManualBase

    private val serviceLazy = inject<AnalyticsTracker>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ManualBase.inflate(inflater, container, false)
        binding.viewModel = mainViewModel
        // With viewLifecycleOwner, bound LiveData stops being observed when the view is destroyed,
        // even if the fragment stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner

        // Only the link part of this text calls openUrl, using the guide address from string
        // resources.
        binding.operateMethodText.bindLinkText(getString(R.string.app_manual_operate_guide_link_text)) {
            openUrl(getString(R.string.operate_guide_url))
        }
        binding.oldTerminalText.bindText(getString(R.string.app_manual_old_terminate_positive_text))
        binding.newTerminalText.bindText(getString(R.string.app_manual_new_terminate_positive_text))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs once per destroyed fragment instance rather than per view teardown, so returning
        // from the back stack sends no second event.
        serviceLazy.value.track(11)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These are two separate checks, so under any other host neither runs and no header state
        // is set.
        if (activity is MainActivity) {
            mainViewModel.setLoginState(
                title = getString(R.string.fragment_label_app_manual),
                visible = true,
                visibleFaqIcon = false,
                visibleSettingIcon = false
            )
            mainViewModel.setDepositVisible(true)
        }
        if (activity is SettingsActivity) {
            settingsViewModel.updateLoginState(
                message = getString(R.string.fragment_label_app_manual),
                networkOk = true,
                errorVisible = false,
            )
            settingsViewModel.showNoticeDialog(true)
        }
    }
}
