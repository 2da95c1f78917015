/*
 * Runs the restore-progress screen by listening for local broadcasts from the restore service.
 * Each broadcast moves the shared view model's restoreState through its numeric stages and starts
 * the service with the next ProcessAction. Stage finishes (address, picture, video) check the
 * expected state before moving on. Errors and suspends cancel the progress jobs and open a dialog;
 * if the fragment is not resumed, the dialog waits in pendingNavigationId until onResume. Per-file
 * progress appears in four groups, each with a front and back list that cross-fade and swap on
 * every file finish, animated by coroutines kept in group1Job to group4Job.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanretix.android.datatransfer.view.fragment.RestoringEventObserver as CallbackObserver
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.RestoreService
import com.lanretix.android.datatransfer.view.custom.MaxWidthLayout
import app.databinding.TransferItemBinding as FragmentRestoringBinding
import app.databinding.IconTextBinding as ProgressBoxBinding
import app.databinding.CircleProgressBase as ProgressListBinding
import org.koin.android.ext.android.getKoinScope
import state.EnumOrdinals
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import com.lanretix.android.datatransfer.view.fragment.RestoringEventObserver as HandlerObserver
import app.device.AnalyticsTracker
import app.device.AppConfig
import app.device.RequestManagerProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.lanretix.android.datatransfer.view.fragment.RestoringEventObserver as ListenerObserver
import logging.Logger
import logtag.LogTags
import androidx.navigation.fragment.NavHostFragment
import com.lanretix.android.datatransfer.view.fragment.RestoringEventObserver as CountObserver
import com.lanretix.android.datatransfer.view.fragment.RestoringEventObserver as ProgressObserver
import com.lanretix.android.datatransfer.view.fragment.RestoringEventObserver as StateObserver
import app.backup.ProcessAction
import app.backup.RestoreGroup
import app.ui.callbacks.FinishGroup2Continuation
import app.ui.callbacks.FinishGroup3Continuation
import app.ui.callbacks.FinishGroup4Continuation
import app.ui.callbacks.RestoringFinishGroup1Job
import com.lanretix.android.datatransfer.view.fragment.RestoringEventObserver as RestoringObserver
import app.ui.callbacks.StartGroup1Continuation
import app.ui.callbacks.StartGroup2Continuation
import app.ui.callbacks.StartGroup3Continuation
import app.ui.callbacks.StartGroup4Continuation
import com.lanretix.android.datatransfer.view.fragment.RestoringEventObserver as ActivityResultCallbackImpl
import state.RestoreStates
import ui.ViewClickBinder
import app.viewmodel.MainViewModel

/**
 * The class calls Koin APIs under this opt-in: getKoinScope and KoinViewModelFactory resolve the
 * view model and the two services directly.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class RestoringFragment : Fragment() {

    /**
     * The ViewModelStore comes from the activity, so the view model is shared with the activity's
     * other fragments and outlives this view. That is why restoreState survives onDestroyView and
     * a later onCreateView.
     */
    val viewModel: MainViewModel by run {
        val ownerProducer = { requireActivity() }
        val scope = getKoinScope()
        createViewModelLazy(MainViewModel::class, { ownerProducer().viewModelStore }) {
            KoinViewModelFactory(MainViewModel::class, scope, null, null)
        }
    }
    /**
     * Resolved from the Koin scope on first use only, under a lock; analytics is first read in
     * onResume and in the suspend-button handler.
     */
    val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AnalyticsTracker::class, null, null)
    }
    val appConfig: AppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AppConfig::class, null, null)
    }
    /**
     * requireContext throws unless the fragment is attached, so this must first be read after
     * attachment; onCreateView does so when it registers the receiver.
     */
    val localBroadcasts by lazy {
        LocalBroadcastManager.getInstance(requireContext())
    }

    // Navigation requested while the fragment was not resumed; replayed in onResume.
    var pendingNavigationId = -1

    // Each group alternates between its front and back progress list, one list per file.
    var isGroup1Front = true
    /**
     * A group's flag flips only in RESTORE_FILE_FINISHED, after its current list fades out, so the
     * next RESTORE_FILE_START fades in the other list.
     */
    var isGroup2Front = true
    var isGroup3Front = true
    var isGroup4Front = true
    // The names the group jobs (app.ui.callbacks) read: whether the group's front list is the current one.
    val group1Front get() = isGroup1Front
    val group2Front get() = isGroup2Front
    val group3Front get() = isGroup3Front
    val group4Front get() = isGroup4Front

    /**
     * Set just before registration in onCreateView and cleared in unregisterStatusReceiver. An
     * error branch and onDestroyView can then both call unregister, but unregisterReceiver runs
     * only once.
     */
    var isReceiverRegistered = false

    /**
     * Each field holds the per-file progress coroutine started by RESTORE_FILE_START for that
     * group. It is cancelled and replaced on the next file, and cancelled on finish, error,
     * suspend and in onDestroyView.
     */
    var group1Job: Job? = null
    var group2Job: Job? = null
    var group3Job: Job? = null
    var group4Job: Job? = null

    /**
     * Assigned in onCreateView from the binding's four progress boxes; the receiver reads them
     * only for RESTORE_FILE_START and RESTORE_FILE_FINISHED.
     */
    lateinit var group1Progress: ProgressBoxBinding
    lateinit var group2Progress: ProgressBoxBinding
    lateinit var group3Progress: ProgressBoxBinding
    lateinit var group4Progress: ProgressBoxBinding

    /** The screen's binding while its view exists: its footer is the total progress bar (progressEvent). */
    var binding: FragmentRestoringBinding? = null

    /**
     * Handles each broadcast that matches the filter built in onCreateView: it logs the action
     * with the current state name, then branches on the action string. Most branches set
     * restoreState before starting the service, so the guard on the next stage broadcast sees the
     * new value.
     */
    val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            val appLogger = Logger.instance
            appLogger.log("onReceive : $action restoreState : ${RestoreStates.nameOf(viewModel.restoreState)}")

            when (action) {
                "SERVER_BUSY" -> {
                    // All error branches follow one order: report the action back to the service,
                    // set state 11, stop listening, cancel the jobs, then show the dialog. Because
                    // the receiver is unregistered, later broadcasts from the stopped run are not
                    // handled.
                    startRestoreService(ProcessAction.SERVER_BUSY, true)
                    viewModel.restoreState = 11

                    unregisterStatusReceiver()
                    cancelProgressJobs()

                    navigateOrDefer(R.id.action_global_restore_heavy_traffic_dialog)
                }

                "SESSION_ERROR_STOPPED" -> {
                    startRestoreService(ProcessAction.SESSION_ERROR_STOPPED, true)
                    viewModel.restoreState = 11

                    unregisterStatusReceiver()
                    cancelProgressJobs()

                    navigateOrDefer(R.id.action_global_restore_session_error_dialog)
                }

                "ERROR_STOPPED", "STATUS_ERROR_STOPPED" -> {
                    // valueOf looks up the constant by the action string, so ProcessAction must
                    // have constants named ERROR_STOPPED and STATUS_ERROR_STOPPED; for a name it
                    // lacks, valueOf throws IllegalArgumentException.
                    startRestoreService(ProcessAction.valueOf(action!!), true)

                    viewModel.restoreState = 11

                    unregisterStatusReceiver()
                    cancelProgressJobs()

                    // Both extras are optional: apply runs only when the string is present, so a
                    // missing message or code leaves its setter uncalled.
                    intent!!.getStringExtra("ERROR_MESSAGE")?.apply {
                        val logMessage = "ERROR_MESSAGE=$this"
                        appLogger.log("[ ${LogTags.tags()[0]} ] : $logMessage")

                        viewModel.setErrorMessage(this)
                    }

                    intent.getStringExtra("ERROR_CODE")?.apply {
                        viewModel.setErrorCode(this)
                    }

                    // The plain error opens the error dialog; the status error opens the
                    // status-error dialog.
                    val navId = if (action == "ERROR_STOPPED") R.id.action_global_restore_error_dialog else R.id.action_global_restore_status_error_dialog
                    navigateOrDefer(navId)
                }

                "STORAGE_FULL" -> {
                    startRestoreService(ProcessAction.STORAGE_FULL, true)

                    viewModel.restoreState = 11
                    unregisterStatusReceiver()
                    cancelProgressJobs()

                    navigateOrDefer(R.id.action_global_restore_over_capacity_dialog)
                }

                "WIFI_SUSPENDED" -> {
                    // Suspends differ from errors: the receiver stays registered, so a matching
                    // RESUMED broadcast can still arrive. The state is 8 for Wi-Fi, 9 for mobile
                    // and 10 for battery.
                    viewModel.restoreState = 8
                    viewModel.pause()
                    viewModel.isSuspended = true

                    cancelProgressJobs()
                    navigateOrDefer(R.id.action_global_restore_disconnected)
                }

                "WIFI_RESUMED" -> {
                    // Restarts only while the Wi-Fi dialog is still deferred, meaning the fragment
                    // was not resumed and onResume has not yet replayed it. Once the dialog has
                    // been shown, pendingNavigationId is -1 and this broadcast is ignored.
                    if (pendingNavigationId != R.id.action_global_restore_disconnected) {
                        return
                    }
                    appLogger.log("wifi suspend canceled. and re-restoring")

                    // Clearing the deferred navigation keeps onResume from showing a stale dialog.
                    // The status check is then rerun in state 5 with CONFIRM_WIFI_CONNECTION
                    // false.
                    pendingNavigationId = -1
                    viewModel.restoreState = 5
                    startRestoreService(ProcessAction.STATUS_CHECK_START, false)
                }

                "MOBILE_SUSPENDED" -> {
                    viewModel.restoreState = 9
                    viewModel.pause()
                    viewModel.isSuspended = true

                    cancelProgressJobs()
                    navigateOrDefer(R.id.action_global_restore_unstable_network)
                }

                "BATTERY_SUSPENDED" -> {
                    viewModel.restoreState = 10
                    viewModel.pause()
                    viewModel.isSuspended = true

                    cancelProgressJobs()
                    navigateOrDefer(R.id.action_global_restore_low_battery)
                }

                "BATTERY_RESUMED" -> {
                    if (pendingNavigationId != R.id.action_global_restore_low_battery) {
                        return
                    }
                    appLogger.log("battery suspend canceled. and re-restoring")

                    // Same pattern as WIFI_RESUMED, but keyed to the deferred low-battery dialog.
                    pendingNavigationId = -1
                    viewModel.restoreState = 5
                    startRestoreService(ProcessAction.STATUS_CHECK_START, false)
                }

                "STATUS_CHECK_OK" -> {
                    // Opens the address stage; state 6 is the value ADDRESS_FINISHED requires
                    // before it moves on.
                    viewModel.startAddressProgress()

                    viewModel.restoreState = 6
                    startRestoreService(ProcessAction.ADDRESS_START, true)
                }

                "ADDRESS_FINISHED" -> {
                    // The jobs are cancelled before the guard, so even a late finish stops the
                    // animations. If the state is not 6 (for example 11 after an error), nothing
                    // more happens; otherwise the state becomes 5, the value PICTURE_FINISHED
                    // requires.
                    cancelProgressJobs()
                    if (viewModel.restoreState != 6) {
                        return
                    }

                    viewModel.restoreState = 5

                    viewModel.apply {
                        // The picture group is reset and started with the remaining count only if
                        // pictures exist. PICTURE_START is sent either way, so the service gets
                        // the picture stage even without pictures.
                        if (hasPictureGroup) {
                            val remaining = restoreUseCase.getRemainingPictureCount()
                            resetGroupProgress()
                            startGroupProgress(remaining, R.drawable.icon_picture)
                        }
                    }

                    startRestoreService(ProcessAction.PICTURE_START, true)
                }

                "PICTURE_FINISHED" -> {
                    // Same guard as the address stage but on state 5, which stays unchanged
                    // through the video stage.
                    cancelProgressJobs()
                    if (viewModel.restoreState != 5) {
                        return
                    }

                    viewModel.apply {
                        if (hasVideoGroup) {
                            val remaining = restoreUseCase.getRemainingVideoCount()
                            resetGroupProgress()
                            startGroupProgress(remaining, R.drawable.icon_video)
                        }
                    }

                    startRestoreService(ProcessAction.VIDEO_START, true)
                }

                "VIDEO_FINISHED" -> {
                    cancelProgressJobs()
                    // This branch has no state guard. Any entry in invalidFiles diverts to state
                    // 12, the invalid-data action and its dialog. Otherwise the service updates
                    // the status, and its UPDATE_STATUS_FINISHED reply completes the run.
                    if (!viewModel.restoreUseCase.invalidFiles.isEmpty()) {
                        viewModel.restoreState = 12
                        startRestoreService(ProcessAction.INVALID_DATA_ERROR, true)
                        navigateOrDefer(R.id.action_global_restore_invalid_data_error)
                        return
                    }

                    startRestoreService(ProcessAction.UPDATE_STATUS_START, true)
                }

                "UPDATE_STATUS_FINISHED" -> {
                    // The receiver stays registered after completion; it is removed in
                    // onDestroyView.
                    viewModel.restoreState = 13
                    viewModel.pause()
                    startRestoreService(ProcessAction.UPDATE_STATUS_FINISHED, true)
                    navigateOrDefer(R.id.action_global_restore_complete)
                }

                "RESTORE_FILE_START" -> {
                    // A missing extra gives -1 seconds or an empty name. A group position outside
                    // 0 to 3, including a missing one, matches no branch, so the broadcast is only
                    // logged.
                    val estimatedTimeSeconds = intent!!.getIntExtra("ESTIMATED_TIME_SECONDS", -1)
                    val fileName = intent.getStringExtra("FILE_NAME") ?: ""

                    when (intent.getIntExtra("RESTORE_GROUP_POSITION", -1)) {
                        0 -> {
                            // Fades in group 1's current list and records the file name, then
                            // replaces the group's progress coroutine. Cancelling first keeps at
                            // most one start coroutine per group. Groups 2 to 4 repeat this with
                            // their own list, flag and job.
                            val target = if (isGroup1Front) group1Progress.progressListFront else group1Progress.progressListBack

                            fadeInProgress(target)
                            viewModel.setRestoringFile(RestoreGroup.GROUP1, fileName)

                            group1Job?.cancel(null)
                            // lifecycleScope follows the fragment, not its view, so a coroutine
                            // launched here is cancelled when the fragment is destroyed, or
                            // earlier by cancelProgressJobs.
                            group1Job = lifecycleScope.launch(block = StartGroup1Continuation(
                                estimatedTimeSeconds, this@RestoringFragment, null
                            ))
                        }
                        1 -> {
                            val target = if (isGroup2Front) group2Progress.progressListFront else group2Progress.progressListBack

                            fadeInProgress(target)
                            viewModel.setRestoringFile(RestoreGroup.GROUP2, fileName)

                            group2Job?.cancel(null)
                            group2Job = lifecycleScope.launch(block = StartGroup2Continuation(
                                estimatedTimeSeconds, this@RestoringFragment, null
                            ))
                        }
                        2 -> {
                            val target = if (isGroup3Front) group3Progress.progressListFront else group3Progress.progressListBack

                            fadeInProgress(target)
                            viewModel.setRestoringFile(RestoreGroup.GROUP3, fileName)

                            group3Job?.cancel(null)
                            group3Job = lifecycleScope.launch(block = StartGroup3Continuation(
                                estimatedTimeSeconds, this@RestoringFragment, null
                            ))
                        }
                        3 -> {
                            val target = if (isGroup4Front) group4Progress.progressListFront else group4Progress.progressListBack

                            fadeInProgress(target)
                            viewModel.setRestoringFile(RestoreGroup.GROUP4, fileName)

                            group4Job?.cancel(null)
                            group4Job = lifecycleScope.launch(block = StartGroup4Continuation(
                                estimatedTimeSeconds, this@RestoringFragment, null
                            ))
                        }
                    }
                }

                "RESTORE_FILE_FINISHED" -> {
                    // Each remaining count is forwarded only when its extra is zero or more; -1
                    // (missing) is skipped. For example, an intent carrying only
                    // REMAINING_PICTURE_COUNT=3 updates just the picture count.
                    val remainingAddressCount = intent!!.getIntExtra("REMAINING_ADDRESS_COUNT", -1)
                    if (remainingAddressCount > -1) {
                        viewModel.updateRemainingAddressCount(remainingAddressCount)
                    }

                    val remainingPictureCount = intent.getIntExtra("REMAINING_PICTURE_COUNT", -1)
                    if (remainingPictureCount > -1) {
                        viewModel.updateRemainingPictureCount(remainingPictureCount)
                    }

                    val remainingVideoCount = intent.getIntExtra("REMAINING_VIDEO_COUNT", -1)
                    if (remainingVideoCount > -1) {
                        viewModel.updateRemainingVideoCount(remainingVideoCount)
                    }

                    when (intent.getIntExtra("RESTORE_GROUP_POSITION", -1)) {
                        0 -> {
                            // The list is picked before the flag flips, so the list faded out is
                            // the one the matching start faded in. For example, with isGroup1Front
                            // true, file A shows in the front list; its finish fades that list out
                            // and sets the flag false, so file B fades into the back list.
                            val target = if (isGroup1Front) group1Progress.progressListFront else group1Progress.progressListBack
                            fadeOutProgress(target)
                            group1Job?.cancel(null)
                            // This finish coroutine is not stored in group1Job, so
                            // cancelProgressJobs does not reach it.
                            lifecycleScope.launch(block = RestoringFinishGroup1Job(
                                this@RestoringFragment, null
                            ))
                            isGroup1Front = !isGroup1Front
                        }
                        1 -> {
                            val target = if (isGroup2Front) group2Progress.progressListFront else group2Progress.progressListBack
                            fadeOutProgress(target)
                            group2Job?.cancel(null)
                            lifecycleScope.launch(block = FinishGroup2Continuation(
                                this@RestoringFragment, null
                            ))
                            isGroup2Front = !isGroup2Front
                        }
                        2 -> {
                            val target = if (isGroup3Front) group3Progress.progressListFront else group3Progress.progressListBack
                            fadeOutProgress(target)
                            group3Job?.cancel(null)
                            lifecycleScope.launch(block = FinishGroup3Continuation(
                                this@RestoringFragment, null
                            ))
                            isGroup3Front = !isGroup3Front
                        }
                        3 -> {
                            val target = if (isGroup4Front) group4Progress.progressListFront else group4Progress.progressListBack
                            fadeOutProgress(target)
                            group4Job?.cancel(null)
                            lifecycleScope.launch(block = FinishGroup4Continuation(
                                this@RestoringFragment, null
                            ))
                            isGroup4Front = !isGroup4Front
                        }
                    }
                }

                "TOTAL_PROGRESS_UPDATE" -> {
                    // Remaining minutes are forwarded only when positive, so 0 and a missing -1
                    // are dropped. Progress is forwarded from 0 up, and at 100 or above every
                    // per-group start job is cancelled. A missing PROGRESS (-1) does neither.
                    val remainingMinutes = intent!!.getIntExtra("REMAINING_TIME_MINUTES", -1)
                    if (remainingMinutes > 0) {
                        viewModel.setRemainingMinutes(remainingMinutes)
                    }

                    val progress = intent.getIntExtra("PROGRESS", -1)
                    if (progress > -1) {
                        viewModel.updateProgress(progress)
                    }
                    if (progress >= 100) {
                        cancelProgressJobs()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.instance.log("onCreate")
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds the view, registers the receiver once, binds the view model and sets up the counters
     * from the current restoreState.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val appLogger = Logger.instance
        appLogger.log("onCreateView")
        val viewBinding = FragmentRestoringBinding.inflate(inflater, container, false)
        binding = viewBinding
        // Drops a navigation deferred under an earlier view, so the new view does not replay an
        // old dialog.
        pendingNavigationId = -1
        if (!isReceiverRegistered) {
            isReceiverRegistered = true
            // The filter has to list every action the receiver handles: one present in the when
            // but missing here is never delivered.
            localBroadcasts.registerReceiver(statusReceiver, IntentFilter().apply {
                addAction("WIFI_SUSPENDED")
                addAction("WIFI_RESUMED")
                addAction("MOBILE_SUSPENDED")
                addAction("BATTERY_SUSPENDED")
                addAction("BATTERY_RESUMED")
                addAction("SERVER_BUSY")
                addAction("ERROR_STOPPED")
                addAction("SESSION_ERROR_STOPPED")
                addAction("STATUS_ERROR_STOPPED")
                addAction("STATUS_CHECK_OK")
                addAction("ADDRESS_FINISHED")
                addAction("PICTURE_FINISHED")
                addAction("VIDEO_FINISHED")
                addAction("UPDATE_STATUS_FINISHED")
                addAction("TOTAL_PROGRESS_UPDATE")
                addAction("RESTORE_FILE_START")
                addAction("RESTORE_FILE_FINISHED")
                addAction("STORAGE_FULL")
            })
        }
        val headerImage: ImageView = viewBinding.restoringHeader
        // requireParentFragment throws IllegalStateException unless this fragment is a child of
        // another fragment, such as its hosting NavHostFragment.
        RequestManagerProvider().load(requireParentFragment(), headerImage, R.drawable.header_restore)

        viewBinding.footer.firstButton.isEnabled = false
        viewBinding.footer.secondButton.isEnabled = false

        val suspendButton: View = viewBinding.footerButton.suspendButton
        ViewClickBinder.bind(suspendButton) {
            // The destination check lets navigate run only while this screen is current, so a
            // second tap after the dialog has opened does nothing. Only a tap that opens the
            // dialog is tracked.
            val currentDestination = NavHostFragment.findNavController(this).currentDestination
            if (currentDestination != null && currentDestination.id == R.id.restore_restoring_fragment) {
                NavHostFragment.findNavController(this).navigate(R.id.action_restoring_to_restore_suspend_dialog)
                analytics.trackEvent(40, 71)
            }
        }

        group1Progress = viewBinding.progressBox1
        group2Progress = viewBinding.progressBox2
        group3Progress = viewBinding.progressBox3
        group4Progress = viewBinding.progressBox4

        // With the view model bound and the view lifecycle as owner, the layout's expressions
        // follow LiveData changes only while this view exists.
        viewBinding.setItem(viewModel)
        viewBinding.setLifecycleOwner(viewLifecycleOwner)

        // Every ring in both lists of all four groups starts reset, whichever list becomes current
        // first.
        group1Progress.progressListFront.progressRing.reset()
        group1Progress.progressListBack.progressRing.reset()
        group2Progress.progressListFront.progressRing.reset()
        group2Progress.progressListBack.progressRing.reset()
        group3Progress.progressListFront.progressRing.reset()
        group3Progress.progressListBack.progressRing.reset()
        group4Progress.progressListFront.progressRing.reset()
        group4Progress.progressListBack.progressRing.reset()

        // Each observer is tied to viewLifecycleOwner, so it stops with this view and is added
        // again when the view is recreated.
        viewModel.progressEvent.observe(viewLifecycleOwner, RestoringObserver(this, 2))
        viewModel.remainingTimeEvent.observe(viewLifecycleOwner, ProgressObserver(this, 4))
        viewModel.addressCountEvent.observe(viewLifecycleOwner, CallbackObserver(this, 4))
        viewModel.pictureCountEvent.observe(viewLifecycleOwner, CountObserver(this, 7))
        viewModel.videoCountEvent.observe(viewLifecycleOwner, HandlerObserver(this, 7))
        viewModel.fileNameEvent.observe(viewLifecycleOwner, ListenerObserver(this, 8))
        viewModel.errorEvent.observe(viewLifecycleOwner, ActivityResultCallbackImpl(this, 5))
        viewModel.completeEvent.observe(viewLifecycleOwner, StateObserver(this, 4))
        viewModel.run {
            val restoreUseCase = restoreUseCase
            appLogger.log("restoreState: ${RestoreStates.nameOf(restoreState)}")

            // Progress is rebuilt from scratch only in state 4. The total goes to 0, the use case
            // is initialised from the remaining bytes, count and saved-progress flag, and its
            // remaining time is shown. With saved progress the address progress starts; otherwise
            // the picture group starts if present, else the video group.
            if (restoreState == 4) {
                updateProgress(0)

                restoreUseCase.initialize(remainingBytes, remainingCount, hasSavedProgress)

                setRemainingMinutes(restoreUseCase.getRemainingTimeMinutes())

                if (hasSavedProgress) {
                    startAddressProgress()
                } else {
                    if (hasPictureGroup) {
                        val remaining = restoreUseCase.getRemainingPictureCount()
                        resetGroupProgress()
                        startGroupProgress(remaining, R.drawable.icon_picture)
                    } else if (hasVideoGroup) {
                        val remaining = restoreUseCase.getRemainingVideoCount()
                        resetGroupProgress()
                        startGroupProgress(remaining, R.drawable.icon_video)
                    }
                }
            }

            // Without saved progress the address count is -1. With saved progress it is 0 while a
            // restore is pending, else restoreGroupId. Pictures and videos get -1 when their group
            // is absent.
            val addressCount = if (hasSavedProgress) {
                if (restoreUseCase.hasPendingRestore) 0 else restoreUseCase.restoreGroupId
            } else {
                -1
            }
            updateRemainingAddressCount(addressCount)

            updateRemainingPictureCount(if (hasPictureGroup) restoreUseCase.getRemainingPictureCount() else -1)
            updateRemainingVideoCount(if (hasVideoGroup) restoreUseCase.getRemainingVideoCount() else -1)
        }
        return viewBinding.getRoot()
    }

    /**
     * Resumes the run from restoreState once the view exists; note that the when compares
     * EnumOrdinals.ordinalOf(restoreState), not restoreState itself.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appLogger = Logger.instance
        appLogger.log("onViewCreated")

        viewModel.setCancelEnabled(false)
        appLogger.log("restoreState: ${RestoreStates.nameOf(viewModel.restoreState)}")

        when (EnumOrdinals.ordinalOf(viewModel.restoreState)) {
            3 -> {
                // Ordinals 3 and 6 both set state 5 and rerun the status check; they differ only
                // in CONFIRM_WIFI_CONNECTION (true for 3, false for 6). Ordinals 7 to 9 only
                // reopen their suspend dialog, without a service call.
                viewModel.restoreState = 5
                startRestoreService(ProcessAction.STATUS_CHECK_START, true)
            }

            6 -> {
                viewModel.restoreState = 5
                startRestoreService(ProcessAction.STATUS_CHECK_START, false)
            }

            7 -> navigateOrDefer(R.id.action_global_restore_disconnected)
            8 -> navigateOrDefer(R.id.action_global_restore_unstable_network)
            9 -> navigateOrDefer(R.id.action_global_restore_low_battery)
        }
    }

    /**
     * Logs the screen with the total local size in megabytes, then replays any navigation
     * navigateOrDefer held back. The value is cleared so it runs once.
     */
    override fun onResume() {
        Logger.instance.log("onResume")
        super.onResume()

        analytics.run {
            trackScreen(12, appConfig.formatLabel(viewModel.run { formatMegaBytes(localMediaRepository.getTotalSize()) }))
            trackPage(44)
        }

        if (pendingNavigationId != -1) {
            NavHostFragment.findNavController(this).navigate(pendingNavigationId)
            pendingNavigationId = -1
        }
    }

    override fun onPause() {
        Logger.instance.log("onPause")
        super.onPause()
    }

    /**
     * The receiver and start jobs stop with the view. Unless the state is 1 or 7, the service is
     * told to suspend; after an error (state 11) it is still told. A run still in state 5 is
     * marked 7, so a later onDestroyView in that state sends no second suspend.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        Logger.instance.log("onDestroyView restoreState: ${RestoreStates.nameOf(viewModel.restoreState)}")
        unregisterStatusReceiver()
        cancelProgressJobs()

        if (viewModel.restoreState != 1
            && viewModel.restoreState != 7) {
            startRestoreService(ProcessAction.SUSPEND_SERVICE, true)
        }

        if (viewModel.restoreState == 5) {
            viewModel.restoreState = 7
        }
    }

    override fun onDestroy() {
        Logger.instance.log("onDestroy")
        super.onDestroy()
    }

    /**
     * Starts RestoreService with the action's name as the intent action. Only STATUS_CHECK_START
     * carries extras: the view model's wifi-only setting and confirmWifiConnection, so the flag
     * has no effect for any other action.
     */
    fun startRestoreService(action: ProcessAction, confirmWifiConnection: Boolean) {
        val appLogger = Logger.instance
        appLogger.log("[ ${LogTags.tags()[0]} ] : intentAction=$action")

        val activity = requireActivity()
        val intent = Intent(context, RestoreService::class.java).apply {
            this.action = action.name
            if (action == ProcessAction.STATUS_CHECK_START) {
                appLogger.log("isWifiOnly: ${viewModel.wifiOnly}")
                putExtra("NETWORK_WIFI_ONLY", viewModel.wifiOnly)
                putExtra("CONFIRM_WIFI_CONNECTION", confirmWifiConnection)
            }
        }
        activity.startService(intent)
    }

    /**
     * Repeat calls are no-ops thanks to the flag, so the error branches and onDestroyView can both
     * call it.
     */
    fun unregisterStatusReceiver() {
        if (isReceiverRegistered) {
            localBroadcasts.unregisterReceiver(statusReceiver)
            isReceiverRegistered = false
        }
    }

    /**
     * Null jobs are skipped, and cancelling a job that has already completed has no effect, so
     * this can run on every error, suspend and teardown.
     */
    fun cancelProgressJobs() {
        Logger.instance.log("cancel progress jobs")
        group1Job?.cancel(null)
        group2Job?.cancel(null)
        group3Job?.cancel(null)
        group4Job?.cancel(null)
    }

    /**
     * When not resumed, only the latest destination is kept. For example, WIFI_SUSPENDED followed
     * by STORAGE_FULL while paused leaves just the over-capacity dialog for onResume.
     */
    fun navigateOrDefer(destId: Int) {
        if (isResumed) {
            NavHostFragment.findNavController(this).navigate(destId)
        } else {
            pendingNavigationId = destId
        }
    }

    /**
     * Raises the list's alpha to 1 over the duration from resources; fadeOutProgress lowers it to
     * 0 over the same duration, so a swap between a group's lists reads as a cross-fade.
     */
    fun fadeInProgress(progressList: ProgressListBinding) {
        val duration = resources.getInteger(R.integer.progressbar_cross_fade_duration)
        progressList.rootLayout.animate().setDuration(duration.toLong()).alpha(1.0f)
    }

    fun fadeOutProgress(progressList: ProgressListBinding) {
        val duration = resources.getInteger(R.integer.progressbar_cross_fade_duration)
        progressList.rootLayout.animate().setDuration(duration.toLong()).alpha(0.0f)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
