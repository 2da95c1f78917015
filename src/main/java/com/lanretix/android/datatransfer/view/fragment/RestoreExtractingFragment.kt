/*
 * Runs the restore extraction screen. When the view is created in the EXTRACTING state, it first
 * resolves which contacts account to restore into. If the account can be chosen without asking,
 * extraction starts at once; otherwise an account list dialog opens and its answer comes back
 * through the result listener registered in onCreate. startRestore signals RestoreService, resets
 * the shared view model's extraction settings and launches three coroutines: progress, remaining
 * time and result. The result coroutine cancels the other two once extraction returns, then
 * navigates to the restoring screen or to an error dialog.
 */
package com.lanretix.android.datatransfer.view.fragment

import account.ContactsAccount
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.RestoreService
import com.lanretix.android.datatransfer.view.MainActivity
import app.databinding.DialogBindingBase as FragmentRestoreExtractingBinding
import app.device.AnalyticsTracker
import app.device.RequestManagerProvider as HeaderImageLoader
import app.device.NetworkStatus
import app.device.TelephonyInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import logtag.withLogTag
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.setOnSingleClickListener
import app.viewmodel.MainViewModel
import app.deposit.EnumExtractRestoreErrorReason
import app.deposit.errorReason
import app.deposit.requiredSize
import app.deposit.restoreCount
import app.deposit.restoreSize
import restore.RestoreState

class RestoreExtractingFragment : Fragment() {

    /**
     * Obtained with sharedViewModel, so restoreState and restoreResultData live beyond this
     * fragment's view and are shared with the dialogs it opens.
     */
    val restoreViewModel: MainViewModel by sharedViewModel()
    private val progId: AnalyticsTracker by inject()
    private val connect: NetworkStatus by inject()
    private val tellnfo: TelephonyInfo by inject()

    /**
     * All three jobs are set by startRestore. They are kept so the result job can stop progress
     * and remaining time, and so onDestroyView can cancel everything.
     */
    private var waitJob: Job? = null
    private var resultJob: Job? = null
    private var suspendJob: Job? = null

    /**
     * Reset in onCreateView and set only by startRestore, so the suspend button does nothing while
     * the account dialog is still pending.
     */
    private var extractStarted = false
    /**
     * Holds the error dialog action chosen for a result, or zero when no dialog applies.
     */
    private var pendingActionId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.debug("restoreState=${restoreViewModel.restoreState}".withLogTag())

