/*
 * Shows a restore screen while Wi-Fi is gone, with suspend and continue buttons, and leaves by
 * itself when a Wi-Fi network becomes available again. The view registers a Wi-Fi network callback
 * with the injected NetworkStatus when it is built and unregisters it in onDestroyView, so the
 * callback lives exactly as long as the view. Both buttons act only while this fragment is the
 * current destination and isWifi is false. Restore state such as restoreStep and the network error
 * lives in the shared MainViewModel, which the continue button and the callback both reset to step
 * 7.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.findNavController
import app.databinding.ThreeOptionBinding as FragmentRestoreDisconnectedBinding
import app.device.AnalyticsTracker
import app.device.NetworkStatus
import app.device.isWifi
import logging.Logger
import ui.bind
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RestoreDisconnectedFragment : Fragment() {

    private val viewModel by sharedViewModel<MainViewModel>()
    /**
     * Resolved from Koin on first use; it supplies both isWifi and the callback registration.
     */
    private val transferManager by lazy { get<NetworkStatus>() }
    private val tracker by lazy { get<AnalyticsTracker>() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =  FragmentRestoreDisconnectedBinding.inflate(inflater, container, false)

        // Registered on every view creation; the matching unregister in onDestroyView keeps a
        // recreated view from leaving a second callback behind.
        transferManager.registerNetworkCallback2(NetworkCapabilities.TRANSPORT_WIFI, networkCallback)

        binding.restoreDisconnectedSuspendButton.bind {
            val destination = findNavController().currentDestination
            // An action id is only valid from its own destination, so a second quick tap after
            // navigation would fail; when Wi-Fi is back the callback pops the screen instead.
            if (destination?.id == R.id.restore_disconnected_fragment && !transferManager.isWifi) {
                findNavController().navigate(R.id.action_restore_disconnected_to_restore_suspend_dialog)
                tracker.trackEvent(43, 75)
            }
        }

        binding.restoreDisconnectedContinueButton.bind {

            val destination = findNavController().currentDestination
            if (destination?.id == R.id.restore_disconnected_fragment && !transferManager.isWifi) {
                // The flags are reset before navigating so the restoring screen starts at step 7
                // with no error and a fresh session timer.
                viewModel.restoreStarted = false
                viewModel.restoreStep = 7
                viewModel.clearRestoreNetworkError()
                viewModel.restartCountSessionTime()
                findNavController().navigate(R.id.action_restore_disconnected_to_restoring)
                tracker.trackEvent(43, 76)
            }
        }

        // A row that is not completed shows this under its count.
        listOf(binding.itemOne, binding.itemTwo, binding.itemThree).forEach { it.setSubtitle(getString(R.string.restore_status_incomplete)) }
        binding.model = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Initialized at construction, so it already exists when onCreateView registers it.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            Logger.log("network is available")
            viewModel.restoreStep = 7
            viewModel.clearRestoreNetworkError()
            // The callback runs off the main thread, so the back-stack pop is posted to the UI
            // thread; activity may already be null once the fragment is detached.
            // Pops this screen, together with a dialog opened over it, only while it is still on top.
            activity?.runOnUiThread {
                // The view may be destroyed between posting and running, and then there is no
                // navigation to touch.
                if (view == null) return@runOnUiThread
                val nav = findNavController()
                // With the suspend dialog open, the current destination is the dialog and the
                // previous entry is this fragment, so onTop is true and the inclusive pop removes
                // both.
                val onTop = nav.currentDestination?.id == R.id.restore_disconnected_fragment ||
                    (nav.currentDestination is DialogFragmentNavigator.Destination &&
                        nav.previousBackStackEntry?.destination?.id == R.id.restore_disconnected_fragment)
                if (onTop) nav.popBackStack(R.id.restore_disconnected_fragment, true)
            }
        }

        override fun onLost(network: Network) {
            Logger.log("network is lost")
        }
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        }
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(47)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The failure result screen sets this back to true.
        viewModel.setDepositVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        transferManager.unregisterNetworkCallback2(networkCallback)
    }

    /** The shared view model, for DelayedFragmentRunnable (Java; the property's own getter is private). */
    @JvmName("getMainViewModel")
    fun mainViewModel(): MainViewModel = viewModel
}
