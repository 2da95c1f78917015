/*
 * Drives a single navigation graph (R.id.main_fragment) from the state held in MainViewModel.
 * Permission requests go from launchPermissionRequest to one of two result launchers, then to
 * checkRequiredPermissions or checkSmsPermissions. Each of those checks rewrites unpermissionText
 * through showPermissionDeniedMessage before any navigation happens. onStart compares depositState
 * and restoreState with the current destination, and either sends the graph back to the top screen
 * or jumps from the top screen into a flow still in progress. Collaborators come from Koin lazily,
 * so each is resolved only on first use and then reused.
 */
package com.lanretix.android.datatransfer.view

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.lanretix.android.datatransfer.App
import com.lanretix.android.datatransfer.R
import app.backup.PermissionState
import preference.PreferenceKey
import app.databinding.PartListBase
import deposit.DepositState
import ui.bindClick
import java.io.File
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.getKoin
import app.util.PrefUtils
import restore.RestoreState
import security.AnalyticsConstants
import app.device.AnalyticsTracker
import app.device.NetworkStatus
import app.device.isWifi
import app.device.PermissionHelper
import extraction.service.BaseExtractionService
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel

/** メイン画面のアクティビティ */
class MainActivity : AppCompatActivity() {

    /**
     * getNavigator gives the toolbar click lambdas the activity's AnalyticsTracker, which is
     * resolved from Koin on the first call and is the same instance after that.
     */
    companion object {
        /**
         * AnalyticsTracker取得．
         *
         * @param activity MainActivityインスタンス
         * @return AnalyticsTrackerインスタンス
         */
        private fun getNavigator(activity: MainActivity) = activity.navigator.value
    }

