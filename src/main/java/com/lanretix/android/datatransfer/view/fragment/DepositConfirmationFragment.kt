/*
 * Runs the deposit confirmation screen on the activity-shared MainViewModel. onCreateView resets
 * the view model's deposit state and seeds the checkbox values, either from stored choices or from
 * defaults. It then asks the server for screen data and wires the checkbox toggles and the deposit
 * button. The deposit button picks the next screen from the permission, Wi-Fi and all-checked
 * tests and then sends analytics. onResume installs a session-changed callback that navigates
 * away, and onPause removes it, so that navigation can only happen while this screen is resumed.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.MultiViewBinding
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.MainActivity
import ui.bindClick
import kotlinx.coroutines.launch
import logging.Logger
import logtag.LogTags
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.device.AnalyticsTracker
import app.device.NetworkStatus
import app.viewmodel.MainViewModel

class DepositConfirmationFragment : Fragment() {

    private val viewModel : MainViewModel by sharedViewModel()

    private val connectivityMonitor by inject<NetworkStatus>()

    private val transferService by inject<AnalyticsTracker>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs each time the view is created, so returning to this screen always starts again from
        // deposit state 1 with the flag set and both texts empty.
        viewModel.run {
            setDepositMode(true)
            depositState = 1
            depositConfirmationFlag = true
            setDepositText("")
            setRestoreText("")
            // After a session change the previous deposit choices are reloaded; otherwise the
            // defaults are address, picture and video on and SD off.
            if (viewModel.isSessionChanged()) {
                addressChecked = isDepositAddressChecked()
                pictureChecked = isDepositPictureChecked()
                videoChecked = isDepositVideoChecked()
                sdOptionChecked = isDepositOptionSdChecked()
            } else {
                addressChecked = true
                pictureChecked = true
                videoChecked = true
                sdOptionChecked = false
            }
        }
        val binding = MultiViewBinding.inflate(
            inflater,
            container,
            false
        )

        // Uses the fragment's own lifecycleScope rather than the view's; a false result from the
        // suspend call opens the global error dialog instead of leaving the screen partly filled.
        lifecycleScope.launch {
            val isSuccess = viewModel.updateDepositConfirmationComponent()
            if (!isSuccess) {
                val action = R.id.action_global_transfer_api_error_dialog
                findNavController().navigate(action)
            }
        }

        binding.depositConfirmationDepositButton.bindClick {
            // Acts only when the host is MainActivity; for any other host the click does nothing,
            // and the trailing Unit keeps the let block's result as Unit.
            activity?.let {
                if (it is MainActivity) {
                    val permissionsCheck = it.checkRequiredPermissions()
                    // Example: with permissions granted, on mobile data and with not every box
                    // checked, the route is the no-Wi-Fi dialog; with Wi-Fi or with all boxes
                    // checked, it is extracting and depositState becomes 2.
                    val destination = if (permissionsCheck) {
                        if (connectivityMonitor.isWifi() || viewModel.isDepositAllChecked()) {
                            viewModel.depositState = 2
                            // On Wi-Fi with only some boxes checked, the flag stays true; it is
                            // cleared only when everything is selected.
                            if (viewModel.isDepositAllChecked()) {
                                viewModel.depositConfirmationFlag = false
                            }
                            R.id.action_transfer_confirmation_to_transfer_extracting
                        } else {
                            R.id.action_transfer_confirmation_to_no_wifi_dialog
                        }
                    } else {
                        R.id.action_transfer_confirmation_to_check_permission
                    }
                    findNavController().navigate(destination)
                    // Sent after navigating, on every route including the permission screen.
                    transferService.track(13,viewModel.recordStartTime())
                    transferService.track(
                        17,
                        transferService.getDepositValue(viewModel.addressChecked,viewModel.pictureChecked,viewModel.videoChecked,viewModel.sdOptionChecked)
                    )
                    transferService.logEvent(13, 32)
                }
                Unit
            }
        }
        binding.listCheckboxAddress.checkboxLayout.bindClick {
            // The click is bound to the whole row, so the box is flipped here by hand, and its new
            // value is passed along with the row's own second argument.
            binding.listCheckboxAddress.checkbox.apply {
                isChecked = !isChecked
            }
            viewModel.setDepositProgressState(binding.listCheckboxAddress.checkbox.isChecked,3)
            viewModel.updateCheckboxState()
        }
        binding.listCheckboxPicture.checkboxLayout.bindClick {
            binding.listCheckboxPicture.checkbox.apply {
                isChecked = !isChecked
            }
            viewModel.setDepositProgressState(binding.listCheckboxPicture.checkbox.isChecked,1)
            viewModel.updateCheckboxState()
            // Picture and video also refresh the deposit checkbox state; address only refreshes
            // the general checkbox state.
            viewModel.updateDepositCheckboxState()
        }
        binding.listCheckboxVideo.checkboxLayout.bindClick {
            binding.listCheckboxVideo.checkbox.apply {
                isChecked = !isChecked
            }
            viewModel.setDepositProgressState(binding.listCheckboxVideo.checkbox.isChecked,2)
            viewModel.updateCheckboxState()
            viewModel.updateDepositCheckboxState()
        }
        binding.optionCheckboxSd.checkboxLayout.bindClick {
            // The SD option toggles only while depositCheckedLiveData is exactly true, so a null
            // or false value ignores the click, and unlike the other rows it calls neither update
            // method.
            if (viewModel.depositCheckedLiveData.value == true) {
                binding.optionCheckboxSd.checkbox.apply {
                    isChecked = !isChecked
                }
                viewModel.setDepositProgressState(binding.optionCheckboxSd.checkbox.isChecked,4)
            }
        }
        // Brings the checkbox state into line with the values seeded above before the layout is
        // bound.
        viewModel.updateCheckboxState()
        viewModel.updateDepositCheckboxState()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The deposit limit the server gave (updateDepositConfirmationComponent).
        viewModel.currentDeleteDate.observe(viewLifecycleOwner) {
            // Null-safe lookup, so the limit text is skipped if the view is absent from the
            // layout.
            binding.root.findViewById<TextView>(R.id.deposit_confirmation_deposit_limit)?.text =
                getString(R.string.deposit_confirmation_deposit_limit, it)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = getString(R.string.fragment_label_transfer_confirmation)
        viewModel.setLoginState(title, true, false, false)
        viewModel.setConfirmationVisible(true)
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("[ ${LogTags.tags()[0]} ] : ")

        transferService.init(3, Build.MODEL)
        transferService.trackPage(19)

        // Replaced on every resume; if it were not cleared in onPause, a session change could
        // trigger navigation while this fragment is no longer in front.
        viewModel.onSessionChangedCallback = object : MainViewModel.Callback {
            override fun onComplete() {
                val action = R.id.action_global_transfer_fragment
                findNavController().navigate(action)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("[ ${LogTags.tags()[0]} ] : ")

        // Removing the callback means that any session change during the pause is not acted on by
        // this screen.
        viewModel.onSessionChangedCallback = null
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
