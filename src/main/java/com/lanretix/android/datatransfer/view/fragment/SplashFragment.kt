package com.lanretix.android.datatransfer.view.fragment

import app.device.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanretix.android.datatransfer.App
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.MainActivity
import com.lanretix.android.datatransfer.view.SplashActivity
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodel.InitialViewModel

/**
 * Splash Screen
 */
class SplashFragment : Fragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Initial view model, shared with the activity
     */
    private val viewModel: InitialViewModel by sharedViewModel()

    /**
     * Analytics tracker
     */
    private val tracker by inject<AnalyticsTracker>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_splash, container, false)

        Logger.info("initialViewModel.isShowDialog " + viewModel.versionChecked)
        // check whether version checking has already been done
        if (!viewModel.versionChecked) {
            // not yet
            lifecycleScope.launch {
                // Runs before the version download, and both finish before any navigation decision
                // below.
                viewModel.applyFontData()

                viewModel.downloadVersionInfo()

                // Captured once after the suspending calls; it is null if the fragment detached
                // meanwhile, and then every branch does nothing.
                val activity = activity

                // check if app requires forced update
                if (viewModel.isAppUpdateRequired()) {
                    (activity as? SplashActivity)?.navigateToInitial()

                }
                // check if app recommends optional update
                else if (viewModel.isAppOptionalUpdateRequired()) {
                    (activity as? SplashActivity)?.navigateToInitial()
                }
                // app is up to date
                else {
                    // check if the application has any current activity
                    val hasActiveActivity = activity?.let {
                        // Cast assumes the application class is App; any other application type
                        // throws here.
                        val app = it.application as App

                        // check if app has anything active
                        app.getTopActivityClass() != null
                    } ?: false

                    // if it is in active state
                    if (hasActiveActivity) {

                        // bring app back up
                        if (activity is SplashActivity) {
                            // Resumes whichever activity the app reports as on top instead of
                            // starting over at the main screen.
                            val activityClass = activity.app.getTopActivityClass()

                            val intent = Intent(activity, activityClass)
                            activity.startActivity(intent)
                            // Finishing the splash keeps it out of the back stack.
                            activity.finish()
                        }
                    }
                    // not active and terms agreed
                    else if (viewModel.isTermsAgreed()) {
                        // open the main screen
                        if (activity is SplashActivity) {
                            // Only reached when no activity is active and the terms have been
                            // agreed.
                            val intent = Intent(activity, MainActivity::class.java)
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    }
                    // not active and terms not agreed
                    else {
                        (activity as? SplashActivity)?.navigateToInitial()
                    }
                }
            }
        } else {
            (activity as? SplashActivity)?.navigateToInitial()
        }

        return view
    }

    override fun onPause() {
        super.onPause()
        Logger.info("onPause")
    }

    override fun onResume() {
        super.onResume()
        Logger.info("onResume")
        // Screen is tracked on each resume, not only on first display.
        tracker.trackScreen(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the loading flag as soon as the view exists, before the launched checks complete.
        viewModel.loadingState.value = false
    }
}
