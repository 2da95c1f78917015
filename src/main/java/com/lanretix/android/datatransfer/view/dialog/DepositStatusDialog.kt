/*
 * Shows the deposit status popup, using a MainViewModel shared with the host activity and an
 * AnalyticsTracker taken from Koin, both resolved lazily. When the layout is set up, a coroutine
 * marks the deposit checkboxes, refreshes the user session and opens the API error dialog if that
 * refresh fails. At the same time the binding is inflated, its buttons are wired, and animated
 * loading images are started. The restore button branches on the view model's transfer-completed
 * flag. The close button and back both go to the transfer screen through navigateToTransfer.
 */
package com.lanretix.android.datatransfer.view.dialog

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.transfer.dialog.ViewModelDialogFragment
import com.lanretix.android.datatransfer.R
import kotlinx.coroutines.launch
import app.databinding.ButtonLayoutBinding as DialogDepositStatusBinding
import app.device.AnalyticsTracker
import app.device.RequestManagerProvider
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import app.backup.PermissionState
import androidx.navigation.fragment.NavHostFragment
import ui.bind
import app.viewmodel.MainViewModel

/**
 * <pre>
 * デポジット状況のポップアップ
 *
 * </pre>
 *
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DepositStatusDialog: ViewModelDialogFragment() {

    /**
     * viewModel<MainViewModel>を作成する
     */
    private val viewModelLazy: Lazy<MainViewModel>
    private val mainViewModel get() = viewModelLazy.value

    /**
     * Resolved from Koin on first use and not at construction, so the first lookup happens in
     * onResume or in a click handler.
     */
    private val serviceLazy: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AnalyticsTracker::class, null, null)
    }
    private val service get() = serviceLazy.value

    /**
     * Only the lazy is built here; requireActivity runs when mainViewModel is first read, so
     * reading it before the fragment is attached throws IllegalStateException. The activity's
     * ViewModelStore is used, so this dialog shares its MainViewModel instance with the activity
     * and its other fragments.
     */
    init {
        // アクティビティと共有する MainViewModel
        val ownerProducer: () -> ViewModelStoreOwner = { requireActivity() }
        val scope = getKoinScope()
        viewModelLazy = createViewModelLazy(
            MainViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { KoinViewModelFactory(MainViewModel::class, scope, null, null) }
        )
    }

    override fun onResume() {
        super.onResume()

        service.trackScreen(9)
    }

    override fun setLayout(dialog: Dialog, viewModel: ViewModel): Dialog {
        // The coroutine is tied to this dialog's lifecycle and is cancelled when the dialog is
        // destroyed. The checkboxes are set to (true, true) before the session refresh and to
        // (false, true) after it, whether or not the refresh succeeded.
        lifecycleScope.launch {
            mainViewModel.setDepositCheckboxes(true, true)

            // A false result from the refresh sends the user to the API error dialog; the checkbox
            // reset below still runs after that navigation.
            if (!mainViewModel.updateUserSessionInfo(true)) {
                NavHostFragment.findNavController(this@DepositStatusDialog)
                    .navigate(R.id.action_global_transfer_api_error_dialog)
            }

            mainViewModel.setDepositCheckboxes(false, true)
        }

        val binding = DataBindingUtil.inflate<DialogDepositStatusBinding>(
            LayoutInflater.from(activity), R.layout.dialog_deposit_status,
            null, false, null
        ).apply {
            restoreButton.bind {
                // The flag is copied into transferCompleted before the branch, so the value the
                // branch tests is also what later readers of transferCompleted see.
                mainViewModel.transferCompleted = mainViewModel.transferCompletedFlag
                if (mainViewModel.transferCompleted) {
                    NavHostFragment.findNavController(this@DepositStatusDialog)
                        .navigate(R.id.action_global_transfer_fragment)
                }
                else {
                    // Navigation happens first; after it the tutorial check runs, alarmType is set
                    // to RESTORE, the event is logged and the dialog is dismissed. The completed
                    // branch above does not call dismiss.
                    NavHostFragment.findNavController(this@DepositStatusDialog)
                        .navigate(R.id.action_deposit_status_dialog_to_restore_confirmation_fragment)
                    mainViewModel.checkTutorialTransition()
                    mainViewModel.alarmType = PermissionState.RESTORE
                    service.trackEvent(8, 15)
                    dismiss()
                }
            }
            closeButton.bind {
                navigateToTransfer()
            }

            // The binding uses the viewModel parameter, not mainViewModel, and throws
            // ClassCastException if it is not a MainViewModel. Setting the activity as lifecycle
            // owner lets LiveData in the layout update the view.
            this.viewModel = viewModel as MainViewModel
            lifecycleOwner = activity

            // Each of the four spinners gets the same loading drawable.
            loadSpinner(listCompletedAddress.loadingSpinner)
            loadSpinner(listCompletedPicture.loadingSpinner)
            loadSpinner(listCompletedVideo.loadingSpinner)
            loadSpinner(depositedDateLoadingSpinner)
        }

        dialog.setContentView(binding.root)
        return dialog
    }

    override fun onBackPressed() {
        navigateToTransfer()
    }

    /**
     * Used by the close button and by back, so both leave through the same navigation and log the
     * same event.
     */
    fun navigateToTransfer() {
        NavHostFragment.findNavController(this@DepositStatusDialog).navigate(R.id.action_global_transfer_fragment)
        service.trackEvent(8, 16)
    }

    /**
     * requireParentFragment throws IllegalStateException unless this dialog is hosted as a child
     * of another fragment.
     */
    fun loadSpinner(view: ImageView) {
        RequestManagerProvider().load(requireParentFragment(), view, R.drawable.loading)
    }
}
