/*
 * Shows the screen used when a deposit transfer has lost Wi-Fi, and lets the user suspend or
 * continue. A ConnectivityManager.NetworkCallback is registered through NetworkStatus when the
 * view is created and unregistered when it is destroyed. When a network becomes available, the
 * callback sets depositState to 6, clears the deposit network error and posts a runnable to the UI
 * thread. Both buttons act only while this screen is the current destination and Wi-Fi is still
 * off.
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
import runnable.RestoreRunnable as c1_2
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lanretix.android.datatransfer.R
import app.device.AnalyticsTracker
import app.device.NetworkStatus
import app.databinding.TransferBindingBase as FragmentDepositDisconnectedBinding
import ui.setOnSingleClickListener
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodel.MainViewModel

class DepositDisconnectedFragment : Fragment() {

    // region Interface

    private val networkStatus: NetworkStatus by inject()

    val viewModel: MainViewModel by sharedViewModel()

    // endregion Interface

    // region Properties

    private val analytics: AnalyticsTracker by
        inject()

    // endregion Properties

    // region Override

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding =
            FragmentDepositDisconnectedBinding.inflate(inflater, container, false).apply {
                // register network callback
                networkStatus.registerNetworkCallback2(ConnectivityManager.TYPE_WIFI, networkCallback)

                viewModel = this@DepositDisconnectedFragment.viewModel
                lifecycleOwner = this@DepositDisconnectedFragment.viewLifecycleOwner

                depositDisconnectedSuspendButton.setOnSingleClickListener {
                    // Navigates only from disconnected_error_fragment, which guards against double
                    // navigation, and only while Wi-Fi is unavailable; once Wi-Fi is back, the
                    // click does nothing.
                    if (findNavController().currentDestination?.id == R.id.disconnected_error_fragment
                        && !networkStatus.isWifi()
                    ) {
                        findNavController()
                            .navigate(
                                R.id.action_disconnected_to_suspend_dialog
                            )
                        analytics.trackPage(25, 48)
                    }
                }
                depositDisconnectedContinueButton.setOnSingleClickListener {
                    if (findNavController().currentDestination?.id == R.id.disconnected_error_fragment
                        && !networkStatus.isWifi()
                    ) {
                        // Makes the same state changes as onAvailable and also clears tryAgain and
                        // restarts the session time count, all before navigating, so the
                        // transferring screen reads the new values.
                        this@DepositDisconnectedFragment.viewModel.tryAgain = false
                        this@DepositDisconnectedFragment.viewModel.depositState = 6
                        this@DepositDisconnectedFragment.viewModel.clearDepositNetworkError()
                        this@DepositDisconnectedFragment.viewModel.restartCountSessionTime()
                        findNavController()
                            .navigate(R.id.action_disconnected_to_transferring)
                        analytics.trackPage(25, 49)
                    }
                }
            }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // unregister network callback
        networkStatus.unregisterNetworkCallback2(networkCallback)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackEvent(30)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setDepositVisible(false)
    }

    // endregion Override

    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onLost(network: Network) {
                Logger.log("network is lost")
            }

            // ConnectivityManager delivers this off the main thread, hence runOnUiThread. If the
            // fragment is detached, activity is null and nothing is posted, though the view model
            // state has already changed.
            override fun onAvailable(network: Network) {
                Logger.log("network is available")
                viewModel.depositState = 6
                viewModel.clearDepositNetworkError()
                activity?.runOnUiThread(c1_2(this@DepositDisconnectedFragment, 6))
            }

            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                // do nothing
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities,
            ) {
                // do nothing
            }
        }

    companion object {
        val defaultValue = 0
    }
}
