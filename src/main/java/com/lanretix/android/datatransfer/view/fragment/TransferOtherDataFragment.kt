/*
 * Shows which of two apps, mail and message, still have data to move, and starts the transfer for
 * the one the user taps. onCreateView builds the description and FAQ link and wires the buttons.
 * The message button checks the app version and SMS permission before starting the status check. A
 * status broadcast reaches RcsResultReceiver, which either shows an error dialog or, on an
 * accepted status with no error, registers two response receivers, calls exportData and waits up
 * to ten seconds on responseLatch. Either response receiver counts that latch down. If it is still
 * up when the wait ends, the DT001 time-out dialog is shown.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.lanretix.android.datatransfer.R
import app.databinding.RestoreResultBinding as FragmentTransferOtherDataBinding
import com.lanretix.android.datatransfer.view.MainActivity
import app.device.AnalyticsTracker
import app.device.PermissionHelper
import app.device.TransferStarter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.backup.PermissionState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.callbacks.FaqLinkSpan
import app.ui.callbacks.RcsStatusCheckCoroutine
import ui.onClickRemoveFocus
import ui.setLoginState
import ui.openUrl
import app.deposit.MailAppState as DepositState
import app.viewmodel.MainViewModel
import app.deposit.MessageAppState as SmsAppVersion

/**
 * Keeps its state in the activity-wide view model shared with the other screens, and uses two
 * latches to pass results between broadcast receivers and background coroutines.
 */
class TransferOtherDataFragment : Fragment() {

    /**
     * sharedViewModel returns the activity's MainViewModel, so errorMessage, errorDetail and
     * alarmType set here are seen by the dialog and permission screens it navigates to.
     */
    val viewModel: MainViewModel by sharedViewModel()
    private val statusNotifier: AnalyticsTracker by inject()
    private val permissionChecker: PermissionHelper by inject()

    @JvmField var statusLatch = CountDownLatch(1)
    /**
     * Replaced with a new latch before each export. The data and error receivers count it down, so
     * a count above 0 after the wait means no answer arrived.
     */
    private var responseLatch = CountDownLatch(1)
    /**
     * Set once per view creation from the view model and reported from onResume.
     */
    private var mailSelected = false
    private var messageSelected = false
    @JvmField val statusFilter = IntentFilter("action_status")
    /**
     * Only one of this filter and exportFilter is registered per export, chosen by SDK level in
     * RcsResultReceiver. Both actions are handled by ResultDataReceiver.
     */
    private val startActivityFilter = IntentFilter("action_response_start_activity")
    private val exportFilter = IntentFilter("action_response_export")
    private val errorFilter = IntentFilter("action_response_error")
    @JvmField val rcsResultReceiver: BroadcastReceiver = RcsResultReceiver()
    private val rcsResultDataReceiver = ResultDataReceiver()
    private val rcsResponseErrorReceiver = ResponseErrorReceiver()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding =
            FragmentTransferOtherDataBinding.inflate(
                inflater,
                container,
                false
            )
        viewModel.resetRestoreRunningTime()
        // Any state other than STATE_NONE counts as selected, so STATE_UNINSTALL or STATE_PRELOAD
        // also gives true.
        mailSelected = when (viewModel.depositCompleteStatus) {
            DepositState.STATE_NONE -> false
            else -> true
        }
        viewModel.checkAuMessageInstalled()
        messageSelected = when (viewModel.smsAppVersion) {
            SmsAppVersion.NONE -> false
            else -> true
        }
        // When both states are not NONE, both app names are joined with "、". When only mail is not
        // STATE_NONE, the mail name is shown. Otherwise, including when both are NONE, the message
        // name is shown. The description string follows directly after the name.
        binding.messageView.text = """${
            if (viewModel.depositCompleteStatus != DepositState.STATE_NONE && viewModel.smsAppVersion != SmsAppVersion.NONE) {
                "${getString(R.string.au_mail)}、${getString(R.string.au_message)}"
            } else {
                if (viewModel.depositCompleteStatus != DepositState.STATE_NONE) getString(R.string.au_mail) else getString(
                    R.string.au_message
                )
            }
        }${getString(R.string.transfer_other_data_description)}"""
        val linkRestore = getString(R.string.transfer_other_data_faq_link_text)

