/*
 * Shows the restore confirmation screen and prepares the restore step through the activity-shared
 * MainViewModel. Creating the view resets flags and the size/count texts. It then starts a
 * coroutine that shows loading overlays, picks a cached model entry and refreshes the session,
 * going to an error dialog on failure. Observers push totals and job state into the binding, and
 * the checkbox rows mirror their state into the view model. The restore button picks the next
 * screen from permissions, Wi-Fi and the backup-only choice, then records analytics. The
 * after-login callback is set in onResume and cleared in onPause, so it can only navigate while
 * the screen is resumed.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.MainActivity
import app.databinding.DataSummaryBinding
import app.device.AnalyticsTracker
import app.device.RequestManagerProvider as ImageLoader
import app.device.NetworkStatus
import ui.setOnSingleClickListener
import kotlinx.coroutines.launch
import logging.Logger
import logtag.LogTags
import androidx.navigation.fragment.NavHostFragment
import com.lanretix.android.datatransfer.view.fragment.JobRunningObserver
import com.lanretix.android.datatransfer.view.fragment.TotalContactCountObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.lanretix.android.datatransfer.view.fragment.TotalSizeObserver
import app.viewmodel.MainViewModel
import app.device.isWifi

class RestoreConfirmationFragment : Fragment() {
    /**
     * Shared with the activity, so flags and checkbox values set here are seen by other fragments
     * of the same activity.
     */
    private val viewModel: MainViewModel by sharedViewModel()
    private val wifiHelper: NetworkStatus by inject()
    private val tracker: AnalyticsTracker by inject()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reset on every view creation because the restore button may later set NOT_BACKUP to 2
        // and IS_PAID_USER to false.
        viewModel.NOT_BACKUP = 1
        viewModel.IS_PAID_USER = true
        viewModel.setRestoreSizeText("")
        viewModel.setRestoreCountText("")
        val binding =
            DataSummaryBinding.inflate(
                inflater,
                container,
                false
            )
        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed, not merely when its view is.
        lifecycleScope.launch {
            viewModel.isShowLoadingDialog = true
            viewModel.setShowClockMark(true, false)
            viewModel.setShowBlackOverLay(true)
            viewModel.setVisibleCasIcon(true)
            viewModel.setShowLoadingOverlay(true)
            viewModel.getModelInfo()
            val repository = viewModel.repository
            // When the list is null, modelInfo keeps whatever getModelInfo left.
            val list = repository.modelInfoCache.getList()
            val sdkInt = Build.VERSION.SDK_INT
            if (list != null) {
                // Each accepted entry overwrites modelInfo, so the last accepted one wins. The
                // account check reads the entry assigned most recently, so an earlier accepted
                // entry can change whether later ones are filtered. Example: account set, device
                // SDK 31, entries 30, 33, null: 30 is assigned, then 33 and null are skipped,
                // leaving 30.
                for (info in list) {
                    // With an account already set, skip entries without an OS version or newer than this device's OS
                    if (repository.modelInfo.accountName.isNotEmpty() ||
                        repository.modelInfo.accountType.isNotEmpty()
                    ) {
                        if (info.osVersionCode == null) {
                            continue
                        }
                        if (info.osVersionCode!! > sdkInt) {
                            continue
                        }
                    }
                    repository.modelInfo = info
                }
            }
            // The clock mark and dialog flag are cleared whatever the outcome. The overlays are
            // cleared here only on failure; on success this block leaves them as set above.
            val isSuccess = viewModel.updateUserSessionInfo(true)
            viewModel.setShowClockMark(false, false)
            viewModel.isShowLoadingDialog = false
            if (!isSuccess) {
                NavHostFragment.findNavController(this@RestoreConfirmationFragment)
                    .navigate(R.id.action_global_transfer_api_error_dialog)
                viewModel.setShowBlackOverLay(false)
                viewModel.setVisibleCasIcon(false)
                viewModel.setShowLoadingOverlay(false)
            }
        }

        // Observers
        viewModel.totalContactCount.observe(
            viewLifecycleOwner,
            TotalContactCountObserver(this, binding)
        )
        viewModel.totalSize.observe(
            viewLifecycleOwner,
            TotalSizeObserver(this, binding)
        )
        viewModel.jobRunning.observe(
            viewLifecycleOwner,
            JobRunningObserver(this, binding)
        )

        // Click listeners
        binding.restoreConfirmationRestoreButton.setOnSingleClickListener {
            val action: Int
            // If the host is not MainActivity, the click does nothing: no navigation and no
            // analytics.
            if (activity is MainActivity) {
                val mainActivity = activity as MainActivity
                if (mainActivity.checkRequiredPermissions()) {
                    // Example: not on Wi-Fi with backup-only checked gives NOT_BACKUP 2,
                    // IS_PAID_USER false and the extracting screen. On Wi-Fi with backup-only
                    // unchecked, NOT_BACKUP becomes 2, IS_PAID_USER stays true and the same screen
                    // follows. Not on Wi-Fi and unchecked goes to the no-Wi-Fi screen with the
                    // flags untouched.
                    action = if (wifiHelper.isWifi || viewModel.isBackupOnlyChecked()) {
                        viewModel.NOT_BACKUP = 2
                        if (viewModel.isBackupOnlyChecked()) {
                            viewModel.IS_PAID_USER = false
                        }
                        R.id.action_restore_confirmation_fragment_to_restore_extracting_fragment
                    } else {
                        R.id.action_restore_confirmation_to_restore_no_wifi
                    }
                } else {
                    action = R.id.action_restore_confirmation_to_check_permission
                }
                NavHostFragment.findNavController(this).navigate(action)
                // Analytics are recorded on every path, including the permission screen, after
                // navigate has been called.
                tracker.putValue(15, viewModel.analyticsDate)
                tracker.putValue(
                    17,
                    tracker.formatSelection(
                        viewModel.isRestoreAddressChecked.value == true,
                        viewModel.isRestorePictureChecked.value == true,
                        viewModel.isRestoreVideoChecked.value == true, null
                    )
                )
                tracker.sendEvent(
                    34,
                    60
                )
            }
        }
        binding.listCheckboxAddress.checkboxLayout.setOnSingleClickListener {
            // A tap on the whole row flips the box. The new state is copied into the view model
            // before updateCheckboxState runs, so that call sees the current value.
            binding.listCheckboxAddress.checkbox.isChecked = !binding.listCheckboxAddress.checkbox.isChecked
            viewModel.isRestoreAddressChecked.value = binding.listCheckboxAddress.checkbox.isChecked
            viewModel.updateCheckboxState()
        }
        binding.listCheckboxPicture.checkboxLayout.setOnSingleClickListener {
            binding.listCheckboxPicture.checkbox.isChecked = !binding.listCheckboxPicture.checkbox.isChecked
            viewModel.isRestorePictureChecked.value = binding.listCheckboxPicture.checkbox.isChecked
            viewModel.updateCheckboxState()
        }
        binding.listCheckboxVideo.checkboxLayout.setOnSingleClickListener {
            binding.listCheckboxVideo.checkbox.isChecked = !binding.listCheckboxVideo.checkbox.isChecked
            viewModel.isRestoreVideoChecked.value = binding.listCheckboxVideo.checkbox.isChecked
            viewModel.updateCheckboxState()
        }
        // Each row's spinner image is loaded once here.
        showLoadingSpinner(binding.listCheckboxAddress.loadingSpinner)
        showLoadingSpinner(binding.listCheckboxPicture.loadingSpinner)
        showLoadingSpinner(binding.listCheckboxVideo.loadingSpinner)
        // Data-binding expressions read the view model. The lifecycle owner lets LiveData in the
        // layout refresh the views.
        binding.viewModel = viewModel
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setLoginState(
            getString(R.string.fragment_label_restore_confirmation),
            true,
            false,
            false
        )
        viewModel.setDepositVisible(true)
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("[ " + LogTags.tags()[0] + " ] : " + "")
        tracker.putDimension(
            3,
            Build.MODEL
        )
        tracker.sendScreen(38)
        // A new callback is installed on each resume and removed in onPause, so a login that
        // completes while paused will not navigate from here.
        viewModel.runAfterLogin = object : MainViewModel.Callback {
            override fun onComplete() {
                NavHostFragment.findNavController(this@RestoreConfirmationFragment).navigate(
                    R.id.action_global_transfer_fragment
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("[ " + LogTags.tags()[0] + " ] : " + "")
        viewModel.runAfterLogin = null
    }

    /**
     * Uses requireContext, so it must only be called while the fragment is attached, as it is from
     * onCreateView.
     */
    fun showLoadingSpinner(view: ImageView) {
        ImageLoader().load(requireContext(), view, R.drawable.loading)
    }
}
