/*
 * Runs the deposit screen. It starts DepositService with one ProcessAction after another and
 * reacts to the local broadcasts that come back, moving the shared view model's depositState and
 * navigating to result, suspend or error screens. Creating the view registers depositReceiver,
 * binds four two-sided progress boxes to view-model LiveData and, after a restore, rebuilds counts
 * and estimates from depositData. The receiver chains STATUS_CHECK_OK → address → picture → video
 * → update status, and each finish handler starts the next phase only while depositState is still
 * the progress state. Navigation requested while not resumed is parked and replayed in onResume,
 * and onDestroyView unregisters, cancels box jobs and may ask the service to suspend.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController

import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.DepositService

import logtag.LogTags

import deposit.DepositStates

import app.device.AnalyticsTracker as AnalyticsLogger
import app.device.RequestManagerProvider as ImageLoader

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.databinding.ProgressLayoutBinding as FragmentDepositingBinding
import app.databinding.IconCountBinding as ProgressBoxBinding
import app.databinding.CircleProgressBinding as ProgressBoxItemBinding

import app.viewmodel.MainViewModel as TransferViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import app.backup.DepositBox
import app.backup.ProcessAction
import app.viewmodel.TransferType

import ui.setOnSingleClickListener as setOnSafeClickListener

import timber.log.Timber

class DepositingFragment : Fragment() {

    /**
     * Each action string is matched twice: by the IntentFilter built in onCreateView and by the
     * when in depositReceiver. An action must appear in both to be handled. ERROR_STOPPED and
     * STATUS_ERROR_STOPPED are also turned into ProcessAction constants by name.
     */
    companion object {

        // broadcast actions from the deposit service
        const val STATUS_CHECK_OK = "STATUS_CHECK_OK"
        const val ADDRESS_FINISHED = "ADDRESS_FINISHED"
        const val PICTURE_FINISHED = "PICTURE_FINISHED"
        const val VIDEO_FINISHED = "VIDEO_FINISHED"
        const val TOTAL_PROGRESS_UPDATE = "TOTAL_PROGRESS_UPDATE"

        /**
         * WIFI and BATTERY each have a resumed action that restarts the deposit only while their
         * suspend screen is still parked. MOBILE_SUSPENDED has no resumed counterpart.
         */
        const val WIFI_SUSPENDED = "WIFI_SUSPENDED"
        const val MOBILE_SUSPENDED = "MOBILE_SUSPENDED"
        const val BATTERY_SUSPENDED = "BATTERY_SUSPENDED"
        const val BATTERY_RESUMED = "BATTERY_RESUMED"
        const val WIFI_RESUMED = "WIFI_RESUMED"

        const val STATUS_ERROR_STOPPED = "STATUS_ERROR_STOPPED"
        private const val ERROR_STOPPED = "ERROR_STOPPED"
        const val SESSION_ERROR_STOPPED = "SESSION_ERROR_STOPPED"
        private const val SERVER_BUSY = "SERVER_BUSY"
        private const val UPDATE_STATUS_FINISHED = "UPDATE_STATUS_FINISHED"

        const val DEPOSIT_FILE_START = "DEPOSIT_FILE_START"
        const val DEPOSIT_FILE_FINISHED = "DEPOSIT_FILE_FINISHED"

        // intent extras
        private const val ERROR_MESSAGE = "ERROR_MESSAGE"
        private const val ERROR_CODE = "ERROR_CODE"
        private const val THUMBNAIL_URI = "THUMBNAIL_URI"
        private const val IS_ADDRESS = "IS_ADDRESS"
        private const val ESTIMATED_TIME_SECONDS = "ESTIMATED_TIME_SECONDS"
        /**
         * DEPOSIT_BOX_POSITION carries 0 to 3, mapped in the receiver to upper-left, upper-right,
         * lower-left and lower-right. Any other value, including the -1 default for a missing
         * extra, makes the receiver do nothing for boxes.
         */
        private const val DEPOSIT_BOX_POSITION = "DEPOSIT_BOX_POSITION"
        private const val REMAINING_ADDRESS_COUNT = "REMAINING_ADDRESS_COUNT"
        private const val REMAINING_PICTURE_COUNT = "REMAINING_PICTURE_COUNT"
        private const val REMAINING_VIDEO_COUNT = "REMAINING_VIDEO_COUNT"
        private const val REMAINING_TIME_MINUTES = "REMAINING_TIME_MINUTES"
        private const val PROGRESS = "PROGRESS"
        /**
         * These two are written only when the action is STATUS_CHECK_START.
         * CONFIRM_WIFI_CONNECTION carries the delay argument of startDepositService.
         */
        private const val NETWORK_WIFI_ONLY = "NETWORK_WIFI_ONLY"
        private const val CONFIRM_WIFI_CONNECTION = "CONFIRM_WIFI_CONNECTION"

        // deposit states held by the view model
        private const val STATE_DEPOSIT_BEGINNING = 1
        /**
         * Compared against viewModel.depositState, which outlives this view because the view model
         * is shared. Both the restore and the service-lost state make onViewCreated switch to
         * STATE_DEPOSIT_PROGRESS and start STATUS_CHECK_START.
         */
        private const val STATE_DEPOSIT_RESTORE = 4
        private const val STATE_DEPOSIT_PROGRESS = 5
        private const val STATE_DEPOSIT_SERVICE_LOST = 6
        private const val STATE_NETWORK_SUSPENDED = 7
        private const val STATE_NETWORK_ERROR = 8
        private const val STATE_BATT_SUSPENDED = 9
        private const val STATE_ERROR = 10
        private const val STATE_INVALID_DATA = 11
        /**
         * Set when UPDATE_STATUS_FINISHED arrives. onDestroyView still sends SUSPEND_SERVICE in
         * this state, because only the beginning and service-lost states skip it.
         */
        private const val STATE_DEPOSIT_SUCCESS = 12

        const val ZERO = 0
    }

    /**
     * Koin lazy holder, resolved on the first .value access. It is used for the suspend-button
     * event and for the custom dimension and screen view in onResume.
     */
    private val serviceLazy = inject<AnalyticsLogger>()
    /**
     * Shared with the activity, so depositState, counts, flags and box progress survive this view
     * being destroyed and created again.
     */
    val viewModel: TransferViewModel by sharedViewModel()

    /**
     * One coroutine per box that fades out the box's thumbnail once the service's time estimate
     * has passed. A new file in the same box replaces it, its finish cancels it, and
     * cancelProgressJobs cancels all four.
     */
    private var upperLeftJob: Job? = null
    private var upperRightJob: Job? = null
    private var lowerLeftJob: Job? = null
    private var lowerRightJob: Job? = null
    /**
     * Guards against registering twice when onCreateView runs again on the same instance. It also
     * lets unregisterReceiver be called from several places.
     */
    private var receiverRegistered = false
    /**
     * The four boxes each hold a front and a back item, and successive files in one box alternate
     * between them. They are assigned in onCreateView and read by the receiver, so a broadcast
     * must not be handled before the first view exists.
     */
    private lateinit var upperLeftProgress: ProgressBoxBinding
    private lateinit var upperRightProgress: ProgressBoxBinding
    private lateinit var lowerLeftProgress: ProgressBoxBinding
    lateinit var lowerRightProgress: ProgressBoxBinding
    /**
     * Created on first access from requireContext(), so that access has to happen while attached.
     * The same instance is used for registering and unregistering.
     */
    private val broadcastManagerLazy = lazy { LocalBroadcastManager.getInstance(requireContext()) }
    /**
     * Navigation action id waiting for onResume, or -1 for none. The resumed handlers also read it
     * to tell whether the matching suspend screen was parked rather than already shown.
     */
    private var pendingDestination = -1

    // which side of each progress box is used next
    var upperLeftFront = true
    /**
     * A box's flag flips only on DEPOSIT_FILE_FINISHED for that box, after the finished side has
     * been faded and cleared. DEPOSIT_FILE_START reads the flag without changing it, so a start
     * and its finish address the same side.
     */
    var upperRightFront = true
    var lowerLeftFront = true
    var lowerRightFront = true

    /**
     * Builds the view and restores what a recreated screen shows. It marks the transfer type,
     * registers the receiver once, wires the buttons and the eight ring observers and, when
     * depositState is restore, resets progress and boxes. It then recomputes the remaining counts
     * from depositData. Starting the service is left to onViewCreated, which runs after this.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView")
        // set current transfer type
        viewModel.setTransferType(TransferType.DEPOSIT)

        // attach view
        val binding = FragmentDepositingBinding.inflate(inflater, container, false)
        // Drops any navigation parked by a previous view, so onResume does not replay a stale
        // destination.
        pendingDestination = -1

        // set receiver on deposit state update
        if (!receiverRegistered) {
            receiverRegistered = true
            // Registration lasts from view creation until onDestroyView or a terminal broadcast.
            // Broadcasts that arrive while paused are therefore still handled, and their
            // navigation is parked by navigateTo until onResume.
            broadcastManagerLazy.value.registerReceiver(depositReceiver, IntentFilter().apply {
                addAction(WIFI_SUSPENDED)
                addAction(WIFI_RESUMED)
                addAction(MOBILE_SUSPENDED)
                addAction(BATTERY_SUSPENDED)
                addAction(BATTERY_RESUMED)
                addAction(SERVER_BUSY)
                addAction(ERROR_STOPPED)
                addAction(SESSION_ERROR_STOPPED)
                addAction(STATUS_ERROR_STOPPED)
                addAction(STATUS_CHECK_OK)
                addAction(ADDRESS_FINISHED)
                addAction(PICTURE_FINISHED)
                addAction(VIDEO_FINISHED)
                addAction(UPDATE_STATUS_FINISHED)
                addAction(TOTAL_PROGRESS_UPDATE)
                addAction(DEPOSIT_FILE_START)
                addAction(DEPOSIT_FILE_FINISHED)
            })
        }

        // prepare header
        ImageLoader().loadDrawable(
            requireParentFragment(),
            binding.depositingHeader,
            R.drawable.header_deposit)

        // prepare buttons
        binding.menuButtons.finishButton.isEnabled = false
        // Both stay disabled during the deposit. The footer's suspend button is the only action
        // wired here.
        binding.menuButtons.logoutButton.isEnabled = false
        binding.footerButton.suspendButton.setOnSafeClickListener {
            // Navigates only from transferring_fragment, so a repeated tap once the dialog is
            // shown, or a tap while another destination is current, does nothing. The analytics
            // event is sent only together with that navigation.
            if (findNavController().currentDestination?.id == R.id.transferring_fragment) {
                findNavController().navigate(R.id.action_transferring_to_transfer_suspend_dialog)
                serviceLazy.value.sendEvent(20, 42)
            }
        }

        // bind progress box
        upperLeftProgress = binding.progressBox1
        upperRightProgress = binding.progressBox2
        lowerLeftProgress = binding.progressBox3
        lowerRightProgress = binding.progressBox4

        // bind view model
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // reset progress boxes
        upperLeftProgress.progressBoxFront.progressBar.reset()
        // Both sides of every ring are reset before the observers attach. Once the view lifecycle
        // starts, LiveData delivers the view model's current values, so a recreated view shows the
        // stored progress again.
        upperLeftProgress.progressBoxBack.progressBar.reset()
        upperRightProgress.progressBoxFront.progressBar.reset()
        upperRightProgress.progressBoxBack.progressBar.reset()
        lowerLeftProgress.progressBoxFront.progressBar.reset()
        lowerLeftProgress.progressBoxBack.progressBar.reset()
        lowerRightProgress.progressBoxFront.progressBar.reset()
        lowerRightProgress.progressBoxBack.progressBar.reset()

        // UI bindings
        viewModel.upperLeftFrontProgress.observe(viewLifecycleOwner) { progress ->
            upperLeftProgress.progressBoxFront.progressBar.setProgress(progress)
        }
        // Each LiveData drives exactly one ring. The observers are tied to viewLifecycleOwner, so
        // they detach with the view and a new view does not pile up duplicates.
        viewModel.upperLeftBackProgress.observe(viewLifecycleOwner) { progress ->
            upperLeftProgress.progressBoxBack.progressBar.setProgress(progress)
        }
        viewModel.upperRightFrontProgress.observe(viewLifecycleOwner) { progress ->
            upperRightProgress.progressBoxFront.progressBar.setProgress(progress)
        }
        viewModel.upperRightBackProgress.observe(viewLifecycleOwner) { progress ->
            upperRightProgress.progressBoxBack.progressBar.setProgress(progress)
        }
        viewModel.lowerLeftFrontProgress.observe(viewLifecycleOwner) { progress ->
            lowerLeftProgress.progressBoxFront.progressBar.setProgress(progress)
        }
        viewModel.lowerLeftBackProgress.observe(viewLifecycleOwner) { progress ->
            lowerLeftProgress.progressBoxBack.progressBar.setProgress(progress)
        }
        viewModel.lowerRightFrontProgress.observe(viewLifecycleOwner) { progress ->
            lowerRightProgress.progressBoxFront.progressBar.setProgress(progress)
        }
        viewModel.lowerRightBackProgress.observe(viewLifecycleOwner) { progress ->
            lowerRightProgress.progressBoxBack.progressBar.setProgress(progress)
        }

        // need to update UI if app is restored from background
        val counter = viewModel.depositData
        // The state comes from the view model, so a value left by an earlier view decides what
        // happens here. For example, onDestroyView sets STATE_DEPOSIT_SERVICE_LOST, and the next
        // view restarts from it.
        Timber.d("depositState: ${DepositStates.nameOf(viewModel.depositState)}")
        // On restore the overall percent drops to zero and the remaining minutes are re-estimated
        // from the transferred and total sizes before any service broadcast arrives.
        if (viewModel.depositState == STATE_DEPOSIT_RESTORE) {

            // update progress
            viewModel.setProgress(ZERO)
            counter.updateEstimate(viewModel.transferredSize, viewModel.totalSize)
            viewModel.setRemainingTimeMinutes(counter.estimatedMinutes())

            // clear all boxes
            if (viewModel.isAddressSelected()) {
                // Only the first selected type in the order address, picture, video is acted on.
                // With addresses selected, all eight sides are cleared one by one; the picture and
                // video branches call resetProgressBoxes instead.
                viewModel.setBoxProgress(DepositBox.UPPER_LEFT, -1, true)
                viewModel.setBoxProgress(DepositBox.UPPER_LEFT, -1, false)
                viewModel.setBoxProgress(DepositBox.UPPER_RIGHT, -1, true)
                viewModel.setBoxProgress(DepositBox.UPPER_RIGHT, -1, false)
                viewModel.setBoxProgress(DepositBox.LOWER_LEFT, -1, true)
                viewModel.setBoxProgress(DepositBox.LOWER_LEFT, -1, false)
                viewModel.setBoxProgress(DepositBox.LOWER_RIGHT, -1, true)
                viewModel.setBoxProgress(DepositBox.LOWER_RIGHT, -1, false)
            }

            else if (viewModel.isPictureSelected()) {
                if (viewModel.isPictureSelected()) {
                    viewModel.resetProgressBoxes()
                }
            } else if (viewModel.isVideoSelected()) {
                if (viewModel.isVideoSelected()) {
                    viewModel.resetProgressBoxes()
                }
            }
        }

        // restore count
        val address = if (viewModel.isAddressSelected()) {
            // Reads zero once depositData marks the addresses deposited, and the stored remaining
            // count otherwise. The -1 of the else branch means the type was not selected.
            if (counter.addressDeposited) 0 else counter.remainingAddressCount
        } else -1
        // Total minus deposited, floored at zero. For example, 5 pictures with 7 counted as
        // deposited gives 0 rather than -2, which would otherwise look like the -1 used for
        // unselected types.
        val picture = if (viewModel.isPictureSelected()) {
            (counter.contents.pictures().size - counter.depositedPictureCount).coerceAtLeast(0)
        } else -1
        val video = if (viewModel.isVideoSelected()) {
            (counter.contents.videos().size - counter.depositedVideoCount).coerceAtLeast(0)
        } else -1
        // These run on every view creation, not only on restore. DEPOSIT_FILE_FINISHED broadcasts
        // replace them later.
        viewModel.setRemainingAddressCount(address)
        viewModel.setRemainingPictureCount(picture)
        viewModel.setRemainingVideoCount(video)

        return binding.root
    }

    /**
     * Continues a deposit that an earlier view left mid-way, or re-shows the suspend or error
     * screen that was active. For any other state, such as beginning or success, nothing is
     * started here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")

        viewModel.setBackEnabled(false)

        Timber.d("depositState: " + DepositStates.nameOf(viewModel.depositState))

        // check first time state
        when (viewModel.depositState) {
            // Both restart paths set the progress state before starting, so the finish handlers,
            // which stop unless the state is progress, let the phase chain run. The second
            // argument becomes CONFIRM_WIFI_CONNECTION: true after a restore and false after a
            // lost service.
            STATE_DEPOSIT_RESTORE -> {
                viewModel.depositState = STATE_DEPOSIT_PROGRESS
                startDepositService(ProcessAction.STATUS_CHECK_START, true)
            }
            STATE_DEPOSIT_SERVICE_LOST -> {
                viewModel.depositState = STATE_DEPOSIT_PROGRESS
                startDepositService(ProcessAction.STATUS_CHECK_START, false)
            }
            // onViewCreated runs before onResume, so isResumed is false and navigateTo parks these
            // destinations. onResume then performs the navigation.
            STATE_NETWORK_SUSPENDED -> navigateTo(R.id.action_global_disconnected)
            STATE_NETWORK_ERROR -> navigateTo(R.id.action_global_network_error)
            STATE_BATT_SUSPENDED -> navigateTo(R.id.action_global_deposit_low_battery)
        }
    }

    /**
     * Reports the transfer id and screen to analytics, then replays any parked navigation once.
     */
    override fun onResume() {
        Timber.d("onResume")
        super.onResume()

        // report transfer id and screen
        val transferId = viewModel.transferInfo.id
        serviceLazy.value.apply {
            setCustomDimension(11, transferId.toString())
            sendScreenView(26)
        }

        // apply pending navigation
        if (pendingDestination != -1) {
            // Clearing after navigating keeps a later onResume from navigating again. It also
            // means WIFI_RESUMED and BATTERY_RESUMED see -1 afterwards and do not restart the
            // deposit.
            findNavController().navigate(pendingDestination)
            pendingDestination = -1
        }
    }

    override fun onPause() {
        Timber.d("onPause")
        super.onPause()
    }

    /**
     * Stops listening and cancels box jobs, then decides whether to tell the service to suspend.
     * SUSPEND_SERVICE is sent for every state except beginning and service-lost. A deposit in
     * progress is then marked service-lost, so the next onViewCreated restarts it with
     * STATUS_CHECK_START.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView depositState: " + DepositStates.nameOf(viewModel.depositState))

        // Has no effect when a terminal broadcast already unregistered the receiver, because the
        // receiverRegistered flag is false by then.
        unregisterReceiver()
        cancelProgressJobs()

        // do not notify when state in the beginning or on suspend
        if (viewModel.depositState != STATE_DEPOSIT_BEGINNING && viewModel.depositState != STATE_DEPOSIT_SERVICE_LOST) {
            // startDepositService calls requireActivity(), so this relies on the fragment still
            // being attached, which holds during onDestroyView.
            startDepositService(ProcessAction.SUSPEND_SERVICE, true)
        }

        // modify to suspended state
        if (viewModel.depositState == STATE_DEPOSIT_PROGRESS) {
            // Only the progress state becomes service-lost. Error, suspended, invalid-data and
            // success states stay as they are, so onViewCreated re-shows their screen or does
            // nothing.
            viewModel.depositState = STATE_DEPOSIT_SERVICE_LOST
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        super.onDestroy()
    }

    /**
     * LocalBroadcastManager delivers on the main looper, so this runs on the main thread and may
     * touch views and launch on lifecycleScope directly. Terminal errors set the error state,
     * notify the service, unregister and navigate. Suspensions navigate but stay registered so a
     * resumed action can still arrive. Phase-finish actions start the next phase.
     */
    private val depositReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action

            // The action is logged before the null check, so a null intent is logged with a null
            // action and then ignored.
            Timber.d("onReceive : " + action + " depositState : " + DepositStates.nameOf(viewModel.depositState))

            // without an intent there is no action to handle
            if (intent == null) return

            // handle broadcast
            when (action) {
                // Server busy and session error are terminal. The error state makes onDestroyView
                // still send SUSPEND_SERVICE, and no further broadcasts are received by this
                // instance.
                SERVER_BUSY -> {
                    startDepositService(ProcessAction.SERVER_BUSY, true)
                    viewModel.depositState = STATE_ERROR
                    unregisterReceiver()
                    cancelProgressJobs()
                    navigateTo(R.id.action_global_transfer_heavy_traffic_dialog)
                }

                SESSION_ERROR_STOPPED -> {
                    startDepositService(ProcessAction.SESSION_ERROR_STOPPED, true)
                    viewModel.depositState = STATE_ERROR
                    unregisterReceiver()
                    cancelProgressJobs()
                    navigateTo(R.id.action_global_transfer_session_error_dialog)
                }

                ERROR_STOPPED, STATUS_ERROR_STOPPED -> {
                    // valueOf needs ProcessAction to hold constants named exactly ERROR_STOPPED
                    // and STATUS_ERROR_STOPPED. Otherwise it throws IllegalArgumentException
                    // inside the receiver.
                    startDepositService(ProcessAction.valueOf(action!!), true)
                    viewModel.depositState = STATE_ERROR
                    unregisterReceiver()
                    cancelProgressJobs()
                    // Message and code are copied into the view model only when the extra is
                    // present. The two actions differ only in the dialog they open.
                    intent.getStringExtra(ERROR_MESSAGE)?.let {
                        Timber.d("[ ${LogTags.tags()[0]} ] : ERROR_MESSAGE=$it")
                        viewModel.setErrorMessage(it)
                    }
                    intent.getStringExtra(ERROR_CODE)?.let { viewModel.setErrorCode(it) }
                    navigateTo(
                        if (action == ERROR_STOPPED) R.id.action_global_transfer_error_dialog
                        else R.id.action_global_transfer_status_error_dialog)
                }

                // Suspensions finish the overall progress, set isSuspended and cancel box jobs,
                // but send nothing to the service. The receiver stays registered for WIFI_RESUMED.
                WIFI_SUSPENDED -> {
                    viewModel.depositState = STATE_NETWORK_SUSPENDED
                    viewModel.finishProgress()
                    viewModel.isSuspended = true
                    cancelProgressJobs()

                    navigateTo(R.id.action_global_disconnected)
                }

                // Restarts only if the disconnected screen was parked and never shown. For
                // example, WIFI_SUSPENDED arrives while paused and parks the disconnected screen;
                // WIFI_RESUMED arrives before onResume, clears it and restarts with delay false.
                // Once that screen has been shown, pendingDestination is -1 and this is ignored.
                WIFI_RESUMED -> {
                    if (pendingDestination == R.id.action_global_disconnected) {
                        Timber.d("wifi suspend canceled. and re-depositing")

                        // reset pending navigation
                        pendingDestination = -1

                        // start loading
                        viewModel.depositState = STATE_DEPOSIT_PROGRESS
                        this@DepositingFragment.startDepositService(ProcessAction.STATUS_CHECK_START, false)
                    }
                }

                // Sets the network-error state, so a recreated view reopens the network error
                // screen. No broadcast here restarts the deposit.
                MOBILE_SUSPENDED -> {
                    viewModel.depositState = STATE_NETWORK_ERROR

                    viewModel.apply {
                        finishProgress()
                        isSuspended = true
                    }
                    cancelProgressJobs()

                    // alert for cellular suspended
                    navigateTo(id = R.id.action_global_network_error)
                }

                BATTERY_SUSPENDED -> {
                    viewModel.depositState = STATE_BATT_SUSPENDED
                    viewModel.finishProgress()
                    viewModel.isSuspended = true
                    cancelProgressJobs()

                    navigateTo(R.id.action_global_deposit_low_battery)
                }

                // Same rule as WIFI_RESUMED, keyed to the low-battery destination.
                BATTERY_RESUMED -> {
                    if (pendingDestination == R.id.action_global_deposit_low_battery) {
                        Timber.d("battery suspend canceled. and re-depositing")

                        // reset pending navigation
                        pendingDestination = -1

                        // start loading
                        viewModel.depositState = STATE_DEPOSIT_PROGRESS
                        startDepositService(ProcessAction.STATUS_CHECK_START, false)
                    }
                }

                // The status check passed, so the chain starts with addresses.
                STATUS_CHECK_OK -> {
                    startDepositService(ProcessAction.ADDRESS_START, true)
                }

                // Each finish handler cancels box jobs first, then stops if the state has left
                // progress, for example after a suspension, so a late finish does not start the
                // next phase. Boxes are cleared only when the next phase has selected content.
                ADDRESS_FINISHED -> {
                    cancelProgressJobs()
                    if (viewModel.depositState != STATE_DEPOSIT_PROGRESS) return

                    if (viewModel.isPictureSelected()) {
                        viewModel.resetProgressBoxes()
                    }

                    // loading pictures
                    startDepositService(ProcessAction.PICTURE_START, true)
                }

                PICTURE_FINISHED -> {
                    cancelProgressJobs()
                    if (viewModel.depositState != STATE_DEPOSIT_PROGRESS) return

                    if (viewModel.isVideoSelected()) {
                        viewModel.resetProgressBoxes()
                    }

                    // loading videos
                    startDepositService(ProcessAction.VIDEO_START, true)
                }

                VIDEO_FINISHED -> {
                    cancelProgressJobs()
                    if (viewModel.depositState != STATE_DEPOSIT_PROGRESS) return

                    // Any invalid file recorded in depositData ends the chain in the invalid-data
                    // state instead of updating status. The receiver stays registered.
                    if (viewModel.depositData.invalidFiles.isNotEmpty()) {
                        viewModel.depositState = STATE_INVALID_DATA
                        this@DepositingFragment.startDepositService(ProcessAction.INVALID_DATA_ERROR, true)

                        navigateTo(R.id.action_global_invalid_data_error)

                        return
                    }

                    // update status
                    startDepositService(ProcessAction.UPDATE_STATUS_START, true)
                }

                // Final step. State becomes success before the service is told, so a later
                // onDestroyView still sends SUSPEND_SERVICE but does not mark the deposit
                // service-lost.
                UPDATE_STATUS_FINISHED -> {
                    viewModel.finishProgress()
                    viewModel.depositState = STATE_DEPOSIT_SUCCESS
                    startDepositService(ProcessAction.UPDATE_STATUS_FINISHED, true)

                    // loading succeed
                    navigateTo(R.id.action_global_deposit_data)
                }

                // Loads the file's thumbnail into the box side that is next, then schedules a
                // fade-out after the service's estimate. The job re-reads the side flag when it
                // fires; DEPOSIT_FILE_FINISHED cancels the job before flipping the flag, so the
                // job fades the side it loaded.
                DEPOSIT_FILE_START -> {
                    val uri = intent.getParcelableExtra<Uri>(THUMBNAIL_URI)
                    val isAddress = intent.getBooleanExtra(IS_ADDRESS, false)
                    // The estimate is multiplied by 1000 for delay. With 3 seconds the fade comes
                    // after 3000 ms; with the -1 default, delay gets -1000, returns at once, and
                    // the thumbnail fades right after loading.
                    val estimatedTimeSeconds = intent.getIntExtra(ESTIMATED_TIME_SECONDS, -1)
                    when (intent.getIntExtra(DEPOSIT_BOX_POSITION, -1)) {
                        0 -> {
                            val progress = if (upperLeftFront) {
                                upperLeftProgress.progressBoxFront
                            } else {
                                upperLeftProgress.progressBoxBack
                            }
                            loadThumbnail(progress, uri, isAddress)
                            upperLeftJob?.cancel()
                            upperLeftJob = lifecycleScope.launch {
                                delay(estimatedTimeSeconds * 1000L)
                                fadeOutProgress(
                                    if (upperLeftFront) upperLeftProgress.progressBoxFront
                                    else upperLeftProgress.progressBoxBack)
                            }
                        }
                        1 -> {
                            val progress = if (upperRightFront) {
                                upperRightProgress.progressBoxFront
                            } else {
                                upperRightProgress.progressBoxBack
                            }
                            loadThumbnail(progress, uri, isAddress)
                            upperRightJob?.cancel()
                            upperRightJob = lifecycleScope.launch {
                                delay(estimatedTimeSeconds * 1000L)
                                fadeOutProgress(
                                    if (upperRightFront) upperRightProgress.progressBoxFront
                                    else upperRightProgress.progressBoxBack)
                            }
                        }
                        // For the lower-left box, the side that is not being loaded is faded out
                        // first, then the current side receives the thumbnail.
                        2 -> {
                            val progress = if (lowerLeftFront) {
                                lowerLeftProgress.progressBoxBack.apply {
                                    fadeOutProgress(progress = this)
                                }
                                lowerLeftProgress.progressBoxFront
                            } else {
                                lowerLeftProgress.progressBoxFront.apply {
                                    fadeOutProgress(progress = this)
                                }
                                lowerLeftProgress.progressBoxBack
                            }
                            loadThumbnail(progress, uri, isAddress)
                            lowerLeftJob?.cancel()
                            lowerLeftJob = lifecycleScope.launch {
                                delay(estimatedTimeSeconds * 1000L)
                                fadeOutProgress(
                                    if (lowerLeftFront) lowerLeftProgress.progressBoxFront
                                    else lowerLeftProgress.progressBoxBack)
                            }
                        }
                        3 -> {
                            val progress = if (lowerRightFront) {
                                lowerRightProgress.progressBoxFront
                            } else {
                                lowerRightProgress.progressBoxBack
                            }
                            loadThumbnail(progress, uri, isAddress)
                            lowerRightJob?.cancel()
                            lowerRightJob = lifecycleScope.launch {
                                delay(estimatedTimeSeconds * 1000L)
                                fadeOutProgress(
                                    if (lowerRightFront) lowerRightProgress.progressBoxFront
                                    else lowerRightProgress.progressBoxBack)
                            }
                        }
                    }
                }

                // Counts below zero, including the -1 default for a missing extra, leave the shown
                // count as it is. The finished side is then faded, its pending fade job cancelled
                // and its ring cleared with -1, and the flag flips so the next DEPOSIT_FILE_START
                // uses the other side.
                DEPOSIT_FILE_FINISHED -> {
                    val remainingAddressCount = intent.getIntExtra(REMAINING_ADDRESS_COUNT, -1)
                    val remainingPictureCount = intent.getIntExtra(REMAINING_PICTURE_COUNT, -1)
                    val remainingVideoCount = intent.getIntExtra(REMAINING_VIDEO_COUNT, -1)
                    if (remainingAddressCount > -1) viewModel.setRemainingAddressCount(remainingAddressCount)
                    if (remainingPictureCount > -1) viewModel.setRemainingPictureCount(remainingPictureCount)
                    if (remainingVideoCount > -1) viewModel.setRemainingVideoCount(remainingVideoCount)
                    when (intent.getIntExtra(DEPOSIT_BOX_POSITION, -1)) {
                        0 -> {
                            val progress = if (upperLeftFront) {
                                upperLeftProgress.progressBoxFront
                            } else {
                                upperLeftProgress.progressBoxBack
                            }
                            fadeOutProgress(progress)
                            upperLeftJob?.cancel()
                            // lifecycleScope uses Dispatchers.Main.immediate, so on the main
                            // thread the body runs at once and reads the flag before the flip
                            // below. It therefore clears the side that just finished, not the next
                            // one.
                            lifecycleScope
                                .launch {
                                    viewModel.setBoxProgress(DepositBox.UPPER_LEFT, -1, upperLeftFront)
                                }
                            upperLeftFront = !upperLeftFront
                        }
                        1 -> {
                            val progress = if (upperRightFront) {
                                upperRightProgress.progressBoxFront
                            } else {
                                upperRightProgress.progressBoxBack
                            }
                            fadeOutProgress(progress)
                            upperRightJob?.cancel()
                            lifecycleScope
                                .launch {
                                    viewModel.setBoxProgress(DepositBox.UPPER_RIGHT, -1, upperRightFront)
                                }
                            upperRightFront = !upperRightFront
                        }
                        2 -> {
                            val progress = if (lowerLeftFront) {
                                lowerLeftProgress.progressBoxFront
                            } else {
                                lowerLeftProgress.progressBoxBack
                            }
                            fadeOutProgress(progress)
                            lowerLeftJob?.cancel()
                            lifecycleScope
                                .launch {
                                    viewModel.setBoxProgress(DepositBox.LOWER_LEFT, -1, lowerLeftFront)
                                }
                            lowerLeftFront = !lowerLeftFront
                        }
                        3 -> {
                            val progress = if (lowerRightFront) {
                                lowerRightProgress.progressBoxFront
                            } else {
                                lowerRightProgress.progressBoxBack
                            }
                            fadeOutProgress(progress)
                            lowerRightJob?.cancel()
                            lifecycleScope
                                .launch {
                                    viewModel.setBoxProgress(DepositBox.LOWER_RIGHT, -1, lowerRightFront)
                                }
                            lowerRightFront = !lowerRightFront
                        }
                    }
                }

                // Minutes update only when positive, so 0 or a missing extra keeps the last
                // estimate. Progress updates from 0 upward. For example, PROGRESS 100 with no
                // minutes extra sets 100 percent, keeps the minutes and cancels pending box fade
                // jobs.
                TOTAL_PROGRESS_UPDATE -> {
                    val remainingTimeMinutes = intent.getIntExtra(REMAINING_TIME_MINUTES, -1)
                    if (remainingTimeMinutes > ZERO) {
                        viewModel.setRemainingTimeMinutes(remainingTimeMinutes)
                    }
                    val progress = intent.getIntExtra(PROGRESS, -1)
                    if (progress > -1) {
                        viewModel.setProgress(progress)
                    }
                    if (progress >= 100) {
                        cancelProgressJobs()
                    }
                }
            }
        }
    }

    /**
     * Cancelling stops only scheduled fade-outs; thumbnails and rings already shown keep their
     * state. The fields keep the cancelled jobs, and cancelling them again is a no-op.
     */
    fun cancelProgressJobs() {
        Timber.d("cancel progress box jobs")

        // cancel all progress boxes jobs
        upperLeftJob?.cancel()
        upperRightJob?.cancel()
        lowerLeftJob?.cancel()
        lowerRightJob?.cancel()
    }

    /**
     * Only one destination can be parked. A later call before onResume replaces the earlier one:
     * WIFI_SUSPENDED then SERVER_BUSY while paused leaves only the heavy-traffic dialog.
     */
    fun navigateTo(id: Int) {
        if (isResumed) {

            // navigate immediately when the fragment is resumed
            findNavController().navigate(id)
        } else {

            // not resumed yet, navigate in onResume
            pendingDestination = id
        }
    }

    /**
     * Fades the thumbnailClear overlay in over the configured cross-fade duration, then fills the
     * image with the address drawable or, for files, the uri center-cropped. If the request
     * manager comes back null, the image load is skipped.
     */
    fun loadThumbnail(progress: ProgressBoxItemBinding, uri: Uri?, isAddress: Boolean) {
        val duration = resources.getInteger(R.integer.progressbar_cross_fade_duration).toLong()
        progress.thumbnailClear.animate().apply {
            this.duration = duration
            this.alpha(1f)
        }
        if (isAddress) {
            ImageLoader().loadDrawable(
                requireParentFragment(),
                progress.image,
                R.drawable.thumbnail_address)
        } else {
            val image = progress.image
            ImageLoader().requestManager(requireParentFragment())?.load(uri)?.centerCrop()?.into(image)
        }
    }

    /**
     * Counterpart of loadThumbnail. It animates only the overlay's alpha to 0 over the same
     * duration, and the image stays as loaded until the next thumbnail replaces it.
     */
    fun fadeOutProgress(progress: ProgressBoxItemBinding) {
        val duration = resources.getInteger(R.integer.progressbar_cross_fade_duration).toLong()

        // fade out the thumbnail overlay
        progress.thumbnailClear.animate().apply {
            this.duration = duration
            this.alpha(0f)
        }
    }

    /**
     * Every deposit step is a startService call whose intent action is the ProcessAction's name.
     * Only STATUS_CHECK_START carries extras, the view model's wifi-only flag and the delay
     * argument, so for every other action delay has no effect.
     */
    fun startDepositService(intentAction: ProcessAction, delay: Boolean) {
        Timber.d("[ ${LogTags.tags()[0]} ] : intentAction=$intentAction")
        // requireActivity throws once the fragment is detached, so callers in the receiver and in
        // onDestroyView rely on it still being attached.
        val context = requireActivity()
        val serviceIntent = Intent(this.context, DepositService::class.java).apply {
            action = intentAction.name
            if (intentAction == ProcessAction.STATUS_CHECK_START) {
                Timber.d("isWifiOnly: ${viewModel.isWifiOnly}")
                putExtra(NETWORK_WIFI_ONLY, viewModel.isWifiOnly)
                putExtra(CONFIRM_WIFI_CONNECTION, delay)
            }
        }
        context.startService(serviceIntent)
    }

    /**
     * The flag is cleared only after unregistering, and onCreateView registers only while the flag
     * is false, so registering and unregistering stay paired.
     */
    fun unregisterReceiver() {
        if (receiverRegistered) {
            broadcastManagerLazy.value.unregisterReceiver(depositReceiver)
            receiverRegistered = false
        }
    }
}

/** The ring's progress in percent, as the box observers pass it (CircleProgress keeps a Float). */
private fun com.lanretix.android.datatransfer.view.custom.CircleProgress.setProgress(value: Int) =
    updateProgress(value.toFloat())