        // Registered with this fragment as lifecycle owner, so dialog answers are only delivered
        // while it is at least started. A positive answer starts extraction and then records the
        // chosen account type; a negative answer leaves the screen.
        val requestKey = getString(R.string.restore_account_list_dialog_request_key)
        parentFragmentManager.setFragmentResultListener(requestKey, this) { _, bundle ->
            when (bundle.getString(getString(R.string.restore_account_list_dialog_action))) {
                getString(R.string.restore_account_list_dialog_action_positive) -> {
                    startRestore()
                    updateRestoreInfo(true)
                }
                getString(R.string.restore_account_list_dialog_action_negative) -> {
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Overwritten every time the view is created, including recreation, so the start time
        // reflects the latest view.
        restoreViewModel.extractStartTimeMillis = System.currentTimeMillis()

        val binding = FragmentRestoreExtractingBinding.inflate(inflater, container, false)
        extractStarted = false

        // ヘッダー画像
        HeaderImageLoader().load(requireParentFragment(), binding.restoreExtractingHeader, R.drawable.header_restore)

        // ボタン制御
        binding.titleBar.backButton.isEnabled = false
        binding.titleBar.closeButton.isEnabled = false
        binding.footerButton.suspendButton.setOnSingleClickListener {
            // The destination check stops a second navigation once the dialog is already showing,
            // because the action is only defined from this destination.
            if (findNavController().currentDestination?.id == R.id.restore_extracting_fragment && extractStarted) {
                findNavController()
                    .navigate(R.id.action_restore_extracting_fragment_to_restore_suspend_dialog)
                progId.sendEvent(37, 66)
            }
        }

        binding.setViewModel(restoreViewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)

        // アカウント選択フロー
        if (restoreViewModel.restoreState == RestoreState.EXTRACTING) {
            val account = restoreViewModel
            // true の場合はアカウント一覧ダイアログを表示する
            val res = run {
                // Contacts are not being restored, so no account is needed and extraction starts
                // directly.
                if (!account.isContactsSelected) return@run false

                val accounts = account.contactsRepository.accounts.value
                when (accounts.size) {
                    // With no accounts on the device, the account named in modelInfo is selected
                    // as is.
                    0 -> {
                        account.contactsRepository.selectAccount(
                            account.contactsRepository.modelInfo.accountType,
                            account.contactsRepository.modelInfo.accountName
                        )
                        account.contactsRepository.isAccountMissing = false
                        return@run false
                    }
                    // With one account, it is used when it matches modelInfo exactly, or when
                    // modelInfo names no account. Any other case falls through to the missing
                    // account path below.
                    1 -> {
                        val first = accounts[0]
                        if (first.accountName == account.contactsRepository.modelInfo.accountName
                            && first.accountType == account.contactsRepository.modelInfo.accountType
                        ) {
                            account.contactsRepository.selectAccount(
                                account.contactsRepository.modelInfo.accountType,
                                account.contactsRepository.modelInfo.accountName
                            )
                            account.contactsRepository.isAccountMissing = false
                            return@run false
                        }
                        if (account.contactsRepository.modelInfo.accountName.isEmpty()
                            && account.contactsRepository.modelInfo.accountType.isEmpty()
                        ) {
                            account.contactsRepository.selectAccount(
                                first.accountType,
                                first.accountName
                            )
                            account.contactsRepository.isAccountMissing = false
                            return@run false
                        }
                    }
                    else -> {
                        // With several accounts, the first exact match with modelInfo is selected.
                        for (item in accounts) {
                            if (item.accountName == account.contactsRepository.modelInfo.accountName
                                && item.accountType == account.contactsRepository.modelInfo.accountType
                            ) {
                                account.contactsRepository.selectAccount(
                                    account.contactsRepository.modelInfo.accountType,
                                    account.contactsRepository.modelInfo.accountName
                                )
                                account.contactsRepository.isAccountMissing = false
                                return@run false
                            }
                        }
                        // A blank modelInfo among several accounts cannot be resolved
                        // automatically, so the user is asked without flagging a missing account.
                        if (account.contactsRepository.modelInfo.accountName.isEmpty()
                            && account.contactsRepository.modelInfo.accountType.isEmpty()
                        ) {
                            account.contactsRepository.isAccountMissing = false
                            return@run true
                        }
                    }
                }

                // Reached only when modelInfo names an account that is not on the device. The
                // stored missing account lets the dialog show it.
                account.contactsRepository.missingAccount = ContactsAccount(
                    account.contactsRepository.modelInfo.accountType,
                    account.contactsRepository.modelInfo.accountName,
                    true,
                    4
                )
                account.contactsRepository.isAccountMissing = true
                true
            }

            if (res) {
                if (findNavController().currentDestination?.id == R.id.restore_extracting_fragment) {
                    findNavController()
                        .navigate(R.id.action_restore_extracting_fragment_to_restore_account_list_dialog)
                }
            } else {
                startRestore()
            }
        }

        return binding.root
    }

    /**
     * Runs on every resume, so the device and network parameters are sent again each time the
     * screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        updateRestoreInfo(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        restoreViewModel.setSuspended(false)
    }

    /**
     * Cancelling here stops the coroutines from navigating or touching the view model after the
     * view is gone.
     */
    override fun onDestroyView() {
        Logger.debug("onDestroyView")
        super.onDestroyView()
        waitJob?.cancel()
        resultJob?.cancel()
        suspendJob?.cancel()
    }

    /**
     * Sets one tracker parameter, then sends a single event. With true, the value is the stored
     * selected account type, falling back to its default. With false, platform, OS release,
     * connection type and SIM operator name are set instead.
     */
    fun updateRestoreInfo(selectedAccount: Boolean) {
        val tracker = progId
        val index: Int
        val value: String
        if (selectedAccount) {
            index = 21
            value = restoreViewModel.preference.getString(
                restoreViewModel.selectedAccountType.name,
                restoreViewModel.selectedAccountType.defaultValue as String
            ) as String
        } else {
            tracker.setParameter(4, "Android")
            tracker.setParameter(5, Build.VERSION.RELEASE.toString())
            tracker.setParameter(2, if (connect.isWifi()) "Wi-Fi" else "モバイル")
            index = 19
            value = tellnfo.telephonyManager.simOperatorName
        }
        tracker.setParameter(index, value)
        tracker.send(41)
    }

    /**
     * Also called from the dialog's positive answer, so it must run only after the account has
     * been chosen.
     */
    fun startRestore() {
        extractStarted = true

        // サービス起動／抽出設定の初期化
        requireActivity().startService(
            Intent(context, RestoreService::class.java).apply { action = "EXTRACT_START" }
        )
        with(restoreViewModel) {
            // Cleared so the result coroutine below actually runs extraction instead of reusing an
            // earlier result.
            restoreResultData = null
            extractRestoreUseCase.localMediaRepository.clear()
            // The use case copies the user's data type choices once, at start; later changes to
            // the selections do not affect a running extraction.
            extractRestoreUseCase.isContactsRestoreEnabled = isContactsSelected
            extractRestoreUseCase.isPictureRestoreEnabled = isPictureSelected
            extractRestoreUseCase.isVideoRestoreEnabled   = isVideoSelected
        }

        // 進捗／結果監視
        waitJob = lifecycleScope.launch {
            restoreViewModel.apply {
                val ms = extractRestoreUseCase
                    .getExtractRestoreProgressTimeMillis(1.0)
                Logger.debug("getExtractRestoreProgressTimeMillis result: $ms")
                startRestoreExtractProgress(ms)
            }
        }
        suspendJob = lifecycleScope.launch {
            restoreViewModel.apply { startRestoreExtractRemainingTime2() }
        }
        // extractRestoreData suspends until extraction finishes. After it returns, the progress
        // job is cancelled, progress is completed and the remaining time job is cancelled.
        resultJob = lifecycleScope.launch {
            restoreViewModel.apply {
                if (restoreResultData==null) extractRestoreData()
                waitJob?.cancel()
                finishExtractProgress()
                suspendJob?.cancel()
                Logger.debug("restoreState : $restoreState extractRestoreResult : $restoreResultData".withLogTag())

                // If the state has left EXTRACTING while extraction ran, for example after a
                // suspend, the result is ignored and no navigation happens.
                restoreResultData?.let { res ->
                    if (restoreState == RestoreState.EXTRACTING) {
                        (requireActivity() as MainActivity).onPostResume()

                        // 抽出結果に応じた画面遷移
                        pendingActionId = 0
                        // On success the state moves to RESTORE_INIT and navigation goes straight
                        // to restoring. The three error reasons listed each choose a dialog and
                        // first prepare the text it shows; any reason not listed leaves
                        // pendingActionId at zero.
                        when (res.errorReason) {
                            EnumExtractRestoreErrorReason.EXTRACT_RESULT_ERROR_NONE -> {
                                restoreState = RestoreState.RESTORE_INIT
                                findNavController()
                                    .navigate(R.id.action_global_restore_restoring_fragment)
                            }
                            EnumExtractRestoreErrorReason.EXTRACT_RESULT_ERROR_OVER_CAPACITY -> {
                                overCapacitySizeText.value = formatMegaBytesDefault(res.requiredSize)
                                pendingActionId =
                                    R.id.action_global_restore_check_over_capacity_dialog
                            }
                            EnumExtractRestoreErrorReason.EXTRACT_RESULT_ERROR_NOT_ENOUGH_DATA -> {
                                pendingActionId =
                                    R.id.action_global_restore_heavy_traffic_dialog
                            }
                            EnumExtractRestoreErrorReason.EXTRACT_RESULT_ERROR_LICENSE_EXCEPTION -> {
                                setRestoreCountText(res.restoreCount)
                                setRestoreSizeText(res.restoreSize)
                                pendingActionId =
                                    R.id.action_global_transfer_extract_restore_error_dialog
                            }
                        }

                        // Zero means no error dialog was chosen; the field is cleared before each
                        // result is examined.
                        if (pendingActionId != 0) {
                            restoreState = RestoreState.EXTRACT_ERROR
                            findNavController().navigate(pendingActionId)
                        }
                        // The service is told about the error for every reason other than success,
                        // even one that chose no dialog.
                        if (res.errorReason != EnumExtractRestoreErrorReason.EXTRACT_RESULT_ERROR_NONE) {
                            with(requireActivity()) {
                                startService(
                                    Intent(this@RestoreExtractingFragment.context, RestoreService::class.java)
                                        .apply { action = "EXTRACT_ERROR" }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