    /**
     * Set first thing in onCreate and read again in onDestroy; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var app: App

    /**
     * Holds a NetworkStatus, resolved from Koin on the first .value read. The read is under a
     * lock, so threads racing on that first read get one instance. getPermissionHelper and the
     * isWifi checks read it.
     */
    val permissionHelper: Lazy<NetworkStatus> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<NetworkStatus>() }

    /**
     * The PermissionHelper supplies permissionNames, pendingPermissions, the permissionGroups map
     * and the context whose PackageManager labels denied permissions.
     */
    val permissionManager: Lazy<PermissionHelper> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<PermissionHelper>() }
    private val navigator: Lazy<AnalyticsTracker> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AnalyticsTracker>() }

    /**
     * Its inquiryTitle and loggedIn decide where a back press goes on the contact screen.
     */
    private val contactViewModel by lazy { getKoin().get<SettingsViewModel>() }
    /**
     * Holds the state every flow here shares: alarmType, depositState, restoreState, the
     * back-press flags and unpermissionText. It is fetched with Koin's get on first use, not
     * through the viewModels delegate.
     */
    val transferViewModel by lazy { getKoin().get<MainViewModel>() }
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The grant map is ignored and the state is read again from the system, which also
            // refreshes unpermissionText. On success navigateAfterPermissionCheck runs the same
            // check a second time before choosing a screen.
            if (checkRequiredPermissions()) navigateAfterPermissionCheck() else showPermissionSetting()
        }
    /**
     * If some SMS permission was refused, the permission state is checked again; while one is still refused the
     * settings screen names it. onSmsPermissionsGranted then checks a second time itself before it changes any state.
     */
    private val smsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (!permissions.values.contains(false)) {
                onSmsPermissionsGranted()
            } else {
                if (checkSmsPermissions()) {
                    onSmsPermissionsGranted()
                } else {
                    showPermissionSetting()
                }
            }
        }

    /** After a refusal on the request screen: the settings screen names the refused permissions (unpermissionText). */
    private fun showPermissionSetting() = Navigation.findNavController(this, R.id.main_fragment)
        .navigate(R.id.action_check_permission_to_permission_setting)
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Collects every name in permissionNames that is not granted and publishes their labels. An
     * empty result clears unpermissionText to "". Returns true only when nothing is missing. Each
     * call overwrites the text, so the last check run decides what the settings screen shows.
     */
    fun checkRequiredPermissions(): Boolean {
        var permissionDeniedNames = arrayOf<String>()
        val permissions = permissionManager.value.permissionNames
        permissions.forEach { permission ->
            if (!permissionManager.value.isPermissionGranted(permission)) {
                // plus returns a new array each time, so denied names keep the order of
                // permissionNames.
                permissionDeniedNames = permissionDeniedNames.plus(permission)
            }
        }
        showPermissionDeniedMessage(permissionDeniedNames)
        return permissionDeniedNames.isEmpty()
    }

    /**
     * Same pass as checkRequiredPermissions but over pendingPermissions, the list sent to
     * smsPermissionLauncher. An empty list returns true and clears the text.
     */
    fun checkSmsPermissions(): Boolean {
        var permissionDeniedNames = arrayOf<String>()
        val permissions =
            permissionManager.value.pendingPermissions
        permissions.forEach { permission ->
            if (!permissionManager.value.isPermissionGranted(permission)) {
                permissionDeniedNames = permissionDeniedNames.plus(permission)
            }
        }
        showPermissionDeniedMessage(permissionDeniedNames)
        return permissionDeniedNames.isEmpty()
    }

    /**
     * Does nothing if a required permission is still missing, or if alarmType is neither DEPOSIT
     * nor RESTORE. Example: alarmType DEPOSIT, no Wi-Fi, isDepositAllChecked false: the no-Wi-Fi
     * dialog opens and depositState is left unchanged. With isDepositAllChecked true, the same
     * case sets STARTING, clears transferSuspended and opens the extracting screen.
     */
    fun navigateAfterPermissionCheck() {
        if (checkRequiredPermissions()) {
            if (transferViewModel.alarmType == PermissionState.DEPOSIT) {
                if (getPermissionHelper().isWifi || transferViewModel.isDepositAllChecked()) {
                    transferViewModel.depositState = DepositState.STARTING
                    if (transferViewModel.isDepositAllChecked()) {
                        transferViewModel.transferSuspended = false
                    }
                    Navigation.findNavController(this, R.id.main_fragment)
                        .navigate(R.id.action_setting_permission_to_transfer_extracting)
                } else {
                    Navigation.findNavController(this, R.id.main_fragment)
                        .navigate(R.id.action_setting_permission_to_no_wifi_dialog)
                }
            } else if (transferViewModel.alarmType == PermissionState.RESTORE) {
                // Mirrors the deposit branch. Either Wi-Fi or isRestoreOnlyChecked sets RESTORING
                // and opens the restoring screen; otherwise the restore no-Wi-Fi dialog opens.
                if (getPermissionHelper().isWifi || transferViewModel.isRestoreOnlyChecked()) {
                    transferViewModel.restoreState = RestoreState.RESTORING
                    if (transferViewModel.isRestoreOnlyChecked()) {
                        transferViewModel.transferSuspended = false
                    }
                    Navigation.findNavController(this, R.id.main_fragment)
                        .navigate(R.id.action_setting_permission_to_restore_restoring)
                } else {
                    Navigation.findNavController(this, R.id.main_fragment)
                        .navigate(R.id.action_setting_permission_to_restore_no_wifi_dialog)
                }
            }
        }
    }

    /**
     * Runs the SMS check again, so a call while some permission is still refused leaves alarmType
     * and the back stack unchanged. The pop is non-inclusive, so the other-data screen stays on
     * top.
     */
    fun onSmsPermissionsGranted() {
        if (checkSmsPermissions()) {
            // Back to the other-data screen, above which the request screen (and the settings screen) stand.
            transferViewModel.alarmType = PermissionState.SMS_OK
            Navigation.findNavController(this, R.id.main_fragment).popBackStack(R.id.transfer_other_data_fragment, false)
        }
    }

    fun getPermissionManager(): PermissionHelper {
        return permissionManager.value
    }

    fun getPermissionHelper(): NetworkStatus {
        return permissionHelper.value
    }

    /**
     * パーミッション許可ダイアログオープン.
     */
    fun launchPermissionRequest() {
        // alarmType picks both the list and the launcher, so each result comes back to the
        // matching callback: SMS_REQUEST goes to smsPermissionLauncher, every other value to
        // permissionLauncher.
        if (transferViewModel.alarmType == PermissionState.SMS_REQUEST) {
            smsPermissionLauncher.launch(permissionManager.value.pendingPermissions)
        } else {
            permissionLauncher.launch(permissionManager.value.permissionNames)
        }
    }

    /**
     * ファイルを開く.
     *
     * @param file 開くファイル
     * @param mimeType ファイルのMIMEタイプ
     * @param mediaUri 対象ファイルのURI(Android10用). 空の場合は使われない．
     */
    fun openFile(file: File?, mimeType: String, mediaUri: String) {
        // Three URI sources. Below Android 7 a plain file URI is used. On Android 10 exactly, a
        // non-empty mediaUri string is parsed. Otherwise a FileProvider content URI under this
        // app's authority is built, which needs a non-null file or the !! throws
        // NullPointerException.
        val uri = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> {
                Uri.fromFile(file)
            }
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && mediaUri.isNotEmpty() -> {
                Uri.parse(mediaUri)
            }
            else -> {
                FileProvider.getUriForFile(
                    this,
                    "com.lanretix.android.datatransfer.fileprovider",
                    file!!
                )
            }
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mimeType)
        // The app that opens the file reads a content URI only through this temporary read grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }

    /**
     * 不足しているパーミッションのグループ名を連結し、表示用テキストに設定する.
     *
     * @param array 不足パーミッション名を格納した配列
     */
    fun showPermissionDeniedMessage(array: Array<String>) {
        // Builds a "、"-joined list of labels. From Android 12 the group comes from
        // permissionGroups; on 10 and 11 from the fixed mapping below, where other names get no
        // group; before 10 from PermissionInfo.group. A permission with no group uses its own
        // label. Example on Android 10: READ_CONTACTS and GET_ACCOUNTS both map to the contacts
        // group, so that group's label appears once.
        var groupName = ""
        for (permissionName in array) {
            val pm: PackageManager = permissionManager.value.context.packageManager
            // PackageManager throws NameNotFoundException for a permission name it does not know,
            // and the exception leaves both this method and the check that called it.
            val permissionInfo = pm.getPermissionInfo(permissionName, 0)
            val groupKey =
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        permissionManager.value.permissionGroups[permissionName]
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                        when (permissionName) {
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.ACCESS_MEDIA_LOCATION" -> {
                                "android.permission-group.STORAGE"
                            }
                            "android.permission.READ_CONTACTS",
                            "android.permission.WRITE_CONTACTS",
                            "android.permission.GET_ACCOUNTS" -> {
                                "android.permission-group.CONTACTS"
                            }
                            else -> {
                                null
                            }
                        }
                    }
                    else -> {
                        permissionInfo.group
                    }
                }
            val permissionTitle =
                groupKey?.run {
                    // getPermissionGroupInfo also throws NameNotFoundException when the group key
                    // is unknown.
                    val permissionGroupInfo = pm.getPermissionGroupInfo(groupKey, 0)
                    permissionGroupInfo.loadLabel(pm)
                } ?: permissionInfo.loadLabel(pm)
            val permissionTitleStr = permissionTitle.toString()
            // A substring test: a label already contained in the text, even as part of a longer
            // label, is not added again.
            if (!groupName.contains(permissionTitleStr)) {
                val separator = if (groupName.isNotEmpty()) "、" else ""
                groupName += separator
                groupName += permissionTitleStr
            }
        }
        // Every occurrence of the phrase メッセージデータへのアクセス is shortened to +メッセージ before the text is
        // published.
        transferViewModel.unpermissionText.value =
            groupName.replace("メッセージデータへのアクセス", "+メッセージ")
    }

    /**
     * Checks run in order. On the transfer screen the activity finishes. On the contact screen, a
     * non-empty inquiryTitle opens the suspend dialog; this is tested before loggedIn, which
     * returns to the other-data screen. Otherwise the press is handled only when both back flags
     * are true: backPressHandler takes it if set, else the default back behavior runs. If either
     * flag is false or null, the press is dropped.
     */
    override fun onBackPressed() {
        val currentDestination =
            Navigation.findNavController(this, R.id.main_fragment).currentDestination
        if (currentDestination != null) {
            if (currentDestination.label == getString(R.string.fragment_label_transfer)) {
                finish()
                return
            }
            if (currentDestination.label == getString(R.string.fragment_label_contact) &&
                contactViewModel.inquiryTitle.isNotEmpty()
            ) {
                Navigation.findNavController(this, R.id.main_fragment)
                    .navigate(R.id.action_main_contact_input_fragment_to_contact_suspend_dialog)
                return
            }
            if (currentDestination.label == getString(R.string.fragment_label_contact) &&
                contactViewModel.loggedIn
            ) {
                Navigation.findNavController(this, R.id.main_fragment)
                    .navigate(R.id.action_global_transfer_other_data_fragment)
                return
            }
        }

        if (transferViewModel.firstBackAllowed.value == true &&
            transferViewModel.secondBackAllowed.value == true
        ) {

            val handler = transferViewModel.backPressHandler
            if (handler != null) {
                handler.onComplete()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // App is told about the activity before super.onCreate. The theme is set before
        // super.onCreate and setContentView so the inflated views use it.
        app = application as App
        app.onActivityCreated(this, savedInstanceState)
        setTheme(R.style.Theme_DataTransfer)
        super.onCreate(savedInstanceState)
        val footerBinding: PartListBase = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Writes TERMS_AGREED as true on every creation of this activity.
        PrefUtils.put(
            transferViewModel.preference,
            PreferenceKey.TERMS_AGREED,
            true
        )
        // The handler is tried first; otherwise onBackPressed applies its own rules, which may
        // ignore the tap. Afterwards, pending binding changes are flushed in a coroutine on
        // lifecycleScope.
        footerBinding.mainToolbar.layoutToolbarLeftButton.bindClick {
            val handler = transferViewModel.backPressHandler
            if (handler != null) {
                handler.onComplete()
            } else {
                onBackPressed()
            }
            lifecycleScope.launch {
                footerBinding.executePendingBindings()
            }
        }
        // Opens the manual and records the tap only while the transfer screen is shown; on any
        // other screen the tap does nothing.
        footerBinding.mainToolbar.layoutToolbarLeftButtonToHelp.bindClick {
            if (Navigation.findNavController(this, R.id.main_fragment)
                .currentDestination?.id == R.id.transfer_fragment
            ) {
                Navigation.findNavController(this, R.id.main_fragment)
                    .navigate(R.id.action_transfer_fragment_to_app_manual_fragment)
                getNavigator(this).track(
                    AnalyticsConstants.ScreenId.TRANSFER_FRAGMENT,
                    AnalyticsConstants.EventId.TAP_APP_MANUAL_BUTTON
                )
            }
        }
        footerBinding.mainToolbar.layoutToolbarRightButton.bindClick {
            val intent = Intent(baseContext, SettingsActivity::class.java)
            intent.putExtra(
                "AU_ACCOUNT_ID",
                transferViewModel.aliasAuid
            )
            // If SettingsActivity is already in the task, the activities above it are closed and
            // that instance receives the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            settingsLauncher.launch(intent)
            // launch returns before SettingsActivity finishes, so this reads settingsChanged as it
            // stood at tap time.
            if (transferViewModel.settingsChanged.value == true) {
                getNavigator(this).track(
                    AnalyticsConstants.ScreenId.TRANSFER_SETTING_SAVE,
                    AnalyticsConstants.EventId.TAP_TOP_SETTING_BUTTON_SAVE
                )
            } else {
                // Without a change, the event is tagged by the current screen: the error screen
                // gets its own ids, and any other screen uses the top-screen ids.
                when (Navigation.findNavController(
                    this,
                    R.id.main_fragment
                ).currentDestination?.id) {
                    R.id.transfer_error_fragment -> {
                        getNavigator(this).track(
                            AnalyticsConstants.ScreenId.TRANSFER_ERROR_FRAGMENT,
                            AnalyticsConstants.EventId.TAP_ERROR_SETTING_BUTTON
                        )
                    }
                    else -> {
                        getNavigator(this).track(
                            AnalyticsConstants.ScreenId.TRANSFER_FRAGMENT,
                            AnalyticsConstants.EventId.TAP_TOP_SETTING_BUTTON
                        )
                    }
                }
            }
        }
        footerBinding.tutorialHeaderLayout.bindClick {
            transferViewModel.checkTutorialTransition()
        }
        // consume taps on the loading overlay
        findViewById<ViewGroup>(R.id.loading_view).bindClick {}

        // Binding the view model with this activity as lifecycle owner lets LiveData used in the
        // layout update the views.
        footerBinding.viewModel = transferViewModel
        footerBinding.lifecycleOwner = this
        // Called here, ahead of any permission check, because from Android 12
        // showPermissionDeniedMessage reads permissionGroups.
        permissionManager.value.loadPermissionGroups()

        // SMS permission
        permissionManager.value.getRequiredPermissions()

        transferViewModel.initLola()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The view model reads its saved state after super has restored the view hierarchy.
        transferViewModel.onActivityRestore(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes into outState before super saves it, so its entries are in the
        // same bundle.
        transferViewModel.onActivitySave(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // currentDestination is null when the graph has no destination yet. Then no id below
        // matches and onStart navigates nowhere.
        val currentId = Navigation.findNavController(this, R.id.main_fragment).currentDestination

        Logger.log("action: " + intent.action)
        Logger.log("currentId: $currentId")
        Logger.log("depositState: " + transferViewModel.depositState)
        Logger.log("restoreState: " + transferViewModel.restoreState)

        // state mismatch
        if (transferViewModel.depositState == DepositState.TRANSFER &&
            currentId?.id in listOf(
                R.id.transfer_extracting_fragment,
                R.id.transferring_fragment,
                R.id.unstable_network_error_fragment,
                R.id.disconnected_error_fragment,
                R.id.invalid_data_error_fragment,
                R.id.transfer_failure_result_fragment,
                R.id.transfer_suspend_fragment,
                R.id.transfer_over_capacity_dialog,
                R.id.transfer_extract_error_dialog,
                R.id.transfer_session_error_dialog,
                R.id.transfer_status_error_dialog,
                R.id.transfer_error_dialog,
                R.id.transfer_file_info_dialog,
                R.id.transfer_heavy_traffic_dialog,
                R.id.transfer_suspend_dialog
            )
        ) {
            // depositState TRANSFER while a deposit-flow screen or dialog is shown: the graph goes
            // back to the top screen and the rest of onStart is skipped.
            Logger.log("deposit state mismatch. Move to top screen")
            Navigation.findNavController(this, R.id.main_fragment)
                .navigate(R.id.action_global_transfer_fragment)
            return
        }

        if (transferViewModel.restoreState == RestoreState.TRANSFER &&
            currentId?.id in listOf(
                R.id.restore_extracting_fragment,
                R.id.restore_restoring_fragment,
                R.id.restore_unstable_network_fragment,
                R.id.restore_disconnected_fragment,
                R.id.invalid_restore_data_error_fragment,
                R.id.restore_failure_result_fragment,
                R.id.restore_suspend_fragment,
                R.id.restore_account_list_dialog,
                R.id.restore_check_over_capacity_dialog,
                R.id.restore_over_capacity_dialog,
                R.id.transfer_extract_restore_error_dialog,
                R.id.restore_session_error_dialog,
                R.id.restore_status_error_dialog,
                R.id.restore_error_dialog,
                R.id.restore_file_info_dialog,
                R.id.restore_heavy_traffic_dialog,
                R.id.restore_suspend_dialog
            )
        ) {
            // The same reset for restoreState TRANSFER while a restore-flow screen or dialog is
            // shown.
            Logger.log("restore state mismatch. Move to top screen")
            Navigation.findNavController(this, R.id.main_fragment)
                .navigate(R.id.action_global_transfer_fragment)
            return
        }

        // move from the top screen to the screen of the ongoing deposit or restore
        val action = intent.action
        // Runs only for an intent without an action, and only on the top screen. When restoreState
        // is TRANSFER, depositState picks the deposit screen; when depositState is TRANSFER,
        // restoreState picks the restore screen. Example: restoreState TRANSFER and depositState
        // FAILURE: depositState becomes STARTING and the extracting screen opens. Any other state
        // leaves the top screen shown.
        if (action.isNullOrEmpty()) {
            if (currentId?.id == R.id.transfer_fragment) {
                if (transferViewModel.restoreState == RestoreState.TRANSFER) {
                    when (transferViewModel.depositState) {
                        DepositState.STARTING -> {
                            Navigation.findNavController(this, R.id.main_fragment)
                                .navigate(R.id.action_transfer_to_transfer_extracting)
                        }
                        DepositState.UNRECOVERABLE_ERROR, DepositState.FAILURE -> {
                            transferViewModel.depositState = DepositState.STARTING
                            Navigation.findNavController(this, R.id.main_fragment)
                                .navigate(R.id.action_transfer_to_transfer_extracting)
                        }
                        DepositState.DISCONNECTED -> {
                            Navigation.findNavController(this, R.id.main_fragment)
                                .navigate(R.id.action_transfer_to_transfer_disconnected)
                        }
                        DepositState.READY_RECONNECT -> {
                            Navigation.findNavController(this, R.id.main_fragment)
                                .navigate(R.id.action_transfer_to_network_error)
                        }
                        DepositState.COMPLETED -> {
                            Navigation.findNavController(this, R.id.main_fragment)
                                .navigate(R.id.action_transfer_to_deposit_data_fragment)
                        }
                        else -> return
                    }
                } else if (transferViewModel.depositState == DepositState.TRANSFER) {
                    when (transferViewModel.restoreState) {
                        RestoreState.RESTORING -> {
                            Navigation.findNavController(this, R.id.main_fragment)
                                .navigate(R.id.action_transfer_to_restore_extracting)
                        }
                        // These three states restart the restore: restoreState is set to RESTORING
                        // before the extracting screen opens.
                        RestoreState.UNRECOVERABLE_ERROR,
                        RestoreState.FAILURE,
                        RestoreState.INTERRUPTED -> {
                            transferViewModel.restoreState = RestoreState.RESTORING
                            Navigation.findNavController(this, R.id.main_fragment)
                                .navigate(R.id.action_transfer_to_restore_extracting)
                        }
                        RestoreState.DISCONNECTED -> {
                            Navigation.findNavController(this, R.id.main_fragment)
                                .navigate(R.id.action_transfer_to_transfer_disconnected_fragment)
                        }
                        RestoreState.READY_RECONNECT -> {
                            Navigation.findNavController(this, R.id.main_fragment)
                                .navigate(R.id.action_transfer_to_unstable_network_fragment)
                        }
                        RestoreState.COMPLETED -> {
                            Navigation.findNavController(this, R.id.main_fragment)
                                .navigate(R.id.action_transfer_to_restore_complete_fragment)
                        }
                        else -> {
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Every startService call made through this activity comes here. A TERMINATE_SERVICE intent is
     * passed on only while BaseExtractionService.running is true; otherwise null is returned and
     * nothing starts. Any other intent is started as a foreground service from Android 8.
     */
    override fun startService(service: Intent?): ComponentName? {
        Logger.log("isServiceStarted: " + BaseExtractionService.running)
        return if (service?.action == "TERMINATE_SERVICE") {
            if (!BaseExtractionService.running) {
                null
            } else {
                super.startService(service)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service)
            } else {
                super.startService(service)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The App is told of the destruction only after super.onDestroy has run.
        app.onActivityDestroyed(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only logs. setIntent is not called, so getIntent still returns the intent that created
        // the activity, and onStart keeps reading that intent's action.
        Logger.log("MainActivity onNewIntent intent: $intent")
    }

    public override fun onPostResume() {
        super.onPostResume()
    }

    /** onPostResume for DelayedFragmentRunnable (Java, another package: the override is protected). */
    fun postResume() = onPostResume()
}
