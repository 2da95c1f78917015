/*
 * Runs the permission check step inside MainActivity. The shared view model's alarmType picks the
 * path: the SMS path checks SMS permissions and shows the SMS body text, while any other value
 * checks the general set and shows the transfer text. On the next button a failed check launches
 * the activity's permission request, and a passed one navigates to the permission setting
 * destination. Only the non-SMS path logs a tracker event.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.device.AnalyticsTracker
import androidx.navigation.fragment.NavHostFragment
import app.backup.PermissionState
import ui.bind
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import app.databinding.AbstractTextButtonBinding as FragmentPermissionBinding
import com.lanretix.android.datatransfer.view.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PermissionFragment : Fragment() {
    private val viewModel: MainViewModel by sharedViewModel()
    private val tracker: AnalyticsTracker by inject()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        val binding: FragmentPermissionBinding =
            FragmentPermissionBinding.inflate(inflater, parent, false)

        binding.nextButton.bind {
            (activity as? MainActivity)?.run {
                // The qualified this picks the fragment's view model, since inside run the
                // receiver is MainActivity.
                if (this@PermissionFragment.viewModel.alarmType == PermissionState.SMS_REQUEST) {
                    if (!checkSmsPermissions()) {
                        // When permissions are missing the request is launched, and a refusal leads on
                        // to the settings screen; once the check passes, that screen hands on at once.
                        launchPermissionRequest()
                    } else {
                        NavHostFragment.findNavController(this@PermissionFragment).navigate(
                            R.id.action_check_permission_to_permission_setting
                        )
                    }
                } else {
                    if (!checkRequiredPermissions()) {
                        launchPermissionRequest()
                    } else {
                        NavHostFragment.findNavController(this@PermissionFragment)
                            .navigate(R.id.action_check_permission_to_permission_setting)
                    }
                    // Logged after either outcome of the general check, whether the request was
                    // launched or navigation happened.
                    this@PermissionFragment.tracker.track(14, 33)
                }
            }
        }

        // Exposes the shared view model to the layout's binding expressions, and the lifecycle
        // owner below lets observable values refresh only while this view exists.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // analytics
        tracker.trackScreen(20)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.run {
            setLoginState(
                title = getString(R.string.fragment_label_permission),
                isBackVisible = true,
                isChangeVisible = false,
                isLogoutVisible = false
            )
            setDepositVisible(true)
            // alarmType is read once here, so the body text reflects its value when the view is
            // created, not later changes.
            if (alarmType == PermissionState.SMS_REQUEST) {
                bodyText.value = getString(R.string.permission_fragment_body_sms)
            } else {
                bodyText.value = getString(R.string.permission_fragment_body_transfer)
            }
        }
    }
}