        // The span covers the first occurrence of the highlighted text. For example, if it starts
        // at index 5 and is 3 characters long, the span runs from 5 to 8.
        val startLink = linkRestore.indexOf(getString(R.string.transfer_other_data_faq_link_highlighted_text))
        val linkText = SpannableStringBuilder(linkRestore).apply {
            setSpan(
                FaqLinkSpan(this@TransferOtherDataFragment),
                startLink,
                startLink + getString(R.string.transfer_other_data_faq_link_highlighted_text).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.codeView.text = linkText
        // Without a LinkMovementMethod, spans in a TextView receive no taps.
        binding.codeView.movementMethod = LinkMovementMethod.getInstance()

        // auメール

        binding.transferMailDataButton.button.onClickRemoveFocus {
            viewModel.resetRestoreRunningTime()
            // Install success opens the GP-version activity and old version opens the other
            // package's activity. Uninstall opens the Google Play link and preload opens the au
            // store link. Any other state does nothing, but the event below is still sent.
            when (viewModel.depositCompleteStatus) {
                DepositState.STATE_INSTALL_SUCCESS -> {
                    val intent = Intent()
                    intent.setClassName(
                        getString(R.string.au_mail_gp_version_package_name),
                        getString(R.string.au_mail_gp_version_activity_name)
                    )
                    startActivity(intent)
                }

                DepositState.STATE_OLD_VERSION -> {
                    val intent = Intent()
                    intent.setClassName(
                        getString(R.string.au_mail_aum_version_package_name),
                        getString(R.string.au_mail_aum_version_activity_name)
                    )
                    startActivity(intent)
                }

                DepositState.STATE_UNINSTALL -> {
                    val googlePlayAppsAuEmailUrl =
                        getString(R.string.au_mail_google_app_store_link)
                    openUrl(googlePlayAppsAuEmailUrl)
                }

                DepositState.STATE_PRELOAD -> {
                    val storeAuEmailUrl = getString(R.string.au_mail_au_app_store_link)
                    openUrl(storeAuEmailUrl)
                }

                else -> {}
            }
            // Sent on every tap, whichever branch ran.
            statusNotifier.sendEvent(22, 44)
        }

        binding.transferMessageDataButton.button.onClickRemoveFocus {
            // The event is sent only when isRcsInstalled returns false. With a null context the
            // comparison is null, not false, so nothing is sent.
            if (context?.let { permissionChecker.isRcsInstalled(it) } == false) {
                statusNotifier.sendEvent(23, 45)
            }

            // When checkUse gives null, or the context is null, the tap does nothing.
            val result = context?.let { TransferStarter.checkUse(it) }
            if (result != null) {
                // Older au message versions are sent to the store first
                if (result.versionCode < 531500) {
                    openUrl(getString(R.string.au_message_app_store_link))
                } else {
                    // Runtime SMS permissions exist only from API 23 (M). Below that, the check is
                    // skipped and the status check runs directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!(activity as MainActivity).checkSmsPermissions()) {
                            // onResume reads alarmType. After the permission screen sets it to
                            // SMS_OK, the status check resumes there instead of here.
                            viewModel.alarmType = PermissionState.SMS_REQUEST
                            findNavController().navigate(R.id.action_transfer_other_data_fragment_to_check_permission)
                            // Leaves the click handler so no status check starts before permission
                            // is granted.
                            return@onClickRemoveFocus
                        }
                    }
                    checkRcsStatus()
                }
            }
        }

        binding.checkHowToRestoreDataButton.onClickRemoveFocus {
            findNavController().navigate(R.id.action_transfer_other_data_fragment_to_about_restore_fragment)

            statusNotifier.sendEvent(22, 46)
        }

