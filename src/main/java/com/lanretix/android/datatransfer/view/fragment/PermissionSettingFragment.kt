/*
 * Sends the user to the system app-details settings page and hands control back to MainActivity
 * whenever this screen resumes. The setting button builds the settings intent and launches it
 * through the activity's activityLauncher. Returning from settings resumes this fragment, and
 * onResume then calls onSmsPermissionsGranted for the SMS alarmType or
 * navigateAfterPermissionCheck otherwise.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.device.AnalyticsTracker
import app.backup.PermissionState
import ui.bind
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import app.databinding.TransferTwoTextBindingBase as FragmentPermissionSettingBinding
import com.lanretix.android.datatransfer.view.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PermissionSettingFragment : Fragment() {
    private val viewModel by sharedViewModel<MainViewModel>()
    private val tracker: AnalyticsTracker by inject()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        val binding: FragmentPermissionSettingBinding =
            FragmentPermissionSettingBinding.inflate(inflater, parent, false)
        binding.settingButton.bind {
            (activity as? MainActivity)?.run {
                // The details action expects a package-scheme URI naming the app, and here it is
                // read from a string resource.
                val settingIntent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse(getString(R.string.permission_setting_package))
                )
                // If the target activity is already running in this task, the activities above it
                // are cleared instead of a new copy being stacked.
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activityLauncher.launch(settingIntent)
                this@PermissionSettingFragment.tracker.track(15, 34)
            }
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // analytics
        tracker.trackScreen(21)
        // onResume also runs on first display, so the handoff happens both on arrival and on
        // return from settings; under a host other than MainActivity nothing is handed on.
        val activity = activity as? MainActivity
        if (activity != null) {
            if (viewModel.alarmType == PermissionState.SMS_REQUEST) {
                activity.onSmsPermissionsGranted()
            } else {
                activity.navigateAfterPermissionCheck()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setLoginState(
            title = getString(R.string.fragment_label_permission),
            isBackVisible = true,
            isChangeVisible = false,
            isLogoutVisible = false
        )
        viewModel.setDepositVisible(true)
    }
}
