/*
 * Shows the onboarding permission screen and starts the runtime permission request when the next
 * button is pressed. The request belongs to the hosting OnboardingPermissionActivity: its
 * permissionHelper is given that activity's permissionLauncher, so this fragment only triggers the
 * request and logs an analytics event. onViewCreated writes the screen's title, loading and
 * visibility state into the DetailViewModel it shares with the activity.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.device.AnalyticsTracker
import ui.bind
import app.viewmodel.DetailViewModel
import com.lanretix.android.datatransfer.R
import app.databinding.ButtonBinding as FragmentOnboardingPermissionBinding
import com.lanretix.android.datatransfer.view.OnboardingPermissionActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnboardingPermissionFragment : Fragment() {
    /**
     * Scoped to the activity, so values written here drive views outside this fragment too.
     */
    private val viewModel: DetailViewModel by sharedViewModel()
    private val tracker: AnalyticsTracker by inject()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        val binding: FragmentOnboardingPermissionBinding =
            FragmentOnboardingPermissionBinding.inflate(inflater, parent, false)
        binding.nextButton.bind {
            (activity as? OnboardingPermissionActivity)?.run {
                permissionHelper.requestPermissions(permissionLauncher)
                this@OnboardingPermissionFragment.tracker.track(4, 4)
            }
        }
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(5)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.run {
            title.value = getString(R.string.fragment_label_permission)
            isNextEnabled.value = false
            isLoading.value = false
            showContent.value = true
        }
    }
}
