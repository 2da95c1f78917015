/*
 * Shows the transfer screen, whose buttons start the deposit and restore flows by opening
 * confirmation or warning dialogs, and reports screens, events and dimensions to the injected
 * AnalyticsTracker. Its state lives in a MainViewModel shared with the host activity's fragments.
 * A battery receiver writes isLowBattery into that model, and the click handlers read it to choose
 * between the low-battery warning and the normal flow. onCreateView binds the clicks, observers
 * and data-binding layout, and onResume checks the sign-in state and loads the session in a
 * coroutine. onPause and onResume unregister and register the receiver as a pair, and every
 * navigation except the can't-restore link first checks that this fragment is still the current
 * destination.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanretix.android.datatransfer.R
import app.backup.PermissionState
import preference.PreferenceKey
import app.databinding.TransferDetailBindingBase as FragmentTransferBinding
import app.device.AnalyticsTracker
import app.device.RequestManagerProvider
import kotlinx.coroutines.launch
import state.ScreenMode
import status.TransferStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.ViewClickBinder
import app.viewmodel.MainViewModel

class TransferFragment : Fragment() {
    /**
     * Koin's sharedViewModel scopes the model to the host activity, so other fragments of that
     * activity using sharedViewModel get this same instance and see values set here, such as
     * isLowBattery and alarmType.
     */
    val viewModel: MainViewModel by sharedViewModel()

    val controller: AnalyticsTracker by inject()

    /**
     * Set by logNoDisplayOnce so dimension 22 is written at most once per fragment instance; as a
     * plain field it is not kept when the fragment is recreated.
     */
    private var optionalNoticeShown: Boolean = false


    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so each registration delivers the last battery
     * state to this receiver at once, and isLowBattery is refreshed right after registering, not
     * only on the next change.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?,
            ) {
            if (intent?.action == Intent.ACTION_BATTERY_CHANGED) {
                // Missing extras default to -1, so a missing level counts as below 50 and the
                // battery is treated as low unless the status is CHARGING. Example: level 30 with
                // CHARGING gives false, and level 30 with DISCHARGING gives true.
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                val isCharging = status ==
                        BatteryManager.BATTERY_STATUS_CHARGING
                // Below 50 % and not charging counts as low battery
                viewModel.isLowBattery = level < 50 && !isCharging
            }
        }
    }

    /**
     * True while batteryReceiver is registered; registerBatteryReceiver sets it and onPause clears
     * it.
     */
    private var receiverRegistered = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
        ): View {
        val binding = FragmentTransferBinding.inflate(inflater, container, false)
        // The flag keeps the receiver from being registered twice and lets onPause unregister only
        // once. unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Registration happens here, when the view is created, and again on resume.
        registerBatteryReceiver()
        run {
            // The positive and optional buttons of each flow share one handler, so both go through
            // the same battery check and navigation.
            ViewClickBinder.bindClick(binding.depositPositiveButton, this::onDepositClicked)
            ViewClickBinder.bindClick(binding.depositOptionalButton, this::onDepositClicked)
            ViewClickBinder.bindClick(binding.restorePositiveButton, this::onRestoreClicked)
            ViewClickBinder.bindClick(binding.restoreOptionalButton, this::onRestoreClicked)
            ViewClickBinder.bindClick(binding.depositLimitButton) {
                // Navigating only while this fragment is the current destination stops a second
                // tap, made after the dialog is already open, from using an action the dialog's
                // destination lacks, which NavController rejects with an exception.
                if (findNavController().currentDestination?.id ==
                    R.id.transfer_fragment
                ) {
                    findNavController().navigate(R.id.action_transfer_to_deposit_status_dialog)
                    controller.logEvent(5, 8)
                }
            }
            ViewClickBinder.bindClick(
                    binding.depositTutorialLayout,
                    { if (findNavController().currentDestination?.id == R.id.transfer_fragment) {
                        viewModel.checkTutorialTransition()
                    }
                    },

                    )
            ViewClickBinder.bindClick(
                    binding.restoreTutorialLayout,
                    { if (findNavController().currentDestination?.id == R.id.transfer_fragment) {
                        viewModel.checkTutorialTransition()
                    }
                    },

                    )
            ViewClickBinder.bindClick(binding.loginDialog.loginButton) {
                if (findNavController().currentDestination?.id ==
                    R.id.transfer_fragment
                ) {
                    // TransferBindingLambda runs first, and the session is reloaded only when
                    // retakeToken then returns true.
                    lifecycleScope.launch {
                        TransferBindingLambda(this@TransferFragment).invoke()
                        if (viewModel.retakeToken()) {
                            viewModel.updateUserSessionInfo(false)
                        }
                    }
                }
                // This event is logged on every tap, even when the destination check above skips
                // the sign-in attempt.
                controller.logEvent(6, 11)
            }
            viewModel.restoreStatusLiveData.observe(viewLifecycleOwner) { _ ->
                observed()
            }
            viewModel.lolaErrorMessage.observe(viewLifecycleOwner) { message ->
                // A sign-in error opens this screen's login-error dialog, as on the settings
                // screen: the relogin dialog when the sign-in has to be taken again (retakeToken).
                if (!message.isNullOrEmpty() && findNavController().currentDestination?.id == R.id.transfer_fragment) {
                    findNavController().navigate(if (viewModel.reloginRequired) R.id.action_transfer_fragment_to_top_login_error_relogin_dialog
                        else R.id.action_transfer_fragment_to_top_login_error_dialog)
                }
            }
            // Restoring needs someone signed in: the top screen and the login-error dialogs set this.
            viewModel.isRestoreVisible.observe(viewLifecycleOwner) { visible ->
                binding.root?.findViewById<View>(R.id.restore_buttons)?.visibility = if (visible) View.VISIBLE else View.GONE
            }
            // Dimension 1 gets the user id unless the preference default is an Int equal to
            // viewModel.userId; a default that is not an Int always sets it.
            val currentUserId = viewModel.userId
            val prefUserId = PreferenceKey.USER_ID.defaultValue

            if (prefUserId !is Int || currentUserId != prefUserId) {
                controller.setDimension(1, viewModel.userId.toString())
            }

            controller.setDimension(3, Build.MODEL)
            // depositStatus is observed here and again by observeViewModel on resume, and each
            // call adds its own observer.
            viewModel.mainStatus.observe(viewLifecycleOwner) { _ ->
                observed()
            }
            viewModel.depositStatus.observe(viewLifecycleOwner) { _ ->
                observed()
            }
            // Status order: not executed, executing, completed
            viewModel.depositStatusLiveData.value?.let { state ->
                when (state.ordinal) {
                    // The value is read once, when the view is created, so later status changes do
                    // not update the dimension; a null value or an ordinal above 2 sets nothing.
                    // Example: ordinal 1 writes the second label.
                    0 ->
                        controller.setDimension(23, "未実行")
                    1 ->
                        controller.setDimension(23, "実行中")
                    2 ->
                        controller.setDimension(23, "完了")
                }
            }

            // Same one-time mapping for the restore status, written to dimension 24 instead of 23.
            viewModel.restoreStatusLiveData.value?.let { state ->
                when (state.ordinal) {
                    0 ->
                        controller.setDimension(24, "未実行")
                    1 ->
                        controller.setDimension(24, "実行中")
                    2 ->
                        controller.setDimension(24, "完了")
                }
            }

            binding.viewModel = viewModel
            // With a lifecycle owner set, layout expressions that read LiveData from the view
            // model refresh when it changes; without it they keep the value from bind time.
            binding.lifecycleOwner = viewLifecycleOwner

            val message = getString(R.string.transfer_can_not_restore_guid)

            ViewClickBinder.setClickableText(
                    binding.canNotRestoreText,
                    message,
            ) { _ ->
                findNavController().navigate(R.id.action_transfer_fragment_to_can_not_restore_fragment)
                controller.logEvent(5, 10)
            }
        }
        return binding.root
    }

    /**
     * Called from both signed-in branches of onResume, inside their coroutines, so each such
     * resume adds another pair of observers tied to the current view lifecycle.
     */
    fun observeViewModel() {
        viewModel.sessionState.observe(viewLifecycleOwner) { _ ->
            observed()
        }
        viewModel.depositStatus.observe(viewLifecycleOwner) { _ ->
            observed()
        }
    }

    /**
     * The body of the observers that only keep a LiveData observed. Calling it makes each one this
     * screen's own observer: a lambda that names nothing is compiled to one instance shared by all
     * TransferFragments, which LiveData refuses for a second screen's lifecycle (the top screen
     * made anew under a dialog while the old one is still there).
     */
    private fun observed() {}

    /**
     * Acts only while this fragment is the current destination. Low battery opens the warning
     * dialog and leaves alarmType untouched. Otherwise alarmType becomes DEPOSIT, the
     * other-deposited-data dialog or the confirmation opens, and checkTutorialTransition runs.
     * Event (5, 5) is logged in both cases.
     */
    fun onDepositClicked() {
        val navController = findNavController()
        if (navController.currentDestination?.id ==
            R.id.transfer_fragment
        ) {
            if (viewModel.isLowBattery) {
                controller.logScreen(15)
                navController.navigate(R.id.action_transfer_fragment_to_low_battery_warning_dialog)
            } else {
                val alarmType = PermissionState.DEPOSIT
                viewModel.alarmType = alarmType
                if (viewModel.hasOtherDepositedData) {
                    navController.navigate(R.id.action_transfer_fragment_to_other_deposited_data_dialog)
                } else {
                    navController.navigate(R.id.action_transfer_to_transfer_confirmation)
                }
                viewModel.checkTutorialTransition()
            }
            controller.logEvent(5, 5)
        }
    }

    /**
     * Same shape as onDepositClicked, with RESTORE and screen 16, but with no other-data check:
     * the normal case always goes straight to the restore confirmation.
     */
    fun onRestoreClicked() {
        val navController = findNavController()
        if (navController.currentDestination?.id ==
            R.id.transfer_fragment
        ) {
            if (viewModel.isLowBattery) {
                controller.logScreen(16)
                navController.navigate(R.id.action_transfer_fragment_to_low_battery_warning_dialog)
            } else {
                val alarmType = PermissionState.RESTORE
                viewModel.alarmType = alarmType
                navController.navigate(R.id.action_transfer_to_restore_confirmation)
                viewModel.checkTutorialTransition()
            }
            controller.logEvent(5, 6)
        }
    }

    /**
     * The flag check means the calls from onCreateView and then onResume register the receiver
     * only once.
     */
    private fun registerBatteryReceiver() {
        if (!receiverRegistered) {
            requireContext().registerReceiver(
                    batteryReceiver,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            receiverRegistered = true
        }
    }

    /**
     * The receiver is unregistered on pause and registered again on resume.
     */
    override fun onPause() {
        super.onPause()
        // The flag is cleared before unregistering, and the check keeps a second pause from
        // unregistering a receiver that is no longer registered.
        if (receiverRegistered) {
            receiverRegistered = false
            requireContext().unregisterReceiver(batteryReceiver)
        }

    }

    override fun onResume() {
        super.onResume()
        registerBatteryReceiver()

        // There are three cases. Signed in with a usable token loads the session and updates the
        // screen. Signed in but needing a token refresh tries retakeToken first. Not signed in
        // hides restore and marks relogin as required.
        if (viewModel.isLolaLoggedIn()) {

            if (!viewModel.authRepository.isTokenRefreshRequired()) {
                viewModel.setLolaReloginRequired(false)
                viewModel.setRestoreVisible(true)

                // setConfirmationVisible(true) at the start and (false) at the end bracket all the
                // work of this coroutine, including the session load and the dialog checks.
                lifecycleScope.launch {
                    viewModel.setConfirmationVisible(true)
                    observeViewModel()

                    val userSession = viewModel.updateUserSessionInfo(false)
                    // Without the session there is nothing to show here: the error screen shows
                    // the message, and its Reload comes back. A refused token refresh that asks for
                    // a new sign-in stays here for the relogin dialog.
                    if (!userSession && !viewModel.reloginRequired && findNavController().currentDestination?.id == R.id.transfer_fragment) {
                        findNavController().navigate(R.id.action_transfer_fragment_to_transfer_error_fragment)
                    }
                    // Both dialog checks below need a loaded session. The intro flag is cleared
                    // before the destination check, so it is used up even when another destination
                    // is showing and the dialog is not opened.
                    if (userSession) {
                        if (viewModel.shouldShowIntroduceAppDialog()) {
                            viewModel.setIntroduceAppDialog(false)
                            if (findNavController().currentDestination?.id ==
                                R.id.transfer_fragment
                            ) {
                                findNavController()
                                        .navigate(R.id.action_transfer_to_introduce_app_dialog)
                            }
                        }
                    }

                    if (userSession) {
                        // Like the intro flag, the pending warning is cleared even when navigation
                        // is skipped, so it never fires on a later resume.
                        if (viewModel.isLowBatteryWarningPending) {
                            viewModel.isLowBatteryWarningPending = false
                            if (findNavController().currentDestination?.id ==
                                R.id.transfer_fragment
                            ) {
                                controller.logScreen(16)
                                findNavController()
                                        .navigate(R.id.action_transfer_fragment_to_low_battery_warning_dialog)
                            }
                        }
                    }


                    // The image view is looked up in the parent fragment's view, and
                    // requireParentFragment throws IllegalStateException when this fragment has no
                    // parent. Example: a COMPLETED restore shows the still drawable whatever the
                    // mode, and otherwise ACTIVE or TUTORIAL shows the animation.
                    requireParentFragment().view?.let { v ->
                        val resId = if (viewModel.restoreStatus == TransferStatus.COMPLETED) {
                            R.drawable.restore
                        } else {
                            when (viewModel.currentStatus) {
                                ScreenMode.ACTIVE,
                                ScreenMode.TUTORIAL -> R.drawable.restore_animation
                                else -> R.drawable.restore
                            }
                        }
                        RequestManagerProvider().loadImage(
                                requireParentFragment(), v.findViewById<ImageView>(
                                R.id.restore_image
                        ), resId
                        )

                    }

                    viewModel.setConfirmationVisible(false)
                }
            } else {
                // With a token that needs a refresh, the session is reloaded only if retakeToken
                // succeeds, and none of the error, dialog or image steps of the branch above run.
                lifecycleScope.launch {
                    viewModel.setConfirmationVisible(true)
                    observeViewModel()
                    if (viewModel.retakeToken()) {
                        viewModel.updateUserSessionInfo(false)
                    }
                    viewModel.setConfirmationVisible(false)
                }
            }
        } else {
            // When no one is signed in, the restore buttons are hidden through isRestoreVisible
            // and relogin is flagged, with no session load.
            viewModel.setLolaReloginRequired(true)
            viewModel.setRestoreVisible(false)
            controller.logScreen(7)
        }

        // The notice download and the page view run on every resume, whatever the sign-in state.
        lifecycleScope.launch {
            viewModel.startNoticeFileDownload()
        }
        controller.logPageView(6)
    }

    /**
     * Runs after onCreateView has returned the view; it pushes the screen title and the deposit
     * visibility into the shared view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = getString(R.string.fragment_label_transfer)
        viewModel.setLoginState(
                title, false, true,
                true
        )
        viewModel.setDepositVisible(true)
    }

    /**
     * Writes dimension 22 only on its first call for this instance; later calls do nothing.
     */
    fun logNoDisplayOnce() {
        if (!optionalNoticeShown) {
            controller.setDimension(22, "表示なし")
            optionalNoticeShown = true
        }
    }

}