        binding.viewModel = viewModel
        // Ties the binding's LiveData observation to the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Analytics go out only when at least one of the two apps was selected.
        if (mailSelected || messageSelected) {
            statusNotifier.sendOtherDataStatus(mailSelected, messageSelected)
            statusNotifier.sendScreen(28)
        }
        // Resumes the check deferred by the message button once permission came back as SMS_OK.
        // Resetting to NONE afterwards stops a later resume from running it again.
        if (viewModel.alarmType == PermissionState.SMS_OK) checkRcsStatus()
        viewModel.alarmType = PermissionState.NONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setLoginState(
            getString(R.string.fragment_label_transfer_other_data),
            visible = false,
            visibleFaqIcon = false,
            visibleSettingIcon = false
        )
        viewModel.setDepositVisible(visible = true)
    }

    private fun checkRcsStatus() {
        // Runs the status check on an IO thread so it does not block the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // The status check with its DT002 time-out: the fragment's rcsStatusCheck coroutine.
            RcsStatusCheckCoroutine(this@TransferOtherDataFragment, null).invoke(this, null)
        }
    }

    private inner class RcsResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // With no context the broadcast is dropped before statusLatch is counted down.
            context ?: return
            statusLatch.countDown()
            val statusCode = intent?.extras?.get("com.lanretix.android.cmail.EXTRA_RCS_STATUS")
            Logger.d("rcsResultReceiver\u3000statusCode = ${statusCode}")
            val errorCode = intent?.extras?.get("com.lanretix.android.cmail.EXTRA_RESPONSE_ERROR_CODE")
            Logger.d("rcsResultReceiver\u3000errorCode = ${errorCode}")
            // The extras value is Any?, so equality holds only for an Int-valued extra. An Integer
            // 2000 matches, a Long 2000L or a String "2000" does not, and those fall to the final
            // else.
            if (statusCode == 2000 || statusCode == 2001 || statusCode == 2004) {
                if (errorCode == null) {
                    // A fresh latch keeps a countdown left from an earlier export from ending this
                    // wait at once.
                    responseLatch = CountDownLatch(1)
                    CoroutineScope(Dispatchers.IO).launch {
                        LocalBroadcastManager.getInstance(context)
                            .registerReceiver(
                                rcsResultDataReceiver, if (Build.VERSION.SDK_INT < 29) {
                                    exportFilter
                                } else {
                                    startActivityFilter
                                }
                            )
                        LocalBroadcastManager.getInstance(context)
                            .registerReceiver(rcsResponseErrorReceiver, errorFilter)
                        // Both receivers are registered before exportData runs, so a response
                        // broadcast sent during the export is not missed.
                        try {
                            TransferStarter.exportData(context)
                            // Returns after a countdown or after 10000 ms. The result is ignored,
                            // and the latch count is checked on the UI thread below.
                            responseLatch.await(10000L, TimeUnit.MILLISECONDS)
                        } catch (error: Throwable) {
                            // If exportData throws, both receivers are unregistered and the loading
                            // is closed, but no error screen is shown.
                            LocalBroadcastManager.getInstance(context)
                                .unregisterReceiver(rcsResultDataReceiver)
                            LocalBroadcastManager.getInstance(context)
                                .unregisterReceiver(rcsResponseErrorReceiver)
                            requireActivity().runOnUiThread {
                                viewModel.setLoading(false)
                            }
                            return@launch
                        }
                        // Both receivers are unregistered after the wait, whether an answer came
                        // or not.
                        LocalBroadcastManager.getInstance(context)
                            .unregisterReceiver(rcsResultDataReceiver)
                        LocalBroadcastManager.getInstance(context)
                            .unregisterReceiver(rcsResponseErrorReceiver)
                        requireActivity().runOnUiThread {
                            viewModel.setLoading(false)
                            // No response arrived before the wait ran out
                            if (responseLatch.count > 0L) {
                                findNavController().navigate(R.id.action_transfer_other_data_fragment_to_sms_error_dialog)
                                viewModel.errorMessage.value = getString(R.string.error_message_sms_timeout)
                                viewModel.errorDetail.value = "DT001"
                            }
                        }
                    }
                } else if (errorCode == 4002 || errorCode == 4003) {
                    requireActivity().runOnUiThread {
                        viewModel.setLoading(false)
                        findNavController().navigate(R.id.action_transfer_other_data_fragment_to_sms_error_dialog)
                        viewModel.errorMessage.value =
                            getString(R.string.error_message_sms_error_contact_announce)
                        viewModel.errorDetail.value = errorCode.toString()
                    }
                } else if (errorCode == 4007) {
                    requireActivity().runOnUiThread {
                        viewModel.setLoading(false)
                        findNavController().navigate(R.id.action_transfer_other_data_fragment_to_sms_error_dialog)
                        viewModel.errorMessage.value =
                            getString(R.string.error_message_sms_error_contact_announce)
                        viewModel.errorDetail.value = errorCode.toString()
                    }
                } else {
                    requireActivity().runOnUiThread {
                        viewModel.setLoading(false)
                        findNavController().navigate(R.id.action_transfer_other_data_fragment_to_sms_error_dialog)
                        viewModel.errorMessage.value =
                            getString(R.string.error_message_sms_error_contact_announce)
                        viewModel.errorDetail.value = errorCode.toString()
                    }
                }
            } else if (statusCode == 2002) {
                requireActivity().runOnUiThread {
                    viewModel.setLoading(false)
                    findNavController().navigate(R.id.action_transfer_other_data_fragment_to_sms_error_dialog)
                    viewModel.errorMessage.value =
                        getString(R.string.error_message_sms_error_contact_announce)
                }
            } else if (statusCode == 2003) {
                requireActivity().runOnUiThread {
                    viewModel.setLoading(false)
                    findNavController().navigate(R.id.action_transfer_other_data_fragment_to_sms_error_dialog)
                    viewModel.errorMessage.value =
                        getString(R.string.error_message_sms_error_contact_announce)
                }
            } else {
                requireActivity().runOnUiThread {
                    viewModel.setLoading(false)
                    findNavController().navigate(R.id.action_transfer_other_data_fragment_to_sms_error_dialog)
                    viewModel.errorMessage.value =
                        getString(R.string.error_message_sms_error_contact_announce)
                    viewModel.errorDetail.value = statusCode.toString()
                }
            }
        }
    }

    /**
     * The end of the export wait on the UI thread (as in RcsResultReceiver): without an answer in
     * time, the SMS error dialog with code DT001. The Java runnables (FragmentActionRunnable and
     * TransferOtherDataRunnable, type 1) call it.
     */
    fun onExportWaitEnded() {
        // responseLatch is the one created for the latest export, so a count of 1 means neither
        // response receiver has counted it down.
        if (responseLatch.count > 0L) {
            findNavController().navigate(R.id.action_transfer_other_data_fragment_to_sms_error_dialog)
            viewModel.errorMessage.value = getString(R.string.error_message_sms_timeout)
            viewModel.errorDetail.value = "DT001"
        }
    }

    /**
     * Registered for only one action per export, chosen by SDK level in RcsResultReceiver.
     */
    private inner class ResultDataReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.d("rcsResultDataReceiver\u3000intentAction = ${intent?.action}")
            if (intent != null) {
                when (intent.action) {
                    "action_response_export" -> {
                        // The export action ends the wait only below API 29. From API 29 on, only
                        // the start-activity action does.
                        if (Build.VERSION.SDK_INT < 29) {
                            responseLatch.countDown()
                            requireActivity().runOnUiThread {
                                viewModel.setLoading(false)
                            }
                        }
                    }
                    "action_response_start_activity" -> {
                        // Counting down first means the waiting coroutine sees count 0 and shows
                        // no time-out dialog, even if startMessage then fails.
                        responseLatch.countDown()
                        requireActivity().runOnUiThread {
                            viewModel.setLoading(false)
                        }
                        try {
                            TransferStarter.startMessage(requireContext(), intent)
                        } catch (error: Exception) {
                            requireActivity().runOnUiThread {
                                findNavController().navigate(R.id.action_transfer_other_data_fragment_to_sms_error_dialog)
                                viewModel.errorMessage.value =
                                    getString(R.string.error_message_sms_error_contact_announce)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered through LocalBroadcastManager, which delivers on the main thread, so this
     * receiver updates the view model and navigates without runOnUiThread.
     */
    private inner class ResponseErrorReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Ends the export wait early so the waiting coroutine skips the DT001 dialog and this
            // error is shown instead.
            responseLatch.countDown()
            val errorCode = intent?.extras?.get("com.lanretix.android.cmail.EXTRA_RESPONSE_ERROR_CODE")
            Logger.d("rcsResponseErrorReceiver errorCode : $errorCode")
            viewModel.setLoading(false)
            findNavController().navigate(R.id.action_transfer_other_data_fragment_to_sms_error_dialog)

            viewModel.errorMessage.value =
                getString(R.string.error_message_sms_error_contact_announce)
            // A missing error extra gives the detail text "null".
            viewModel.errorDetail.value = errorCode.toString()
        }
    }
}
