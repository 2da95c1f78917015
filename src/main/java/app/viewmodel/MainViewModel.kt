/*
 * Holds the state of the main deposit and restore screens as LiveData and plain fields, and drives
 * it from use cases, repositories and SharedPreferences. updateUserSessionInfo fetches the session
 * from the server and derives several things from it: the ScreenMode of both panels, the counts
 * and sizes held on the server, and whether the saved deposit choices must be reset. The
 * extraction, transfer and result methods then fill the progress bars, the remaining-time text and
 * the result figures. Most writes go through postValue, so they can run on IO coroutines. Many
 * names near the end are aliases of the same LiveData or flag, so a write through one name shows
 * through all of them.
 */
package app.viewmodel

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import com.lanretix.android.datatransfer.App
import com.lanretix.android.datatransfer.BuildConfig
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.receiver.BootCompletedReceiver
import app.deposit.ExtractDepositResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import logging.Logger
import app.backup.DepositLimitType
import app.backup.DepositBox
import app.backup.PermissionState
import preference.PreferenceKey
import app.backup.RestoreGroup
import app.util.PrefUtils
import app.transfer.ApiResult
import app.transfer.SignInRepository
import app.transfer.MediaLocalDataSource
import app.transfer.ModelRepository
import app.transfer.NoticeRepository
import app.transfer.ServerStatusService
import app.transfer.SessionApi2
import app.deposit.RestoreResult
import com.lanretix.android.datatransfer.model.entity.net.ModelInfo
import state.ScreenMode
import status.TransferStatus
import status.UlStatusInfo
import app.deposit.MailAppChecker
import app.deposit.DepositUseCase
import app.deposit.ExtractDepositUseCase
import app.deposit.ExtractRestoreUseCase
import app.deposit.RestoreUseCase
import app.deposit.UserSessionStatus
import app.device.DateUtils
import app.device.MultipartParser
import app.device.PermissionHelper
import app.device.ReminderScheduler
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.ceil
import kotlin.math.roundToInt
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import java.util.regex.Pattern
import com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo.UserSessionInfo
import restore.RestoreState
import deposit.DepositState
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.os.Bundle
import account.ContactsAccountStore
import account.ContactsAccount

/**
 * Every collaborator arrives through the constructor. context serves string and resource lookups,
 * and updateUserSessionInfo casts it to App, so it has to be that object or the cast throws.
 */
class MainViewModel(
    val context: Context,
    val sessionRepository: SessionApi2,
    val serverStatusRepository: ServerStatusService,
    val localMediaRepository: MediaLocalDataSource,
    val extractRestoreUseCase: ExtractRestoreUseCase,
    val extractDepositUseCase: ExtractDepositUseCase,
    val preference: SharedPreferences,
    val restoreUseCase: RestoreUseCase,
    val topUseCase: UserSessionStatus,
    val depositUseCase: DepositUseCase,
    val depositCompleteUseCase: MailAppChecker,
    val dateUtils: DateUtils,
    val noticeRepository: NoticeRepository,
    val modelInfoRepository: ModelRepository,
    val lolaRepository: SignInRepository,
    val networkUtils: MultipartParser,
    val alarmUtils: ReminderScheduler,
    val permissionUtils: PermissionHelper
) : ViewModel() {

    /**
     * Copied from result.hasData by extractDepositData; it stays false until an extraction has
     * returned.
     */
    var depositHasData: Boolean = false
    /**
     * Set from result.size by extractRestoreData; it stays 0 until a restore extraction has run.
     */
    var restoreExtractSize: Long = 0L
    /**
     * retakeToken sets this to true when checkSession answers with code 52; the reloginRequired
     * alias reads and writes the same field.
     */
    var isReloginRequired: Boolean = false
    /**
     * While this is true, updateRestoreButtonEnabled posts nothing, so the restore button keeps
     * whatever state it last had.
     */
    var isRestoreButtonLocked: Boolean = false
    var lastCheckTime: Long = 0L
    var lastUploadTime: Long = 0L
    /**
     * Counts the token retakes within one updateUserSessionInfo chain. Every branch that ends the
     * chain puts it back to 0, and maxRetryCount caps it.
     */
    var retryCount: Int = 0
    /**
     * pause and setSuspended set this to true, and both extraction methods clear it. While it is
     * true, isDisplayAppReview answers false.
     */
    var isSuspend: Boolean = false
    /**
     * updateExtractProgress stops stepping as soon as this is true. Both extract-progress starters
     * clear it before they loop, and the deposit and restore animations share it.
     */
    var isDepositProgressRunning: Boolean = false
    /**
     * Holds the summed milliseconds counted so far, not a start instant. setSessionStarted zeroes
     * it, and each suspendCountSessionTime adds the span since suspendedSessionTime.
     */
    var startSessionTime: Long = 0L
    /**
     * Null until an extraction returns. startExtract clears it first, so awaitExtractResult waits
     * for the new result instead of returning an old one.
     */
    var depositResult: ExtractDepositResult? = null
    /**
     * The instant at which the span being counted began. setSessionStarted and
     * restartCountSessionTime set it to the current time.
     */
    var suspendedSessionTime: Long = 0L
    var restoreResult: RestoreResult? = null
    var isStopRequested: Boolean = false
    var isCancelRequested: Boolean = false
    var callback: Callback? = null
    /**
     * Each completion setter does three things: it stores the value, posts it to the matching
     * LiveData (addressCompleted, and likewise for pictures and videos), and copies it to the
     * *ResultChecked field. The initializer writes the backing field directly, so those mirrors
     * start at their own defaults.
     */
    var isAddressCompleted: Boolean = false
        set(value) { field = value; addressCompleted.postValue(value); addressResultChecked = value }
    var isPictureCompleted: Boolean = false
        set(value) { field = value; pictureCompleted.postValue(value); pictureResultChecked = value }
    var isVideoCompleted: Boolean = false
        set(value) { field = value; videoCompleted.postValue(value); videoResultChecked = value }
    var isDepositOptionSdSelected: Boolean = false
    /**
     * The setter also posts the value to isFromOtherDeposit, so the top screen sees every change
     * that updateUserSessionInfo makes.
     */
    var isOtherDeviceData: Boolean = false
        set(value) { field = value; isFromOtherDeposit.postValue(value) }

    @JvmField
    val mainStatus = MutableLiveData<ScreenMode>(ScreenMode.ACTIVE)
    @JvmField
    val depositStatus = MutableLiveData<ScreenMode>(ScreenMode.POSSIBLE)
    /**
     * The last restore-panel mode that updateUserSessionInfo accepted. INVALID is never stored
     * here.
     */
    var currentStatus: ScreenMode = ScreenMode.POSSIBLE
    @JvmField
    val mainMessage = MutableLiveData<String>("")
    val isLoginRequired = MutableLiveData<Boolean>(false)
    var isFirstDisplay: Boolean = true
    /**
     * -1 until extractDepositData or extractRestoreData copies the result's count.
     */
    var extractCount: Int = -1
    var currentPage: Int = 1
    val titleText = MutableLiveData<String>("")
    val subtitleText = MutableLiveData<String>("")
    /**
     * setRestoreResultData passes the counts to formatMegaBytes only when this holds 13. Any other
     * value formats the total without counts.
     */
    var displayType: Int = 1
    val descriptionText = MutableLiveData<String>("")
    val noteText = MutableLiveData<String>("")
    val dialogMessage = MutableLiveData<String>("")
    val isProgressVisible = MutableLiveData<Boolean>(true)
    val isDialogPositiveVisible = MutableLiveData<Boolean>(true)
    val isDialogCancelable = MutableLiveData<Boolean>(true)
    val isDialogNegativeVisible = MutableLiveData<Boolean>(true)
    val isRefreshing = MutableLiveData<Boolean>(false)
    @JvmField
    val isLoading = MutableLiveData<Boolean>(false)
    val isUpdating = MutableLiveData<Boolean>(false)

    val depositStatusLiveData = MutableLiveData<UlStatusInfo>(UlStatusInfo.NOT_STARTED)
    val restoreStatusLiveData = MutableLiveData<TransferStatus>(TransferStatus.NOT_STARTED)
    /**
     * A plain copy of the value posted to restoreStatusLiveData, readable without an observer.
     * transferStatus and restoreStatus return it.
     */
    var restoreTransferStatus: TransferStatus = TransferStatus.NOT_STARTED

    @JvmField
    val errorMessage = MutableLiveData<String>("")
    @JvmField
    val errorDetail = MutableLiveData<String>("")
    val deleteDate = MutableLiveData<String>("")
    val currentDeleteDate = MutableLiveData<String>("")
    val uploadDate = MutableLiveData<String>("")
    val uploadAnalyticsDate = MutableLiveData<String>("")
    val downloadDate = MutableLiveData<String>("")
    val isRestoreEnabled = MutableLiveData<Boolean>(true)
    val noticeText = MutableLiveData<String>("")
    val isDepositButtonEnabled = MutableLiveData<Boolean>(true)
    val isDepositMediaSelected = MutableLiveData<Boolean>(true)

    var isDepositAddressSelected: Boolean = true
    var isDepositPictureSelected: Boolean = true
    var isDepositVideoSelected: Boolean = true

    val isRestoreButtonEnabled = MutableLiveData<Boolean>(true)

    var hasRestoreAddress: Boolean = true
    var hasRestorePicture: Boolean = true
    var hasRestoreVideo: Boolean = true

    val restoreAddressCount = MutableLiveData<Int>(0)
    /**
     * formatMegaBytes runs here during construction. That works because context is a constructor
     * property and is already assigned. With count left at -1 this formats 0.0 through the
     * ordinary rounding path.
     */
    val restoreAddressSize = MutableLiveData<String>(formatMegaBytes(0L))
    val restorePictureCount = MutableLiveData<Int>(0)
    val restorePictureSize = MutableLiveData<String>(formatMegaBytes(0L))
    val restoreVideoCount = MutableLiveData<Int>(0)
    val restoreVideoSize = MutableLiveData<String>(formatMegaBytes(0L))

    val initialAddressCount: Int = -1
    val initialPictureCount: Int = -1
    val initialVideoCount: Int = -1

    val isRestoreAddressChecked = MutableLiveData<Boolean>(true)
    val isRestorePictureChecked = MutableLiveData<Boolean>(true)
    val isRestoreVideoChecked = MutableLiveData<Boolean>(true)

    val usedSizeText = MutableLiveData<String>(formatMegaBytes(0L))
    val addressSizeText = MutableLiveData<String>(formatMegaBytes(0L))
    val pictureSizeText = MutableLiveData<String>(formatMegaBytes(0L))
    val videoSizeText = MutableLiveData<String>(formatMegaBytes(0L))
    val optionSdCount = MutableLiveData<Int>(0)
    val optionSdSizeText = MutableLiveData<String>(formatMegaBytes(0L))

    val progressCount = MutableLiveData<Int>(0)
    val upperLeftProgress = MutableLiveData<Int>(0)
    val upperLeftSubProgress = MutableLiveData<Int>(0)
    val upperRightProgress = MutableLiveData<Int>(0)
    val upperRightSubProgress = MutableLiveData<Int>(0)
    val lowerLeftProgress = MutableLiveData<Int>(0)
    val lowerLeftSubProgress = MutableLiveData<Int>(0)
    val lowerRightProgress = MutableLiveData<Int>(0)
    val lowerRightSubProgress = MutableLiveData<Int>(0)

    val group1Text = MutableLiveData<String>("")
    val group2Text = MutableLiveData<String>("")
    val group3Text = MutableLiveData<String>("")
    val group4Text = MutableLiveData<String>("")
    val group1Icon = MutableLiveData<Int>(-1)
    val group2Icon = MutableLiveData<Int>(-1)
    val group3Icon = MutableLiveData<Int>(-1)
    val group4Icon = MutableLiveData<Int>(-1)

    /**
     * Set by setDepositResultData and setRestoreResultData as formatted text, not as a byte count.
     */
    var resultTotalSize: String = ""
    /**
     * The setter copies the value to addressResultCount and completedAddressCount, and the picture
     * and video setters below do the same. -1 marks a kind that is not part of the run.
     */
    var resultAddressCount: Int = -1
        set(value) { field = value; addressResultCount = value; completedAddressCount = value }
    var resultPictureCount: Int = -1
        set(value) { field = value; pictureResultCount = value; completedPictureCount = value }
    var resultVideoCount: Int = -1
        set(value) { field = value; videoResultCount = value; completedVideoCount = value }
    var resultAddressSize: String = ""
    var resultPictureSize: String = ""
    var resultVideoSize: String = ""
    /**
     * The setter keeps totalSizeText, which the restore complete screen reads, equal to this
     * value.
     */
    var resultRestoreTotalSize: String = ""
        set(value) { field = value; totalSizeText = value }

    /**
     * -1 until the first update*Count call; after that it holds the count still left in the
     * running transfer.
     */
    @JvmField
    val remainingAddressCount = MutableLiveData<Int>(-1)
    @JvmField
    val remainingPictureCount = MutableLiveData<Int>(-1)
    @JvmField
    val remainingVideoCount = MutableLiveData<Int>(-1)
    val remainingTotalCount = MutableLiveData<Int>(-1)

    val isAddressCheckboxEnabled = MutableLiveData<Boolean>(false)
    val isPictureCheckboxEnabled = MutableLiveData<Boolean>(false)
    val isVideoCheckboxEnabled = MutableLiveData<Boolean>(false)
    val isOptionSdCheckboxEnabled = MutableLiveData<Boolean>(false)

    /**
     * Keys of the saved deposit checkboxes. updateUserSessionInfo writes their defaultValue back,
     * cast to Boolean, when the server reports a new session id.
     */
    val checkboxAddress = PreferenceKey.DEPOSIT_CHECKBOX_ADDRESS
    val checkboxPicture = PreferenceKey.DEPOSIT_CHECKBOX_PICTURE
    val checkboxVideo = PreferenceKey.DEPOSIT_CHECKBOX_VIDEO
    val checkboxOptionSd = PreferenceKey.DEPOSIT_CHECKBOX_OPTION_SD
    val depositTutorial = PreferenceKey.DEPOSIT_TUTORIAL
    val restoreTutorial = PreferenceKey.RESTORE_TUTORIAL
    val selectedAccountTypeKey = PreferenceKey.SELECTED_ACCOUNT_TYPE

    /**
     * Read from BuildConfig on first use and handed to modelInfoRepository.download.
     */
    val modelInfoKey: String by lazy { BuildConfig.MODEL_INFO_KEY }

    val lolaErrorMessage = MutableLiveData<String>("")
    val isLolaReloginRequired = MutableLiveData<Boolean>(false)
    val isLoggedIn = MutableLiveData<Boolean>(false)

    val selectedAccountType = PreferenceKey.SELECTED_ACCOUNT_TYPE
    var depositCompleteStatus: Int = 1
        set(value) { field = value; messageEnabled = value } // the other-data binding's field for the mail card follows it
    var auMessageStatus: Int = 1
        set(value) { field = value; mailEnabled = value } // the other-data binding's field for the message card follows it
    var aliasAuid: String = ""
    /**
     * With 3, one updateUserSessionInfo chain reaches the server at most four times: the first
     * call plus three retries, each after retakeToken succeeds.
     */
    val maxRetryCount: Int = 3
    /**
     * Maps an action name to minutes. getValueTime turns the minutes into milliseconds, and the
     * review setter is the only way shown here to fill it.
     */
    var valueTimeMap: Map<String, Int> = LinkedHashMap()
    val isNoticeVisible = MutableLiveData<Boolean>(false)
    @JvmField
    val remainingTimeText = MutableLiveData<String>("")
    val noticeMessage = MutableLiveData<String>("")

    /**
     * The alarmType property reads and writes this same value.
     */
    var depositPermissionState: PermissionState = PermissionState.NONE

    companion object {
        @JvmStatic
        fun updateRemainingTime(viewModel: MainViewModel, remainingMillis: Long) {
            // ミリ秒を分に切り上げて表示する
            viewModel.setRemainingTimeText(
                if (remainingMillis > 0L) ceil(remainingMillis.toDouble() / 1000 / 60).toInt() else 0
            )
        }
        /**
         * The getter returns a function value, not a String, so callers must invoke it. Invoking
         * it removes every space from Build.MODEL, so a model reported as "AB 12 C" becomes
         * "AB12C".
         */
        val ModelName get() = {
            val model = Build.MODEL
            val p = Pattern.compile(" ")
            val m = p.matcher(model)
            val modelAfterFancy = m.replaceAll("")
            modelAfterFancy
        }
    }

    /**
     * @param bytes        バイト数
     * @param minMegaBytes 0.0 MB に丸められた場合に代わりに表示する値
     * @param count        件数（0 の場合は 0.0 MB を表示）
     */
    fun formatMegaBytes(bytes: Long, minMegaBytes: Double = -1.0, count: Int = -1): String {
        // A zero count wins over the byte count. Even 5 MB of bytes with count 0 is shown as 0.0.
        return if (count == 0) {
            context.getString(R.string.mega_byte, context.getString(R.string.format_byte, 0.0))
        } else {
            // Divides by 1048576 bytes per megabyte and rounds to tenths. For example, 5500000
            // bytes gives 5.245, times 10 is 52.45, which rounds to 52, giving 5.2.
            val roundMegaByte = (bytes.toDouble() / 1048576 * 10.0).roundToInt() / 10.0
            // Only used when all four conditions hold: a positive minimum, a rounded value of 0.0,
            // bytes above zero and a positive count. For example, 30000 bytes with count 2 and a
            // minimum of 0.1 rounds to 0.0, so 0.1 is shown. With the default count of -1 the
            // minimum never applies.
            val megaByte = if (minMegaBytes > 0.0 && roundMegaByte == 0.0 && bytes > 0L && count > 0) {
                minMegaBytes
            } else {
                roundMegaByte
            }
            context.getString(R.string.mega_byte, context.getString(R.string.format_byte, megaByte))
        }
    }

    fun shouldShowIntroduceAppDialog(): Boolean {
        return PrefUtils.get(preference, PreferenceKey.SHOW_INTRODUCE_APP_DIALOG, false)
    }

    /**
     * When includeOptionSd is false, the SD option checkbox keeps its current enabled state; only
     * the three media checkboxes change.
     */
    fun setCheckboxesEnabled(enabled: Boolean, includeOptionSd: Boolean) {
        isAddressCheckboxEnabled.postValue(enabled)
        isPictureCheckboxEnabled.postValue(enabled)
        isVideoCheckboxEnabled.postValue(enabled)
        if (includeOptionSd) {
            isOptionSdCheckboxEnabled.postValue(enabled)
        }
    }

    /**
     * Begins a new session count. The accumulated time goes back to zero and the current instant
     * becomes the start of the first counted span.
     */
    fun setSessionStarted() {
        startSessionTime = 0L
        suspendedSessionTime = System.currentTimeMillis()
        Logger.info("startCountSessionTime = $startSessionTime")
    }

    /**
     * The reset to 0 is posted from IO before the loop starts. The loop then adds 0.33 per
     * interval, so it takes 304 steps to reach 100.
     */
    suspend fun startDepositExtractProgress(intervalMillis: Long) {
        withContext(Dispatchers.IO) {
            setProgressCount(0)
        }
        Logger.info("progress count: ${progressCount.value}")
        isDepositProgressRunning = false
        updateExtractProgress(intervalMillis, 0.33f)
    }

    /**
     * Updates the remaining time in three phases. It shows an estimate at once, refines it when
     * half and then three quarters of the items are done, and finally counts down.
     * calcRemainingTimeMillis is called with 2.0, 1.5 and 1.0 in turn, and every figure shown is
     * rounded up to whole minutes.
     */
    suspend fun startDepositExtractRemainingTime() {
        val useCase = extractDepositUseCase
        withContext(Dispatchers.IO) {
            Logger.info("startDepositExtractRemainingTime() start")
            // -1 shows the "calculating" text until the first estimate is posted a moment later.
            setRemainingTimeText(-1)
            val allCount = useCase.getExtractDepositAllCount()
            var finishCount = useCase.getFinishedCount()
            var remainingTime = useCase.calcRemainingTimeMillis(2.0)
            updateRemainingTime(this@MainViewModel, remainingTime)
            Logger.info("startDepositExtractRemainingTime() depositExtractAllCount:$allCount")
            Logger.info("startDepositExtractRemainingTime() displayRemainingTimeMillis:$remainingTime")
            var startTime = System.currentTimeMillis()

            // 半分が終わるまで待つ
            while (finishCount < allCount / 2 && isActive) {
                finishCount = useCase.getFinishedCount()
                delay(1000L)
            }
            Logger.info("startDepositExtractRemainingTime() finishDepositExtractCount:$finishCount")
            // Takes the time spent reaching half off the first estimate, then keeps whichever is
            // larger, that or the 1.5 estimate. Example: 120000 ms at first, 30 s to reach half,
            // gives 90000; a 1.5 estimate of 60000 loses, so the screen shows 2 minutes.
            remainingTime -= System.currentTimeMillis() - startTime
            val compareTime = useCase.calcRemainingTimeMillis(1.5)
            Logger.info("startDepositExtractRemainingTime() compareExtractTimeMillis:$compareTime")
            Logger.info("startDepositExtractRemainingTime() currentRemainingTimeMillis:$remainingTime")
            if (remainingTime < compareTime) {
                remainingTime = compareTime
            }
            updateRemainingTime(this@MainViewModel, remainingTime)
            Logger.info("startDepositExtractRemainingTime() displayRemainingTimeMillis:$remainingTime")
            startTime = System.currentTimeMillis()

            // 3/4 が終わるまで待つ
            while (finishCount < allCount * 3 / 4 && isActive) {
                finishCount = useCase.getFinishedCount()
                delay(1000L)
            }
            Logger.info("startDepositExtractRemainingTime() finishDepositExtractCount:$finishCount")
            val currentTime = remainingTime - (System.currentTimeMillis() - startTime)
            remainingTime = useCase.calcRemainingTimeMillis(1.0)
            Logger.info("startDepositExtractRemainingTime() compareExtractTimeMillis:$remainingTime")
            Logger.info("startDepositExtractRemainingTime() currentRemainingTimeMillis:$currentTime")
            // Keeps the larger of the time left over from the previous figure and the fresh 1.0
            // estimate, so the figure shown at this point never drops below the new estimate.
            if (currentTime >= remainingTime) {
                remainingTime = currentTime
            }
            updateRemainingTime(this@MainViewModel, remainingTime)
            Logger.info("startDepositExtractRemainingTime() displayRemainingTimeMillis:$remainingTime")
            startTime = System.currentTimeMillis()

            // 残り時間を使い切るまで待つ
            var elapsedTime = 0L
            // The text is not refreshed during this wait. The loop ends once the elapsed time
            // passes remainingTime, which can take up to about one extra second, and then the text
            // shows 0.
            while (elapsedTime <= remainingTime && isActive) {
                elapsedTime = System.currentTimeMillis() - startTime
                delay(1000L)
            }
            Logger.info("startDepositExtractRemainingTime() remainingTimeMillisZero")
            Logger.info("startDepositExtractRemainingTime() finishDepositExtractCount:${useCase.getFinishedCount()}")
            updateRemainingTime(this@MainViewModel, 0L)
        }
    }

    /**
     * The public overload posts a single value from IO with no animation. updateDepositProgress
     * resolves to this overload.
     */
    suspend fun startDepositingProgress(box: DepositBox, count: Int, isPrimary: Boolean) {
        withContext(Dispatchers.IO) {
            setDepositProgressState(box, count, isPrimary)
        }
    }

    /**
     * The same flow as the deposit version, but with step 10, so it reaches 100 in ten intervals
     * unless it is stopped earlier.
     */
    suspend fun startRestoreExtractProgress(intervalMillis: Long) {
        withContext(Dispatchers.IO) {
            setProgressCount(0)
        }
        Logger.info("progress count: ${progressCount.value}")
        isDepositProgressRunning = false
        updateExtractProgress(intervalMillis, 10.0f)
    }

    fun isDepositPictureChecked(): Boolean {
        return PrefUtils.get<Boolean>(preference, checkboxPicture)
    }

    /**
     * Has the same three phases as startDepositExtractRemainingTime, built on
     * extractRestoreUseCase's counts and estimates. At each checkpoint it keeps the larger of the
     * time left over and the fresh estimate.
     */
    suspend fun startRestoreExtractRemainingTime() {
        val useCase = extractRestoreUseCase
        withContext(Dispatchers.IO) {
            Logger.info("startRestoreExtractRemainingTime() start")
            setRemainingTimeText(-1)
            val allCount = useCase.getExtractRestoreAllCount()
            var finishCount = useCase.getFinishedCount()
            var remainingTime = useCase.calcRemainingTimeMillis(2.0)
            updateRemainingTime(this@MainViewModel, remainingTime)
            Logger.info("startRestoreExtractRemainingTime() restoreExtractAllCount:$allCount")
            Logger.info("startRestoreExtractRemainingTime() displayRemainingTimeMillis:$remainingTime")
            var startTime = System.currentTimeMillis()

            // 半分が終わるまで待つ
            while (finishCount < allCount / 2 && isActive) {
                finishCount = useCase.getFinishedCount()
                delay(1000L)
            }
            Logger.info("startRestoreExtractRemainingTime() finishRestoreExtractCount:$finishCount")
            // Compares what is left of the first figure with the 1.5 estimate and shows the larger
            // one.
            var currentTime = remainingTime - (System.currentTimeMillis() - startTime)
            remainingTime = useCase.calcRemainingTimeMillis(1.5)
            Logger.info("startRestoreExtractRemainingTime() compareExtractTimeMillis:$remainingTime")
            Logger.info("startRestoreExtractRemainingTime() currentRemainingTimeMillis:$currentTime")
            if (currentTime >= remainingTime) {
                remainingTime = currentTime
            }
            updateRemainingTime(this@MainViewModel, remainingTime)
            Logger.info("startRestoreExtractRemainingTime() displayRemainingTimeMillis:$remainingTime")
            startTime = System.currentTimeMillis()

            // 3/4 が終わるまで待つ
            while (finishCount < allCount * 3 / 4 && isActive) {
                finishCount = useCase.getFinishedCount()
                delay(1000L)
            }
            Logger.info("startRestoreExtractRemainingTime() finishRestoreExtractCount:$finishCount")
            currentTime = remainingTime - (System.currentTimeMillis() - startTime)
            remainingTime = useCase.calcRemainingTimeMillis(1.0)
            if (currentTime >= remainingTime) {
                remainingTime = currentTime
            }
            updateRemainingTime(this@MainViewModel, remainingTime)
            startTime = System.currentTimeMillis()

            // 残り時間を使い切るまで待つ
            var elapsedTime = 0L
            while (elapsedTime <= remainingTime && isActive) {
                elapsedTime = System.currentTimeMillis() - startTime
                delay(1000L)
            }
            Logger.info("startRestoreExtractRemainingTime() remainingTimeMillisZero")
            Logger.info("startRestoreExtractRemainingTime() finishRestoreExtractCount:${useCase.getFinishedCount()}")
            updateRemainingTime(this@MainViewModel, 0L)
        }
    }

    suspend fun startRestoringProgress(group: RestoreGroup, count: Int, isPrimary: Boolean) {
        withContext(Dispatchers.IO) {
            setRestoreProgressState(group, count, isPrimary)
        }
    }

    /**
     * Adds the span since the last restart to the total. Example: a start at 1000 and a suspend at
     * 5000 give 4000; a restart at 9000 and a suspend at 10000 give 5000. Calls must alternate
     * with restartCountSessionTime, or a span is counted twice.
     */
    fun suspendCountSessionTime() {
        startSessionTime = System.currentTimeMillis() - suspendedSessionTime + startSessionTime
        Logger.info("suspendCountSessionTime = $startSessionTime")
    }

    fun isDepositOptionSdChecked(): Boolean {
        return PrefUtils.get<Boolean>(preference, checkboxOptionSd)
    }

    /**
     * @param type 1:写真 2:動画 3:アドレス 4:SDオプション
     */
    fun setDepositSelected(selected: Boolean, type: Int) {
        // The in-memory flag always changes, but the preference is written only when getSessionId
        // reports a stored session. Type values outside 1 to 4 change nothing.
        when (type) {
            1 -> {
                isDepositPictureSelected = selected
                if (getSessionId()) {
                    PrefUtils.put(preference, checkboxPicture, selected)
                }
            }
            2 -> {
                isDepositVideoSelected = selected
                if (getSessionId()) {
                    PrefUtils.put(preference, checkboxVideo, selected)
                }
            }
            3 -> {
                isDepositAddressSelected = selected
                if (getSessionId()) {
                    PrefUtils.put(preference, checkboxAddress, selected)
                }
            }
            4 -> {
                isDepositOptionSdSelected = selected
                if (getSessionId()) {
                    PrefUtils.put(preference, checkboxOptionSd, selected)
                }
            }
        }
    }

    fun getUserId(): Int {
        return PrefUtils.get<Int>(preference, PreferenceKey.USER_ID)
    }

    fun isDepositVideoChecked(): Boolean {
        return PrefUtils.get<Boolean>(preference, checkboxVideo)
    }

    /**
     * 送信完了画面表示設定
     */
    suspend fun updateDepositConfirmationComponent(): Boolean {
        var isSuccess = false
        // Passes true when the held data was not marked as coming from another device
        // (isOtherDeviceData false).
        when (val result = serverStatusRepository.getServerStatus(!isOtherDeviceData)) {
            is ApiResult.Success -> {
                val serverStatus = result.value
                // A success with a null body leaves isSuccess false and posts no date.
                if (serverStatus != null) {
                    currentDeleteDate.postValue(
                        dateUtils.convert(
                            serverStatus.current_logical_delete_dtime,
                            context.getString(R.string.transfer_date)
                        )
                    )
                    isSuccess = true
                }
            }
            is ApiResult.Failure -> {
                Logger.error("Error ${result.exception}")
                showNetworkError(result.exception)
                isSuccess = false
            }
            is ApiResult.ErrorInfo -> {
                Logger.error("SpecifiedError $result")
                // The update message replaces the general error only when the deposit status is
                // IN_PROGRESS or COMPLETED and the code pair matches exactly. In that case
                // errorDetail is left as it was.
                if (depositStatusLiveData.value == UlStatusInfo.IN_PROGRESS ||
                    depositStatusLiveData.value == UlStatusInfo.COMPLETED
                ) {
                    if (result.code == "10001" && result.subCode == "01") {
                        errorMessage.postValue(context.getString(R.string.deposited_data_has_update_message))
                    } else {
                        showSpecifiedError(result)
                    }
                } else {
                    showSpecifiedError(result)
                }
                isSuccess = false
            }
        }
        // Runs after every branch, so the loading indicator clears whether the call succeeded or
        // failed.
        setLoading(false)
        return isSuccess
    }

    /**
     * -1 on both the primary and the secondary side of all four boxes hides every bar.
     */
    fun resetDepositProgressBars() {
        setDepositProgressState(DepositBox.UPPER_LEFT, -1, true)
        setDepositProgressState(DepositBox.UPPER_LEFT, -1, false)
        setDepositProgressState(DepositBox.UPPER_RIGHT, -1, true)
        setDepositProgressState(DepositBox.UPPER_RIGHT, -1, false)
        setDepositProgressState(DepositBox.LOWER_LEFT, -1, true)
        setDepositProgressState(DepositBox.LOWER_LEFT, -1, false)
        setDepositProgressState(DepositBox.LOWER_RIGHT, -1, true)
        setDepositProgressState(DepositBox.LOWER_RIGHT, -1, false)
    }

    fun isLolaInitSuccess(): Boolean {
        val result = lolaRepository.getLastResult()
        // Any non-zero code counts as failure and posts the repository's message for the login
        // dialog.
        if (result.code != 0) {
            lolaErrorMessage.postValue(result.message)
            Logger.info("lola init error：code=${result.code} message=${result.message}")
            return false
        }
        return true
    }

    /**
     * Uses the same eight LiveData as resetDepositProgressBars, because the restore groups map
     * onto the same four boxes.
     */
    fun resetRestoreProgressBars() {
        setRestoreProgressState(RestoreGroup.GROUP1, -1, true)
        setRestoreProgressState(RestoreGroup.GROUP1, -1, false)
        setRestoreProgressState(RestoreGroup.GROUP2, -1, true)
        setRestoreProgressState(RestoreGroup.GROUP2, -1, false)
        setRestoreProgressState(RestoreGroup.GROUP3, -1, true)
        setRestoreProgressState(RestoreGroup.GROUP3, -1, false)
        setRestoreProgressState(RestoreGroup.GROUP4, -1, true)
        setRestoreProgressState(RestoreGroup.GROUP4, -1, false)
    }

    fun setupRestoreProgress() {
        // Does nothing when there is no address book to restore. In that case the bars, icon and
        // text keep whatever they showed before.
        if (hasRestoreAddress) {
            setRestoreProgressState(RestoreGroup.GROUP1, -1, true)
            setRestoreProgressState(RestoreGroup.GROUP1, -1, false)
            setGroupIcon(RestoreGroup.GROUP1, R.drawable.icon_address)
            setGroupText(RestoreGroup.GROUP1, context.getString(R.string.media_address))
            setRestoreProgressState(RestoreGroup.GROUP2, -1, true)
            setRestoreProgressState(RestoreGroup.GROUP2, -1, false)
            setRestoreProgressState(RestoreGroup.GROUP3, -1, true)
            setRestoreProgressState(RestoreGroup.GROUP3, -1, false)
            setRestoreProgressState(RestoreGroup.GROUP4, -1, true)
            setRestoreProgressState(RestoreGroup.GROUP4, -1, false)
        }
    }

    fun checkAuMessageInstalled() {
        val useCase = depositCompleteUseCase
        val packageName = useCase.context.getString(R.string.au_message_package_name)
        // The setter also copies the value to mailEnabled, the field the other-data screen binds.
        auMessageStatus = if (useCase.isPackageEnabled(packageName)) 3 else 1
    }

    fun setProgressCount(count: Int) {
        Logger.info("progress count: $count")
        progressCount.postValue(count)
    }

    /**
     * The four boxes map one to one onto four LiveData pairs: isPrimary picks the main bar and
     * false picks the sub bar. setRestoreProgressState writes the same pairs.
     */
    fun setDepositProgressState(box: DepositBox, count: Int, isPrimary: Boolean) {
        when (box) {
            DepositBox.UPPER_LEFT -> {
                Logger.info("[UPPER_LEFT] progress count: $count")
                (if (isPrimary) upperLeftProgress else upperLeftSubProgress).postValue(count)
            }
            DepositBox.UPPER_RIGHT -> {
                Logger.info("[UPPER_RIGHT] progress count: $count")
                (if (isPrimary) upperRightProgress else upperRightSubProgress).postValue(count)
            }
            DepositBox.LOWER_LEFT -> {
                Logger.info("[LOWER_LEFT] progress count: $count")
                (if (isPrimary) lowerLeftProgress else lowerLeftSubProgress).postValue(count)
            }
            DepositBox.LOWER_RIGHT -> {
                Logger.info("[LOWER_RIGHT] progress count: $count")
                (if (isPrimary) lowerRightProgress else lowerRightSubProgress).postValue(count)
            }
        }
    }

    fun isDepositTutorialShown(): Boolean {
        return PrefUtils.get<Boolean>(preference, depositTutorial)
    }

    fun updateRemainingAddressCount(count: Int) {
        Logger.info("updateRemainingAddressCount: $count")
        remainingAddressCount.postValue(count)
    }

    /**
     * 進捗時間がアプリ評価依頼を表示する時間内かどうかを判定する
     */
    fun isDisplayAppReview(progressTime: Long, action: String?): Boolean {
        Logger.info("setValueTime = ${getValueTime(action)}, progressTime = $progressTime")
        Logger.info("isDisplayAppReview()　isSuspend = $isSuspend")
        // Answers false while suspended. An action missing from valueTimeMap gives 0 ms, so a
        // non-negative progress time never qualifies for it. Example: 5 minutes for the action
        // gives 300000 ms, and a progressTime of 120000 returns true.
        return !isSuspend && progressTime < getValueTime(action)
    }

    fun updateRemainingPictureCount(count: Int) {
        Logger.info("updateRemainingPictureCount: $count")
        remainingPictureCount.postValue(count)
    }

    fun updateRemainingVideoCount(count: Int) {
        Logger.info("updateRemainingVideoCount: $count")
        remainingVideoCount.postValue(count)
    }

    fun isRestoreTutorialShown(): Boolean {
        return PrefUtils.get<Boolean>(preference, restoreTutorial)
    }

    /**
     * セッション ID が保存されているかどうか
     */
    fun getSessionId(): Boolean {
        val sessionId = PrefUtils.get<Long>(preference, PreferenceKey.LATEST_SESSION_ID)
        val defaultValue = PreferenceKey.LATEST_SESSION_ID.defaultValue
        // When the key's default is not a Long, this returns true whatever is stored. Otherwise it
        // returns true only when the stored id differs from the default.
        return defaultValue !is Long || sessionId != defaultValue
    }

    /**
     * Clears only the first error group whose first message is the deposit network-error text. For
     * each error in that group it drops the failed item from the pending lists and takes its size
     * off totalSize. The group itself is then removed. Groups that match later are left for later
     * calls.
     */
    fun clearDepositNetworkError() {
        val useCase = depositUseCase
        val networkError = useCase.context.getString(R.string.error_message_not_deposit_network_error)
        Logger.info("clearNetworkError errorList:${useCase.errorList}")
        var index = 0
        // index follows the loop position, so at removeAt it points at the group being cleared.
        for (errors in useCase.errorList) {
            if (errors.isEmpty() || networkError != errors[0].message) {
                index++
                continue
            }
            for (error in errors) {
                // An address error clears the address flag instead of removing an item. The
                // address size is taken off only while the total is still larger than it.
                if (error.isAddress) {
                    Logger.info("clearNetworkError address")
                    useCase.isAddressError = false
                    val totalSize = useCase.totalSize
                    val addressSize = useCase.addressSize
                    if (totalSize > addressSize) {
                        useCase.totalSize = totalSize - addressSize
                        // Recomputed as addressCount × 0.075, truncated. For example, 200
                        // addresses give 15.
                        useCase.addressWeight = (useCase.addressCount * 0.075).toInt()
                    }
                    continue
                }
                Logger.info("clearNetworkError mediaId:${error.mediaId}")
                val mediaId = error.mediaId
                var found = false
                var itemIndex = 0
                // Searches pictures first, then videos, by media id. The break right after
                // removeAt means the loop never advances past a modified list.
                for (item in useCase.pictureItems) {
                    if (item.media.id == mediaId) {
                        useCase.pictureItems.removeAt(itemIndex)
                        found = true
                        break
                    }
                    itemIndex++
                }
                if (!found) {
                    itemIndex = 0
                    for (item in useCase.videoItems) {
                        if (item.media.id == mediaId) {
                            useCase.videoItems.removeAt(itemIndex)
                            found = true
                            break
                        }
                        itemIndex++
                    }
                    // When the id is in neither list, the total size stays as it is and the next
                    // error is processed.
                    if (!found) {
                        continue
                    }
                }
                // Subtracts only while the total is strictly larger, so this step never takes the
                // total to zero or below.
                if (useCase.totalSize > error.size) {
                    useCase.totalSize = useCase.totalSize - error.size
                }
            }
            // Removing the group and breaking at once keeps the outer iteration from moving past
            // the modified list.
            useCase.errorList.removeAt(index)
            Logger.info("clearNetworkError result errorList:${useCase.errorList}")
            break
        }
    }

    /**
     * ログイン処理
     */
    suspend fun login(activity: Activity) {
        val result = lolaRepository.signIn(activity)
        if (result.code == 0) {
            Logger.info("lola login success")
        } else {
            // Code 54 is only logged. Every other failure also posts its message for the login
            // dialog.
            if (result.code != 54) {
                lolaErrorMessage.postValue(result.message)
            }
            Logger.info("lola login error：code=${result.code} message=${result.message}")
        }
    }

    /**
     * Like clearDepositNetworkError, but for the restore use case. totalSize is read once per
     * error, and the address size and item sizes are both taken off only when that snapshot
     * exceeds them.
     */
    fun clearRestoreNetworkError() {
        val useCase = restoreUseCase
        val networkError = useCase.context.getString(R.string.error_message_not_restore_network_error)
        Logger.info("clearNetworkError errorList:${useCase.errorList}")
        var index = 0
        for (errors in useCase.errorList) {
            if (errors.isEmpty() || networkError != errors[0].message) {
                index++
                continue
            }
            for (error in errors) {
                val totalSize = useCase.totalSize
                val removedSize: Long
                if (!error.isAddress) {
                    val mediaId = error.mediaId
                    var found = false
                    var itemIndex = 0
                    for (item in useCase.pictureItems) {
                        if (item.mediaId == mediaId) {
                            useCase.pictureItems.removeAt(itemIndex)
                            found = true
                            break
                        }
                        itemIndex++
                    }
                    if (!found) {
                        itemIndex = 0
                        for (item in useCase.videoItems) {
                            if (item.mediaId == mediaId) {
                                useCase.videoItems.removeAt(itemIndex)
                                found = true
                                break
                            }
                            itemIndex++
                        }
                        if (!found) {
                            continue
                        }
                    }
                    removedSize = error.size
                } else {
                    Logger.info("clearNetworkError address")
                    useCase.isAddressError = false
                    removedSize = useCase.addressSize
                }
                // When the snapshot is not larger than the removed size, the total stays as it is.
                // The item or flag has still been cleared by then.
                if (totalSize <= removedSize) {
                    continue
                }
                useCase.totalSize = totalSize - removedSize
            }
            useCase.errorList.removeAt(index)
            Logger.info("clearNetworkError result errorList:${useCase.errorList}")
            break
        }
    }

    fun deleteLolaData() {
        val result = lolaRepository.deleteData()
        if (result.code == 0) {
            Logger.info("lola deleted token")
        } else {
            Logger.info("lola deleteData error: code=${result.code}　message=${result.message}")
        }
    }

    /**
     * GROUP1 to GROUP4 map onto the upper-left, upper-right, lower-left and lower-right pairs, the
     * same LiveData the deposit boxes use.
     */
    fun setRestoreProgressState(group: RestoreGroup, count: Int, isPrimary: Boolean) {
        when (group) {
            RestoreGroup.GROUP1 -> {
                Logger.info("[GROUP1] progress count: $count")
                (if (isPrimary) upperLeftProgress else upperLeftSubProgress).postValue(count)
            }
            RestoreGroup.GROUP2 -> {
                Logger.info("[GROUP2] progress count: $count")
                (if (isPrimary) upperRightProgress else upperRightSubProgress).postValue(count)
            }
            RestoreGroup.GROUP3 -> {
                Logger.info("[GROUP3] progress count: $count")
                (if (isPrimary) lowerLeftProgress else lowerLeftSubProgress).postValue(count)
            }
            RestoreGroup.GROUP4 -> {
                Logger.info("[GROUP4] progress count: $count")
                (if (isPrimary) lowerRightProgress else lowerRightSubProgress).postValue(count)
            }
        }
    }

    fun checkTutorialTransition() {
        // Handles at most one panel per call, and the deposit panel goes first. The matching
        // tutorial flag is saved as false, so the tutorial does not come back.
        if (isDepositTutorialShown() && mainStatus.value == ScreenMode.TUTORIAL) {
            setMainStatus(ScreenMode.ACTIVE)
            PrefUtils.put(preference, depositTutorial, false)
        } else if (isRestoreTutorialShown() && depositStatus.value == ScreenMode.TUTORIAL) {
            setDepositStatus(ScreenMode.ACTIVE)
            PrefUtils.put(preference, restoreTutorial, false)
        }
    }

    fun restartCountSessionTime() {
        // Starts a new counted span without touching the total. It should follow a
        // suspendCountSessionTime.
        suspendedSessionTime = System.currentTimeMillis()
        Logger.info("restartCountSessionTime = $startSessionTime")
    }

    /**
     * Returns true on success and false on failure. It updates the upload and download statuses
     * and dates, the ScreenMode of both panels, whether the data came from another device, the
     * held counts and sizes, and the saved deposit checkboxes. A token error with the listed codes
     * triggers retakeToken and a recursive call, whose result is returned.
     */
    suspend fun updateUserSessionInfo(isRefreshed: Boolean): Boolean {
        // Read before the server call, so the comparison at the end uses the id that was stored
        // before this refresh.
        val sessionId = PrefUtils.get<Long>(preference, PreferenceKey.LATEST_SESSION_ID)

        return when (val result = sessionRepository.getUserSessionInfo(isRefreshed)) {
            is ApiResult.Success -> {
                val info = result.value
                if (info != null) {
                    // A null alias becomes an empty string, which skips the hash below. It is
                    // still stored in aliasAuid.
                    val aliasAuid = info.alias_auid ?: ""
                    this.aliasAuid = aliasAuid

                    // ユーザー ID は MD5 に変換して保存する
                    val md5: String? = if (aliasAuid.isEmpty()) {
                        Logger.error("str is invalid.")
                        null
                    } else {
                        // MD5 of the UTF-8 bytes. If any step throws, md5 is null and nothing is
                        // stored.
                        try {
                            val md = MessageDigest.getInstance("MD5")
                            md.update(aliasAuid.toByteArray(Charsets.UTF_8))
                            val builder = StringBuilder()
                            for (byte in md.digest()) {
                                // Masking gives 0 to 255, and values below 16 get a leading zero,
                                // so every byte yields two hex digits and the text is 32
                                // characters long. Example: byte -1 gives "ff", byte 10 gives
                                // "0a".
                                val value = byte.toInt() and 0xff
                                if (value < 16) {
                                    builder.append("0")
                                }
                                builder.append(Integer.toHexString(value))
                            }
                            builder.toString()
                        } catch (e: Throwable) {
                            Logger.info("[crypt] $e")
                            null
                        }
                    }
                    // When no hash came out, the previously stored USER_ID_MD5 and the App's
                    // special code stay as they were.
                    if (md5 != null) {
                        PrefUtils.put(preference, PreferenceKey.USER_ID_MD5, md5)
                        (context as App).updateSpecialCode(md5)
                    }

                    val uploadStatus = topUseCase.mapUploadStatus(info)
                    // Ordinal 0 posts the status and clears both dates. Ordinals 1 and 2 post the
                    // upload and delete dates, and only 2 also posts the analytics date. Any other
                    // ordinal posts nothing, so the screen keeps its last values.
                    when (uploadStatus.ordinal) {
                        0 -> {
                            depositStatusLiveData.postValue(uploadStatus)
                            uploadDate.postValue("")
                            deleteDate.postValue("")
                        }
                        1, 2 -> {
                            depositStatusLiveData.postValue(uploadStatus)
                            if (uploadStatus.ordinal == 2) {
                                uploadAnalyticsDate.postValue(
                                    dateUtils.convert(info.latest_upload_dtime, context.getString(R.string.analytics_date))
                                )
                            }
                            uploadDate.postValue(
                                dateUtils.convert(info.latest_upload_dtime, context.getString(R.string.transfer_date))
                            )
                            deleteDate.postValue(
                                dateUtils.convert(info.logical_delete_dtime, context.getString(R.string.transfer_date))
                            )
                        }
                    }

                    val downloadList = topUseCase.getDownloadList(info)
                    val downloadStatus = topUseCase.getDownloadStatus(info)
                    // Same pattern for the restore side: ordinal 0 clears the download date, while
                    // 1 and 2 post it from the download list's latest_download_dtime.
                    when (downloadStatus.ordinal) {
                        0 -> {
                            restoreTransferStatus = downloadStatus
                            restoreStatusLiveData.postValue(downloadStatus)
                            downloadDate.postValue("")
                        }
                        1, 2 -> {
                            restoreTransferStatus = downloadStatus
                            restoreStatusLiveData.postValue(downloadStatus)
                            downloadDate.postValue(
                                dateUtils.convert(
                                    downloadList?.latest_download_dtime,
                                    context.getString(R.string.transfer_date)
                                )
                            )
                        }
                    }

                    // 2:自端末で預け入れ済み 3:受信履歴あり 1:それ以外
                    val deviceType = if (topUseCase.getDeviceId() == info.upload_device_id) {
                        2
                    } else if (topUseCase.getDownloadList(info) != null) {
                        3
                    } else {
                        1
                    }
                    // Recomputed from info. These hold the same values as uploadStatus and
                    // downloadStatus above.
                    val uploadState = topUseCase.mapUploadStatus(info)
                    val downloadState = topUseCase.getDownloadStatus(info)
                    // Defaults for the panel modes, used where no branch below changes them: the
                    // deposit panel POSSIBLE, the restore panel ACTIVE.
                    var depositState = ScreenMode.POSSIBLE
                    var restoreState = ScreenMode.ACTIVE
                    // Picks both panel modes from the upload ordinal, the download ordinal and
                    // deviceType. Example: upload 1, download 0 and deviceType 2 give ACTIVE and
                    // NEGATIVE_ANNOUNCE. Upload 2, download 0 and deviceType 2 keep POSSIBLE and
                    // give POSITIVE_ANNOUNCE. An upload ordinal above 2 makes both INVALID.
                    when (uploadState.ordinal) {
                        0 -> {
                            val notStartedState: ScreenMode
                            // With nothing uploaded, the restore panel becomes INACTIVE only if no
                            // download has started and deviceType is 1 or 2. Otherwise both end up
                            // INVALID.
                            if (downloadState == TransferStatus.NOT_STARTED && (deviceType == 2 || deviceType == 1)) {
                                notStartedState = ScreenMode.INACTIVE
                            } else {
                                notStartedState = ScreenMode.INVALID
                                restoreState = notStartedState
                            }
                            // While the deposit tutorial flag is true (true is the fallback used
                            // here), the deposit panel shows TUTORIAL. Once it is false, the
                            // deposit panel takes the restore mode worked out above, ACTIVE or
                            // INVALID, and the restore panel takes notStartedState.
                            if (PrefUtils.get(topUseCase.preference, PreferenceKey.DEPOSIT_TUTORIAL, true)) {
                                restoreState = notStartedState
                                depositState = ScreenMode.TUTORIAL
                            } else {
                                depositState = restoreState
                                restoreState = notStartedState
                            }
                        }
                        1 -> when (downloadState.ordinal) {
                            0 -> if (deviceType == 2) {
                                depositState = ScreenMode.ACTIVE
                                restoreState = ScreenMode.NEGATIVE_ANNOUNCE
                            } else if (deviceType == 1) {
                                // deviceType 1 leaves the deposit panel POSSIBLE. The restore
                                // panel becomes TUTORIAL only while that tutorial flag is set, and
                                // otherwise stays ACTIVE.
                                if (PrefUtils.get<Boolean>(topUseCase.preference, topUseCase.restoreTutorialKey)) {
                                    restoreState = ScreenMode.TUTORIAL
                                }
                            } else {
                                depositState = ScreenMode.INVALID
                                restoreState = ScreenMode.INVALID
                            }
                            1 -> if (deviceType != 3) {
                                depositState = ScreenMode.INVALID
                                restoreState = ScreenMode.INVALID
                            }
                            else -> if (downloadState.ordinal == 2 && deviceType == 3) {
                                restoreState = depositState
                            } else {
                                depositState = ScreenMode.INVALID
                                restoreState = ScreenMode.INVALID
                            }
                        }
                        2 -> when (downloadState.ordinal) {
                            0 -> if (deviceType == 2) {
                                restoreState = ScreenMode.POSITIVE_ANNOUNCE
                            } else if (deviceType == 1) {
                                if (PrefUtils.get<Boolean>(topUseCase.preference, topUseCase.restoreTutorialKey)) {
                                    restoreState = ScreenMode.TUTORIAL
                                }
                            } else {
                                depositState = ScreenMode.INVALID
                                restoreState = ScreenMode.INVALID
                            }
                            1 -> if (deviceType != 3) {
                                depositState = ScreenMode.INVALID
                                restoreState = ScreenMode.INVALID
                            }
                            else -> {
                                // Unlike the upload-1 case, the restore panel copies the deposit
                                // mode even when that mode is INVALID.
                                if (downloadState.ordinal != 2 || deviceType != 3) {
                                    depositState = ScreenMode.INVALID
                                }
                                restoreState = depositState
                            }
                        }
                        else -> {
                            depositState = ScreenMode.INVALID
                            restoreState = ScreenMode.INVALID
                        }
                    }

                    // 他端末で預け入れたデータかどうか
                    val uploadDeviceId = info.upload_device_id
                    // False when the upload device id is null or empty, or when it equals this
                    // device's id. True only for a different, non-empty id.
                    val isOtherDevice = !(uploadDeviceId.isNullOrEmpty() || topUseCase.getDeviceId() == info.upload_device_id)
                    isOtherDeviceData = isOtherDevice
                    // isLoginRequired follows the other-device result, so the screens ask for a
                    // login only for data deposited from another device.
                    isLoginRequired.postValue(isOtherDevice)

                    // INVALID is never posted. The panel keeps its previous mode, and only the log
                    // records the case.
                    if (depositState != ScreenMode.INVALID) {
                        setMainStatus(depositState)
                    } else {
                        Logger.info("deposit state is invalid.")
                    }
                    if (restoreState != ScreenMode.INVALID) {
                        setDepositStatus(restoreState)
                        currentStatus = restoreState
                        mainMessage.postValue(
                            when (restoreState.ordinal) {
                                1 -> topUseCase.context.getString(R.string.transfer_no_deposit_data)
                                4 -> topUseCase.context.getString(R.string.transfer_operate_new_terminal)
                                5 -> topUseCase.context.getString(R.string.transfer_restore_new_terminal)
                                else -> ""
                            }
                        )
                    } else {
                        Logger.info("restore state is invalid.")
                    }
                    // Both ANNOUNCE modes disable restoring. INVALID does not, because it is not
                    // one of them.
                    isRestoreEnabled.postValue(
                        restoreState != ScreenMode.POSITIVE_ANNOUNCE && restoreState != ScreenMode.NEGATIVE_ANNOUNCE
                    )

                    // 預け入れ済みデータの件数とサイズ（1:写真 2:動画 3:アドレス）
                    var addressCount = 0
                    var pictureCount = 0
                    var videoCount = 0
                    var addressSize = 0L
                    var pictureSize = 0L
                    var videoSize = 0L
                    val uploadList = info.upload_list
                    if (uploadList != null) {
                        // A later entry of the same file_type overwrites an earlier one; counts
                        // are not summed.
                        for (upload in uploadList) {
                            when (upload.file_type) {
                                1 -> {
                                    val count = upload.count
                                    if (count != null) {
                                        pictureCount = count.toInt()
                                        // The size is read only for a positive count, so a kind
                                        // with no files keeps a size of 0.
                                        if (pictureCount > 0) {
                                            val size = upload.size
                                            if (size != null) {
                                                pictureSize = size.toLong()
                                            }
                                        }
                                    }
                                }
                                2 -> {
                                    val count = upload.count
                                    if (count != null) {
                                        videoCount = count.toInt()
                                        if (videoCount > 0) {
                                            val size = upload.size
                                            if (size != null) {
                                                videoSize = size.toLong()
                                            }
                                        }
                                    }
                                }
                                3 -> {
                                    val count = upload.count
                                    if (count != null) {
                                        addressCount = count.toInt()
                                        if (addressCount > 0) {
                                            val size = upload.size
                                            if (size != null) {
                                                addressSize = size.toLong()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val usedSize = info.used_size?.toLong() ?: 0L
                    // The counts, sizes and checkboxes are posted only for a refreshed call. The
                    // hasRestore flags below change on every successful call.
                    if (isRefreshed) {
                        restoreAddressCount.postValue(addressCount)
                        restoreAddressSize.postValue(formatMegaBytes(addressSize, 0.1, addressCount))
                        restorePictureCount.postValue(pictureCount)
                        restorePictureSize.postValue(formatMegaBytes(pictureSize, 0.1, pictureCount))
                        restoreVideoCount.postValue(videoCount)
                        restoreVideoSize.postValue(formatMegaBytes(videoSize, 0.1, videoCount))
                        addressSizeText.postValue(formatMegaBytes(addressSize, 0.1, addressCount))
                        pictureSizeText.postValue(formatMegaBytes(pictureSize, 0.1, pictureCount))
                        videoSizeText.postValue(formatMegaBytes(videoSize, 0.1, videoCount))
                        // The sum of the three counts decides whether the 0.1 MB floor applies to
                        // the used size.
                        usedSizeText.postValue(formatMegaBytes(usedSize, 0.1, addressCount + pictureCount + videoCount))
                        setRestoreAddressChecked(addressCount > 0)
                        setRestorePictureChecked(pictureCount > 0)
                        setRestoreVideoChecked(videoCount > 0)
                    }
                    // A count of 0 leaves a kind out of the restore, and that in turn leaves its
                    // checkbox out of updateRestoreButtonEnabled.
                    hasRestoreAddress = addressCount != 0
                    hasRestorePicture = pictureCount != 0
                    hasRestoreVideo = videoCount != 0
                    updateRestoreButtonEnabled()

                    // セッションが変わった場合は送信チェックボックスを初期値に戻す
                    if (info.latest_session_id != sessionId) {
                        // Runs only when the server's latest session id differs from the one read
                        // at the start. Each saved deposit choice goes back to its key's default.
                        PrefUtils.put(preference, checkboxAddress, checkboxAddress.defaultValue as Boolean)
                        PrefUtils.put(preference, checkboxPicture, checkboxPicture.defaultValue as Boolean)
                        PrefUtils.put(preference, checkboxVideo, checkboxVideo.defaultValue as Boolean)
                        PrefUtils.put(preference, checkboxOptionSd, checkboxOptionSd.defaultValue as Boolean)
                    }
                }
                // A success with a null body also ends here, returning true without having changed
                // any state.
                retryCount = 0
                true
            }
            is ApiResult.Failure -> {
                Logger.error("getUserSessionInfo Error: ${result.exception}")
                showNetworkError(result.exception)
                retryCount = 0
                false
            }
            is ApiResult.ErrorInfo -> {
                Logger.error("getUserSessionInfo SpecifiedError: $result")
                // トークン期限切れの場合はトークンを再取得してリトライする
                if (retryCount < maxRetryCount && result.code == "00003" &&
                    (result.subCode == "HNY14003" || result.subCode == "HNY14005")
                ) {
                    // On success the counter goes up before the recursive call. That call resets
                    // it when it ends, whatever its outcome.
                    if (retakeToken()) {
                        retryCount++
                        updateUserSessionInfo(isRefreshed)
                    } else {
                        retryCount = 0
                        false
                    }
                } else {
                    showSpecifiedError(result)
                    retryCount = 0
                    false
                }
            }
            else -> false
        }
    }

    /**
     * 機種情報リスト作成
     */
    suspend fun downloadModelInfo() {
        // A stored time in the future makes the difference negative, so nothing is downloaded
        // until that time has passed.
        val modelListUpdateTime = PrefUtils.get<Long>(preference, PreferenceKey.MODEL_INFO_UPDATE_TIME)
        // 前回の更新から 14 日を超えていればダウンロードする
        if (System.currentTimeMillis() - modelListUpdateTime > 1209600000L) {
            Logger.info("downloadModelInfo start")
            Logger.info("model info file download start")
            modelInfoRepository.download(modelInfoKey)
            Logger.info("downloadModelInfo end")
        }
    }

    /**
     * アプリ評価依頼
     */
    suspend fun requestInAppReview(context: Context, activity: Activity) {
        Logger.info("requestInAppReview")
        // Uses the context passed in, not the view model's own, to build the review manager.
        // requestReview and launchReview are the Play Core ktx suspend calls.
        val reviewManager = ReviewManagerFactory.create(context)
        val reviewInfo = reviewManager.requestReview()
        reviewManager.launchReview(activity, reviewInfo)
    }

    /**
     * Adds step every intervalMillis, starting from the current progress, and posts the truncated
     * value. It stops at 100, when isDepositProgressRunning turns true, or on cancellation.
     * Example: step 0.33 from 0 needs 304 intervals, and step 10 needs 10.
     */
    suspend fun updateExtractProgress(intervalMillis: Long, step: Float) {
        // Checked once before switching to IO, and again on every pass of the loop.
        if (isDepositProgressRunning) return
        withContext(Dispatchers.IO) {
            var progress = (progressCount.value ?: 0).toFloat()
            while (!isDepositProgressRunning && progress < 100f && isActive) {
                delay(intervalMillis)
                progress += step
                setProgressCount(progress.toInt())
            }
        }
    }

    /**
     * 送信対象データ抽出
     */
    suspend fun extractDepositData(): ExtractDepositResult {
        // Starts the session count and clears the suspension before extracting. The use case is
        // reset first so that the extraction begins from a fresh use-case state.
        setSessionStarted()
        isSuspend = false
        depositUseCase.reset(false, 0)
        val result = extractDepositUseCase.extract(
            isDepositAddressSelected,
            isDepositPictureSelected,
            isDepositVideoSelected,
            isDepositOptionSdSelected
        )
        // All three results are copied, so later screens can read them without calling extract
        // again.
        depositHasData = result.hasData
        extractCount = result.count
        depositResult = result
        return result
    }

    /**
     * Returns true only when checkSession answers with code 0. Without a refresh token it shows
     * the relogin dialog, marks the user as logged out and skips the call.
     */
    suspend fun retakeToken(): Boolean {
        // リフレッシュトークンがない場合は再取得せずに失敗とする
        if (!lolaRepository.hasRefreshToken()) {
            Logger.info("lola refreshToken not found, retakeToken is unavailable")
            setLolaReloginRequired(true)
            setLoggedIn(false)
            return false
        }

        val result = lolaRepository.checkSession()
        return if (result.code == 0) {
            Logger.info("lola retakeToken success")
            true
        } else if (result.code == 52) {
            isReloginRequired = true
            lolaErrorMessage.postValue(context.getString(R.string.login_error_relogin_message))
            Logger.info("lola retakeToken error: code=${result.code}　message=${result.message}")
            false
        } else {
            lolaErrorMessage.postValue(result.message)
            Logger.info("lola retakeToken error: code=${result.code}　message=${result.message}")
            false
        }
    }

    /**
     * 受信対象データ抽出
     */
    suspend fun extractRestoreData(): RestoreResult {
        // Mirrors extractDepositData for the restore side. The session count and the suspension
        // flag are reset before the restore use case is reset and the extraction runs.
        setSessionStarted()
        isSuspend = false
        restoreUseCase.reset(0L, 0, false)
        val result = extractRestoreUseCase.extract()
        extractCount = result.count
        restoreExtractSize = result.size
        restoreResult = result
        return result
    }

    /**
     * 削除予定日の 3 日前にリマインダーアラームを設定する
     */
    fun setReminderAlarm(type: DepositLimitType) {
        // For TUTORIAL, an alarm is set only when three things hold: the restore tutorial flag is
        // set, the restore panel is in TUTORIAL mode and a delete date is known.
        if (type == DepositLimitType.TUTORIAL) {
            if (!isRestoreTutorialShown() || depositStatus.value != ScreenMode.TUTORIAL) {
                return
            }
            if (deleteDate.value.isNullOrEmpty()) {
                return
            }
        }
        // DEPOSIT uses the delete date from the confirmation step. Every other type uses the
        // session's delete date.
        val dateText = (if (type == DepositLimitType.DEPOSIT) currentDeleteDate else deleteDate).value
        var calendar: Calendar? = null
        if (!dateText.isNullOrEmpty()) {
            // A date that does not match the transfer_date pattern parses to null, and then no
            // alarm is set.
            val date = runCatching {
                SimpleDateFormat(dateUtils.context.getString(R.string.transfer_date)).parse(dateText)
            }.getOrNull()
            if (date != null) {
                calendar = Calendar.getInstance()
                calendar.time = date
                // The alarm goes to 10:00:00 on the delete day, moved back three days, then
                // forward by a random whole number of seconds from 0 to 42600 inclusive.
                calendar.set(Calendar.HOUR_OF_DAY, 10)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.add(Calendar.DATE, -3)
                // 通知時刻をランダムにずらす
                calendar.add(Calendar.SECOND, (0..42600).random())
            }
        }
        if (calendar != null) {
            // A saved alarm on the same calendar day counts as already set, so repeated calls
            // within one day change nothing.
            val savedTime = PrefUtils.get<Long>(preference, type.preferenceKey)
            val alarmCalendar = Calendar.getInstance()
            alarmCalendar.timeInMillis = calendar.timeInMillis
            val savedCalendar = Calendar.getInstance()
            savedCalendar.timeInMillis = savedTime
            val isSameDay = alarmCalendar.get(Calendar.YEAR) == savedCalendar.get(Calendar.YEAR) &&
                alarmCalendar.get(Calendar.MONTH) == savedCalendar.get(Calendar.MONTH) &&
                alarmCalendar.get(Calendar.DATE) == savedCalendar.get(Calendar.DATE)
            if (!isSameDay) {
                PrefUtils.put(preference, type.preferenceKey, calendar.timeInMillis)
                val message = "set alarm: ${dateUtils.formatDate(calendar.timeInMillis)}"
                Logger.info("[ ${Throwable().stackTrace[0].methodName} ] : $message")
                // A saved time of 0 means this key had no alarm yet. The boot receiver's reference
                // count then goes up by one, and the receiver is enabled only on the step from 0
                // to 1.
                if (savedTime == 0L) {
                    // 端末再起動後にアラームを再設定するためレシーバーを有効にする
                    Logger.info("[ ${Throwable().stackTrace[0].methodName} ] : ")
                    val receiverPreference = PreferenceManager.getDefaultSharedPreferences(context)
                    val refCount = PrefUtils.get<Int>(receiverPreference, PreferenceKey.BOOT_COMPLETED_RECEIVER_REF_COUNT)
                    Logger.info("[ ${Throwable().stackTrace[0].methodName} ] : count=$refCount")
                    PrefUtils.put(receiverPreference, PreferenceKey.BOOT_COMPLETED_RECEIVER_REF_COUNT, refCount + 1)
                    if (refCount == 0) {
                        context.packageManager.setComponentEnabledSetting(
                            ComponentName(context, BootCompletedReceiver::class.java),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                // The alarm itself is scheduled by alarmUtils, after the new time has been saved
                // under the type's key.
                alarmUtils.setAlarm(type)
            }
        }
    }

    /**
     * Shows a full bar, waits the cross-fade duration from resources, then posts -1 to hide that
     * side of the box.
     */
    suspend fun finishDepositingProgress(box: DepositBox, isPrimary: Boolean) {
        withContext(Dispatchers.IO) {
            setDepositProgressState(box, 100, isPrimary)
            delay(context.resources.getInteger(R.integer.progressbar_cross_fade_duration).toLong())
            setDepositProgressState(box, -1, isPrimary)
        }
    }

    suspend fun finishRestoringProgress(group: RestoreGroup, isPrimary: Boolean) {
        withContext(Dispatchers.IO) {
            setRestoreProgressState(group, 100, isPrimary)
            delay(context.resources.getInteger(R.integer.progressbar_cross_fade_duration).toLong())
            setRestoreProgressState(group, -1, isPrimary)
        }
    }

    fun isDepositAddressChecked(): Boolean {
        return PrefUtils.get<Boolean>(preference, checkboxAddress)
    }

    /**
     * Fills the deposit result figures. Each kind reads as checked or unchecked from the saved
     * checkbox preferences. The setters mirror every value into the fields and LiveData the result
     * screens bind.
     */
    fun setDepositResultData() {
        Logger.info("setDepositResultData")
        val useCase = depositUseCase
        if (isDepositAddressChecked()) {
            // A checked address book records a count of 0, and its completion comes from
            // isAddressSucceeded.
            resultAddressCount = 0
            isAddressCompleted = useCase.isAddressSucceeded
        } else {
            resultAddressCount = -1
            isAddressCompleted = false
        }
        if (isDepositPictureChecked()) {
            resultPictureCount = useCase.pictureSuccessCount
            // Pictures count as complete only when some bytes were sent and the success count
            // equals the length of the repository's upload list.
            isPictureCompleted = useCase.pictureSentSize > 0L &&
                useCase.mediaRepository.getUploadList().size == useCase.pictureSuccessCount
        } else {
            resultPictureCount = -1
            isPictureCompleted = false
        }
        var videoCompleted = false
        if (isDepositVideoChecked()) {
            resultVideoCount = useCase.videoSuccessCount
            // Videos count as complete only when some bytes were sent and the success count equals
            // the length of getDownloadList().
            if (useCase.videoSentSize > 0L &&
                useCase.mediaRepository.getDownloadList().size == useCase.videoSuccessCount
            ) {
                videoCompleted = true
            }
        } else {
            resultVideoCount = -1
        }
        isVideoCompleted = videoCompleted
        // No count is passed, so the 0.1 floor never applies: a tiny total shows 0.0.
        resultTotalSize = formatMegaBytes(
            useCase.addressSentSize + useCase.pictureSentSize + useCase.videoSentSize,
            0.1
        )
    }

    /**
     * Fills the restore result figures for each kind that was held on the server, and -1 and false
     * for the others. It then sets the status texts and the total size.
     */
    fun setRestoreResultData() {
        Logger.info("setRestoreResultData")
        val useCase = restoreUseCase
        if (hasRestoreAddress) {
            resultAddressCount = useCase.addressRestoredCount
            isAddressCompleted = useCase.isAddressRestored
            resultAddressSize = formatMegaBytes(useCase.addressRestoredSize, 0.1, resultAddressCount)
        } else {
            resultAddressCount = -1
            isAddressCompleted = false
        }
        if (hasRestorePicture) {
            resultPictureCount = useCase.pictureRestoredCount
            isPictureCompleted = useCase.pictureRestoredSize > 0L &&
                useCase.mediaRepository.getLocalMedia().size == useCase.pictureRestoredCount
            resultPictureSize = formatMegaBytes(useCase.pictureRestoredSize, 0.1, resultPictureCount)
        } else {
            resultPictureCount = -1
            isPictureCompleted = false
        }
        if (hasRestoreVideo) {
            resultVideoCount = useCase.videoRestoredCount
            isVideoCompleted = useCase.videoRestoredSize > 0L &&
                useCase.mediaRepository.getSavedMedia().size == useCase.videoRestoredCount
            resultVideoSize = formatMegaBytes(useCase.videoRestoredSize, 0.1, resultVideoCount)
        } else {
            resultVideoCount = -1
            isVideoCompleted = false
        }
        // The complete screen's rows say whether each kind came back in full (set at once: its binding reads them once).
        val status = { done: Boolean -> context.getString(if (done) R.string.completed else R.string.restore_status_incomplete) }
        // setValue has to run on the main thread, so this method must be called from it, unlike
        // the methods that only post.
        addressStatus.value = status(isAddressCompleted)
        pictureStatus.value = status(isPictureCompleted)
        videoStatus.value = status(isVideoCompleted)
        val totalSize = useCase.addressRestoredSize + useCase.pictureRestoredSize + useCase.videoRestoredSize
        // Counts of -1 and 0 add nothing, so only the kinds that actually restored something make
        // up the total count.
        var totalCount = 0
        if (resultAddressCount > 0) {
            totalCount += resultAddressCount
        }
        if (resultPictureCount > 0) {
            totalCount += resultPictureCount
        }
        if (resultVideoCount > 0) {
            totalCount += resultVideoCount
        }
        // Only displayType 13 passes the count, which turns on the 0.1 floor and forces 0.0 when
        // the count is 0. Example: 30000 bytes with count 2 shows 0.1 here, and 0.0 for any other
        // type.
        if (displayType == 13) {
            resultTotalSize = formatMegaBytes(totalSize, 0.1, totalCount)
            resultRestoreTotalSize = formatMegaBytes(totalSize, 0.1, totalCount)
        } else {
            resultTotalSize = formatMegaBytes(totalSize, 0.1)
            resultRestoreTotalSize = formatMegaBytes(totalSize, 0.1)
        }
    }

    fun showSpecifiedError(error: ApiResult.ErrorInfo<*>) {
        val errorText = error.message
        // A non-empty message is used as it is. An empty one falls back to the description, and
        // null gives an empty string.
        val message = if (errorText != null) {
            if (errorText.isEmpty()) {
                error.description ?: ""
            } else {
                errorText
            }
        } else {
            ""
        }

        var detail = ""
        // The detail is "code-subCode" when subCode is non-empty and the bare code when subCode is
        // empty. It is empty when subCode is null or the code is missing. Example: code A and
        // subCode B give "A-B".
        if (!error.code.isNullOrEmpty()) {
            val subCode = error.subCode
            if (subCode != null) {
                detail = if (subCode.isNotEmpty()) {
                    "${error.code}-${error.subCode}"
                } else {
                    error.code ?: ""
                }
            }
        }

        errorMessage.postValue(message)
        errorDetail.postValue(detail)
    }

    fun setDialogState(message: String, isPositiveVisible: Boolean, isNegativeVisible: Boolean, isCancelable: Boolean) {
        dialogMessage.postValue(message)
        isDialogPositiveVisible.postValue(isPositiveVisible)
        isDialogNegativeVisible.postValue(isNegativeVisible)
        isDialogCancelable.postValue(isCancelable)
    }

    fun setLoading(loading: Boolean) {
        isLoading.postValue(loading)
    }

    fun setLolaReloginRequired(required: Boolean) {
        isLolaReloginRequired.postValue(required)
    }

    fun setProgressVisible(visible: Boolean) {
        isProgressVisible.postValue(visible)
    }

    fun getValueTime(action: String?): Long {
        // Converts minutes to milliseconds: 5 gives 300000. A missing action gives 0.
        val displayMillis = valueTimeMap[action]?.let { it * 60 * 1000 }
        return displayMillis?.toLong() ?: 0L
    }

    fun formatSeconds(timeoutMillis: Long): String {
        // Integer division drops the remainder, so 2500 ms gives "2".
        return (timeoutMillis / 1000).toString()
    }

    fun updateDepositButtonEnabled() {
        // With a stored session the saved preferences decide, and otherwise the in-memory choices
        // do. The SD option alone never enables the button.
        val enabled = if (getSessionId()) {
            isDepositAddressChecked() || isDepositPictureChecked() || isDepositVideoChecked()
        } else {
            isDepositAddressSelected || isDepositPictureSelected || isDepositVideoSelected
        }
        isDepositButtonEnabled.postValue(enabled)
    }

    fun setRemainingTotalCount(count: Int) {
        remainingTotalCount.postValue(count)
    }

    fun clearErrorMessages() {
        errorMessage.postValue("")
        errorDetail.postValue("")
    }

    /**
     * @param minutes -1:計算中 0:待機中 それ以外:残り分数
     */
    fun setRemainingTimeText(minutes: Int) {
        // Any value other than -1 and 0, negatives included, goes through the remaining-time
        // string.
        when (minutes) {
            -1 -> remainingTimeText.postValue(context.getString(R.string.deposit_extracting_calculating_message))
            0 -> remainingTimeText.postValue(context.getString(R.string.deposit_extracting_waiting_message))
            else -> remainingTimeText.postValue(context.getString(R.string.deposit_extracting_remaining_time, minutes))
        }
    }

    fun setLoggedIn(loggedIn: Boolean) {
        isLoggedIn.postValue(loggedIn)
    }

    fun updateDepositCompleteStatus() {
        // The setter also copies the status to messageEnabled, which the other-data screen binds.
        depositCompleteStatus = depositCompleteUseCase.getCompleteStatus()
    }

    fun setGroupIcons(count: Int, iconResId: Int) {
        // Puts the icon on the first min(count, 4) groups and -1 on the rest. Example: count 2
        // sets groups 1 and 2 and clears 3 and 4; count 0 clears all four.
        setGroupIcon(RestoreGroup.GROUP1, if (count > 0) iconResId else -1)
        setGroupIcon(RestoreGroup.GROUP2, if (1 < count) iconResId else -1)
        setGroupIcon(RestoreGroup.GROUP3, if (2 < count) iconResId else -1)
        setGroupIcon(RestoreGroup.GROUP4, if (3 >= count) -1 else iconResId)
    }

    fun updateDepositMediaSelected() {
        // Same source rule as updateDepositButtonEnabled, but only pictures and videos count here.
        val selected = if (getSessionId()) {
            isDepositPictureChecked() || isDepositVideoChecked()
        } else {
            isDepositPictureSelected || isDepositVideoSelected
        }
        isDepositMediaSelected.postValue(selected)
    }

    fun isDepositAddressOnly(): Boolean {
        return if (getSessionId()) {
            isDepositAddressChecked() && !isDepositPictureChecked() && !isDepositVideoChecked()
        } else {
            isDepositAddressSelected && !isDepositPictureSelected && !isDepositVideoSelected
        }
    }

    fun isRestoreAddressOnly(): Boolean {
        return hasRestoreAddress && !hasRestorePicture && !hasRestoreVideo
    }

    fun isLolaLoggedIn(): Boolean {
        return lolaRepository.isSignedIn()
    }

    fun updateRestoreButtonEnabled() {
        // A kind counts only when it exists on the server and its checkbox LiveData currently
        // holds true. A null value counts as unchecked.
        val isAddressChecked = hasRestoreAddress && isRestoreAddressChecked.value == true
        val isPictureChecked = hasRestorePicture && isRestorePictureChecked.value == true
        val isVideoChecked = hasRestoreVideo && isRestoreVideoChecked.value == true
        if (!isRestoreButtonLocked) {
            isRestoreButtonEnabled.postValue(isAddressChecked || isPictureChecked || isVideoChecked)
        }
    }

    fun setGroupIcon(group: RestoreGroup, iconResId: Int) {
        when (group) {
            RestoreGroup.GROUP1 -> group1Icon.postValue(iconResId)
            RestoreGroup.GROUP2 -> group2Icon.postValue(iconResId)
            RestoreGroup.GROUP3 -> group3Icon.postValue(iconResId)
            RestoreGroup.GROUP4 -> group4Icon.postValue(iconResId)
        }
    }

    fun setGroupText(group: RestoreGroup, text: String) {
        when (group) {
            RestoreGroup.GROUP1 -> group1Text.postValue(text)
            RestoreGroup.GROUP2 -> group2Text.postValue(text)
            RestoreGroup.GROUP3 -> group3Text.postValue(text)
            RestoreGroup.GROUP4 -> group4Text.postValue(text)
        }
    }

    fun clearLolaError() {
        lolaErrorMessage.postValue("")
    }

    fun setMainStatus(status: ScreenMode) {
        mainStatus.postValue(status)
    }

    fun setSubtitleText(value: String) {
        subtitleText.postValue(value)
    }

    fun setSessionStart() {
        lastUploadTime = System.currentTimeMillis()
    }

    fun setTitleText(value: String) {
        titleText.postValue(value)
    }

    fun getAnalyticsDate(): String {
        // Formats the current time with dateUtils, then converts that text to the analytics_date
        // pattern.
        return dateUtils.convert(
            dateUtils.formatDate(System.currentTimeMillis()),
            context.getString(R.string.analytics_date)
        )
    }

    fun showNetworkError(exception: Exception) {
        errorMessage.postValue(
            if (networkUtils.isNetworkException(exception)) {
                context.getString(R.string.transfer_connection_error_message)
            } else {
                context.getString(R.string.error_message_problem_occurred)
            }
        )
        errorDetail.postValue("")
    }

    fun setDepositStatus(status: ScreenMode) {
        depositStatus.postValue(status)
    }

    fun setNoteText(value: String) {
        noteText.postValue(value)
    }

    fun setDescriptionText(value: String) {
        descriptionText.postValue(value)
    }

    fun setRestoreAddressChecked(checked: Boolean) {
        isRestoreAddressChecked.postValue(checked)
    }

    fun setIntroduceAppDialog(shown: Boolean) {
        PrefUtils.put(preference, PreferenceKey.SHOW_INTRODUCE_APP_DIALOG, shown)
    }

    fun setRestorePictureChecked(checked: Boolean) {
        isRestorePictureChecked.postValue(checked)
    }

    fun setRestoreVideoChecked(checked: Boolean) {
        isRestoreVideoChecked.postValue(checked)
    }

    private var progressFinished = false;

    /**
     * first extract time millis
     * [timeMillis] ms
     */
    private suspend fun resumeExtractProgress(timeMillis: Long, scale: Float = 1f) {
        // Spreads the climb to 70 over timeMillis, then takes 15 steps from 71 to 85, each
        // timeMillis × scale / 15 long. Example: 7000 ms with scale 1 gives 100 ms steps to 70,
        // then 466 ms steps.
        val effectDelayMillis = (timeMillis / 70f).toLong()
        Logger.d("delay timeMillis: $effectDelayMillis")

        // Continues from one above the current progress. If that is already past 70 the first loop
        // is skipped, and past 85 the method returns without posting.
        var count = (progressCount.value ?: 0) + 1
        if (count <= 70) {
            while (count < 70 + 1) {
                delay(effectDelayMillis)
                // Once finishExtractProgress has set the flag, the delays still run but nothing
                // more is posted, so the 100 it set stays.
                if (!progressFinished) {
                    updateProgressCount(count)
                }

                count++
            }
        }

        if (count > 85) return
        if (count < 70 + 1) {
            count = 70 + 1
        }

        val effectDelayMillis1 =
            ((timeMillis * scale) / (85 - 70)).toLong()
        Logger.d("[over 70] delay timeMillis: $effectDelayMillis1")
        while (count < 85 + 1) {
            delay(effectDelayMillis1)
            if (!progressFinished) {
                updateProgressCount(count)
            }

            count++
        }
    }

    private suspend fun startDepositExtractProgress() {
        updateProgressCount(0)
    }

    /**
     * Exactly control the progress bar during extract total time;
     * The first 70% divides the total time to 70 equal parts and progresses them every normal delayTime (id est, timeMillis / 70);
     * The percentage between 70 and 85 is progressed with the delayTime timeMillis * scale / 15.
     *
     * P.S.  After 85%, the final percentage will be set to 100!
     */
    suspend fun finishExtractProgress() {
        // Posts 100 before raising the flag, then waits 200 ms so the full bar can show.
        updateProgressCount(100)
        progressFinished = true
        delay(200)
    }

    /**
     * Animates one box from 0 to 85 and stops there. updateDepositProgress does not reach this
     * overload; its argument order picks the public one.
     */
    private suspend fun startDepositingProgress(
        estimateSeconds: Int,
        store: DepositBox,
        isFinish: Boolean
    ) {
        val effectDelayMillis =
            (estimateSeconds.toFloat() / 70 * 1000).toLong()
        Logger.d("delay timeMillis: $effectDelayMillis")

        setDepositProgressCount(store, 0, isFinish)
        var count = 1
        while (count < 70 + 1) {
            delay(effectDelayMillis)

            setDepositProgressCount(store, count, isFinish)
            count++
        }
        // The Int product comes first, then the division in Float. Example: 7 estimated seconds
        // give 100 ms per step up to 70, then 7 × 10 / 15 × 1000, which is 4666 ms per step up to
        // 85.
        val effectDelayMillis1 =
            estimateSeconds * 10 / (85 - 70).toFloat() * 1000
        count = 70 + 1
        while (count < 85 + 1) {
            delay(effectDelayMillis1.toLong())
            setDepositProgressCount(store, count, isFinish)
            count++
        }
    }

    private suspend fun startRestoreExtractProgress() {
        updateProgressCount(0)
    }

    /**
     * The restore counterpart of the private depositing animation. updateRestoreProgress calls it
     * with count as the estimated seconds.
     */
    private suspend fun startRestoringProgress(
        estimateSeconds: Int,
        group: RestoreGroup,
        isFinish: Boolean
    ) {
        val effectDelayMillis =
            (estimateSeconds.toFloat() / 70 * 1000).toLong()
        Logger.d("delay timeMillis: $effectDelayMillis")

        setGroupProgressCount(group, 0, isFinish)
        var count = 1
        while (count < 70 + 1) {
            delay(effectDelayMillis)

            setGroupProgressCount(group, count, isFinish)
            count++
        }
        val effectDelayMillis1 =
            estimateSeconds * 10 / (85 - 70).toFloat() * 1000
        count = 70 + 1
        while (count < 85 + 1) {
            delay(effectDelayMillis1.toLong())
            setGroupProgressCount(group, count, isFinish)
            count++
        }
    }


    // The older progress animator (resumeExtractProgress and the like) calls these names.
    private fun updateProgressCount(count: Int) = setProgressCount(count)

    /**
     * Thin forwarders that keep the older animator's names working; all of them post through the
     * public setters.
     */
    private fun setDepositProgressCount(box: DepositBox, count: Int, isPrimary: Boolean) =
        setDepositProgressState(box, count, isPrimary)

    private fun setGroupProgressCount(group: RestoreGroup, count: Int, isPrimary: Boolean) =
        setRestoreProgressState(group, count, isPrimary)

    /** The app-review display times per action in minutes (VersionInfo.review), set by InitialViewModel. */
    @Suppress("UNCHECKED_CAST")
    var review: Map<String?, Int?>
        get() = valueTimeMap as Map<String?, Int?>
        set(value) {
            // Entries with a null key or a null value are dropped, so getValueTime only sees
            // complete pairs.
            valueTimeMap = value.entries.filter { it.key != null && it.value != null }
                .associate { it.key!! to it.value!! }
        }

    // ---- The names the binding classes read (through their getters) ----

    // The top screen: mainStatus is the deposit panel's mode, depositStatus the restore panel's.
    @JvmField val depositMode = mainStatus
    @JvmField val restoreMode = depositStatus
    @JvmField val depositTransferStatus = depositStatusLiveData
    @JvmField val depositDate = uploadDate
    @JvmField val restoreDate = downloadDate
    @JvmField val depositLimit = deleteDate
    @JvmField val showLoginDialog = isLolaReloginRequired
    @JvmField
    val showTutorial = MutableLiveData<Boolean>(false)
    @JvmField val loginErrorMessage = lolaErrorMessage

    // Titles and texts.
    // The restore failure result's heading and a line of the restore extract-error dialog (not the toolbar's title).
    @JvmField val title = MutableLiveData<String>("")
    @JvmField val titleData = titleText
    val errorTitle get() = errorMessage
    val messageText get() = errorDetail
    @JvmField val guideText = noteText
    // The deposit data screen: the day of the deposit and the day its data is deleted.
    @JvmField val depositContentTitle: LiveData<String> = uploadDate.map { context.getString(R.string.transfer_deposit_completed_date, it) }
    @JvmField val depositContentMessage: LiveData<String> = deleteDate.map { context.getString(R.string.transfer_deposit_limit, it) }
    @JvmField val depositErrorMessage = errorMessage
    @JvmField val depositErrorSubtitle = errorDetail
    @JvmField val restoreStatusErrorMessage = errorMessage
    @JvmField val restoreStatusErrorDetail = errorDetail
    /** What the permission screens name (PermissionSettingBinding): the refused permissions, as MainActivity lists them. */
    val accountName get() = unpermissionText
    @JvmField
    var resultMessage = ""
    @JvmField
    var suspendMessage = ""
    @JvmField
    var suspendDescription = ""
    // The about-restore screen: until when the deposited data is kept.
    @JvmField
    val remainingSizeText: LiveData<String> = deleteDate.map { context.getString(R.string.transfer_deposit_limit, it) }

    // Counts left while depositing or restoring.
    @JvmField val addressCount = remainingAddressCount
    @JvmField val pictureCount = remainingPictureCount
    @JvmField val videoCount = remainingVideoCount

    // Progress of the four boxes or groups.
    val seekBarProgress get() = progressCount
    @JvmField val bytesProgress = progressCount
    @JvmField val progressText = remainingTimeText
    // restore screens: the restoring screen shows the minutes left as a number (restoring_remaining_time).
    val remainingTime = MutableLiveData<Int>()
    val firstProgressIcon get() = group1Icon
    val secondProgressIcon get() = group2Icon
    val thirdProgressIcon get() = group3Icon
    val fourthProgressIcon get() = group4Icon
    val firstProgressTitle get() = group1Text
    val secondProgressTitle get() = group2Text
    val thirdProgressTitle get() = group3Text
    val fourthProgressTitle get() = group4Text
    val firstProgressPrimary get() = upperLeftProgress
    val secondProgressPrimary get() = upperRightProgress
    val thirdProgressPrimary get() = lowerLeftProgress
    val fourthProgressPrimary get() = lowerRightProgress
    val firstProgressSecondary get() = upperLeftSubProgress
    val secondProgressSecondary get() = upperRightSubProgress
    val thirdProgressSecondary get() = lowerLeftSubProgress
    val fourthProgressSecondary get() = lowerRightSubProgress
    // The depositing screen's four boxes (DepositingBinding): itemOne group1Progress/group2Progress,
    // itemTwo depositUpper/restoreProgress, itemThree sessionTime/restoreRemaining, itemFour
    // lowerRightProgress/suspendCount (front/back side); -1 hides a side.
    @JvmField
    val depositUpper = upperRightProgress
    @JvmField
    val restoreProgress = upperRightSubProgress
    @JvmField
    val restoreRemaining = lowerLeftSubProgress
    /**
     * setRemainingTimeMinutes posts the minute count here, alongside the remaining-time text.
     */
    @JvmField
    val remainingTimeSeconds = MutableLiveData<Int>(0)
    @JvmField
    val sessionTime = lowerLeftProgress
    @JvmField
    val suspendCount = lowerRightSubProgress

    // Restore confirmation: what the server holds and which kinds are chosen.
    @JvmField val addressCountLive = restoreAddressCount
    @JvmField val pictureCountLive = restorePictureCount
    @JvmField val videoCountLive = restoreVideoCount
    @JvmField val addressTextLive = restoreAddressSize
    @JvmField val pictureTextLive = restorePictureSize
    @JvmField val videoTextLive = restoreVideoSize
    @JvmField val addressCheckedLive = isRestoreAddressChecked
    @JvmField val pictureCheckedLive = isRestorePictureChecked
    @JvmField val videoCheckedLive = isRestoreVideoChecked
    @JvmField
    val addressVisibleLive = MutableLiveData<Boolean>(true)
    @JvmField
    val pictureVisibleLive = MutableLiveData<Boolean>(true)
    @JvmField
    val videoVisibleLive = MutableLiveData<Boolean>(true)
    @JvmField val closeEnabledLive = isRestoreButtonEnabled
    @JvmField val addressCountData = restoreAddressCount
    @JvmField val pictureCountData = restorePictureCount
    @JvmField val videoCountData = restoreVideoCount

    // Deposit confirmation and data screens.
    @JvmField val actionEnabledData = isDepositButtonEnabled
    @JvmField
    val dividerHiddenData = MutableLiveData<Boolean>(false)
    @JvmField val addressDetail = addressSizeText
    @JvmField val pictureDetail = pictureSizeText
    @JvmField val videoDetail = videoSizeText

    // Results.

    // Deposit status dialog.
    @JvmField
    val addressStatus = MutableLiveData<String>("")
    @JvmField
    val pictureStatus = MutableLiveData<String>("")
    @JvmField
    val videoStatus = MutableLiveData<String>("")
    // Its date line: the day of the last deposit.
    @JvmField
    val titleIcon: LiveData<String> = uploadDate.map { context.getString(R.string.transfer_deposit_completed_date, it) }
    // Its restore button shows while this phone can restore the data.
    @JvmField
    val confirmShown = isRestoreEnabled
    @JvmField
    val detailShown = MutableLiveData<Boolean>(false)

    @JvmField
    val depositSummary = MutableLiveData<String>("")
    @JvmField
    val sdChecked = MutableLiveData<Boolean>(true)
    @JvmField
    val tutorialShown = MutableLiveData<Boolean>(false)

    // Other data (TransferOptionsBinding): 1 (STATE_NONE / NONE) hides a card. The binding hides the mail
    // card when messageEnabled is 1 and the message card when mailEnabled is 1, so messageEnabled
    // carries the mail app's state (depositCompleteStatus) and mailEnabled the message app's (auMessageStatus).
    @JvmField
    var mailEnabled = 1
    @JvmField
    var messageEnabled = 1

    // ---- More names the binding classes read as fields ----
    @JvmField val depositErrorDetail = errorDetail
    @JvmField val restoreErrorMessage = errorMessage
    @JvmField val restoreErrorDetail = errorDetail
    // The depositing screen: itemOne shows group1Progress of group2Progress, the title bar group3Progress.
    @JvmField val group1Progress = upperLeftProgress
    @JvmField val group2Progress = upperLeftSubProgress
    @JvmField val group3Progress = progressCount
    // The extracting screen: its message and the progress bar.
    @JvmField val extractingMessage = remainingTimeText
    @JvmField val extractProgress = progressCount
    // The restore complete screen: the total size restored (kept equal to resultRestoreTotalSize).
    @JvmField var totalSizeText = ""
    // The deposit status dialog: which kinds finished (kept equal to isAddressCompleted and the rest).
    @JvmField val addressCompleted = MutableLiveData<Boolean>(false)
    @JvmField val pictureCompleted = MutableLiveData<Boolean>(false)
    @JvmField val videoCompleted = MutableLiveData<Boolean>(false)
    // The top screen: whether the held data came from another phone (kept equal to isOtherDeviceData).
    @JvmField val isFromOtherDeposit = MutableLiveData<Boolean>(false)
    // The deposit result and suspend screens (kept equal to resultAddressCount and the rest).
    @JvmField var addressResultCount = -1
    @JvmField var pictureResultCount = -1
    @JvmField var videoResultCount = -1
    @JvmField var addressResultChecked = false
    @JvmField var pictureResultChecked = false
    @JvmField var videoResultChecked = false
    @JvmField var completedAddressCount = -1
    @JvmField var completedPictureCount = -1
    @JvmField var completedVideoCount = -1

    // Some bindings read these through getters too.
    fun getAddressCount() = addressCount
    fun getPictureCount() = pictureCount
    fun getVideoCount() = videoCount
    fun getRemainingAddressCount() = remainingAddressCount
    fun getRemainingPictureCount() = remainingPictureCount

    /** The contacts accounts a restore can write into, and the one chosen. */
    val contactsRepository by lazy { ContactsAccountStore(context, preference) }

    /** Whether the address book is part of this restore. */
    val isContactsSelected: Boolean get() = hasRestoreAddress && isRestoreAddressChecked.value == true

    /**
     * Reloads the store on every call. When the chosen account is missing and known, it is
     * appended after the existing accounts.
     */
    fun getAccounts(): List<ContactsAccount> {
        contactsRepository.load()
        val missing = contactsRepository.missingAccount
        val accounts = contactsRepository.accounts.value
        return if (contactsRepository.isAccountMissing && missing != null) accounts + missing else accounts
    }

    fun getSelectedAccountName() = contactsRepository.getSelectedAccountName()

    /** Saves the account at [index] of [getAccounts] as the one restored contacts go into. */
    fun setAccountPref(index: Int) {
        // An index past the end does nothing. Otherwise the store and the restore use case get the
        // same type and name.
        getAccounts().getOrNull(index)?.let {
            contactsRepository.selectAccount(it.accountType, it.accountName)
            restoreUseCase.setAccountInfo(it.accountType, it.accountName)
        }
    }

    @JvmField val errorCode = errorDetail // a field: the other-data callbacks (Java) read it as one

    // ---- The names the screens, dialogs and their callbacks use ----

    /** Where the deposit and restore flows stand; MainActivity resumes the matching screen. */
    var depositState: Int = DepositState.TRANSFER
    /**
     * onActivitySave and onActivityRestore keep both flow states across recreation of the
     * activity.
     */
    var restoreState: Int = RestoreState.TRANSFER

    val transferStatus get() = restoreTransferStatus
    val restoreStatus get() = restoreTransferStatus
    val sessionState get() = depositStatusLiveData

    var alarmType: PermissionState
        get() = depositPermissionState
        set(value) {
            depositPermissionState = value
        }

    /**
     * The setter is renamed on the JVM because its default name, setSuspended, would clash with
     * the setSuspended(Boolean) function below.
     */
    @set:JvmName("setSuspendedFlag")
    var isSuspended: Boolean
        get() = isSuspend
        set(value) {
            isSuspend = value
        }

    /**
     * Java callers reach the setter as setReloginRequiredFlag.
     */
    @set:JvmName("setReloginRequiredFlag")
    var reloginRequired: Boolean
        get() = isReloginRequired
        set(value) {
            isReloginRequired = value
        }

    var runAfterLogin: Callback?
        get() = callback
        set(value) {
            callback = value
        }

    var onSessionChangedCallback: Callback? = null
    var backPressHandler: BackPressHandler? = null

    val hasOtherDepositedData get() = isOtherDeviceData
    val loadingLogin get() = isLoading
    val errorTitleLiveData get() = errorMessage
    val errorDetailLiveData get() = errorDetail
    val depositCheckedLiveData get() = isDepositButtonEnabled
    val authRepository get() = lolaRepository
    val alarmHelper get() = alarmUtils
    /**
     * Each access builds a new RestoreModelRepository, with its own ModelInfoCache.
     */
    val repository get() = RestoreModelRepository()
    /**
     * Renamed because the default getter name, getAnalyticsDate, is already taken by the function
     * of that name.
     */
    @get:JvmName("analyticsDateValue")
    val analyticsDate: String get() = getAnalyticsDate()

    /**
     * Renamed for the same reason: getUserId() exists as a function.
     */
    @get:JvmName("userIdValue")
    val userId get() = getUserId()

    // The deposit panels' four boxes: front = primary bar, back = secondary bar.
    val upperLeftFrontProgress get() = upperLeftProgress
    val upperLeftBackProgress get() = upperLeftSubProgress
    val upperRightFrontProgress get() = upperRightProgress
    val upperRightBackProgress get() = upperRightSubProgress
    val lowerLeftFrontProgress get() = lowerLeftProgress
    val lowerLeftBackProgress get() = lowerLeftSubProgress
    val lowerRightFrontProgress get() = lowerRightProgress
    val lowerRightBackProgress get() = lowerRightSubProgress

    // RestoringFragment's observers.
    val progressEvent get() = progressCount
    val remainingTimeEvent get() = remainingTimeText
    val addressCountEvent get() = remainingAddressCount
    val pictureCountEvent get() = remainingPictureCount
    val videoCountEvent get() = remainingVideoCount
    val errorEvent get() = errorMessage
    val fileNameEvent = MutableLiveData<String>("")
    val completeEvent = MutableLiveData<Boolean>(false)

    // Flags and marks the screens keep between each other.
    /** Wi-Fi only (the flag the screens pass to the services as NETWORK_WIFI_ONLY). */
    var transferSuspended: Boolean
        get() = isWifiOnly
        set(value) { isWifiOnly = value }
    var transferCompleted = false
    /**
     * Read from the LiveData's current value, so it is false until a COMPLETED status has been
     * delivered.
     */
    val transferCompletedFlag: Boolean get() = depositStatusLiveData.value == UlStatusInfo.COMPLETED
    /**
     * transferSuspended, this flag, IS_PAID_USER, hasWifi and waitingForWifi all read and write
     * isWifiOnly, so setting any one of them changes them all.
     */
    var depositConfirmationFlag: Boolean
        get() = isWifiOnly
        set(value) { isWifiOnly = value }
    var restoreStarted = false
    var tryAgain = false
    var isShowLoadingDialog = false
    var isLowBattery = false
    var isLowBatteryWarningPending = false
    var isWifiOnly = false
    val wifiOnly get() = isWifiOnly
    var retryLevel = 0
    var statusCode = 0
    // restore screens: the restore dialogs and screens read and set restoreState under these names.
    var restoreStep: Int
        get() = restoreState
        set(value) {
            restoreState = value
        }
    /**
     * mode, transferState, screenState and NOT_BACKUP, like restoreStep, all alias restoreState. A
     * write through any of them is what onActivitySave stores.
     */
    var mode: Int
        get() = restoreState
        set(value) {
            restoreState = value
        }
    var transferState: Int
        get() = restoreState
        set(value) {
            restoreState = value
        }
    /**
     * A separate plain value, not tied to restoreState.
     */
    var screenStatus = 0
    var screenState: Int
        get() = restoreState
        set(value) {
            restoreState = value
        }
    // The deposit data screen goes to the other-data screen unless neither app is usable (1 = none).
    val depositCheckState get() = depositCompleteStatus
    /**
     * Returns auMessageStatus: 3 once checkAuMessageInstalled found the package enabled, and 1
     * otherwise.
     */
    val restoreCheckState get() = auMessageStatus
    @Suppress("PropertyName")
    var NOT_BACKUP: Int
        get() = restoreState
        set(value) {
            restoreState = value
        }
    @Suppress("PropertyName")
    var IS_PAID_USER: Boolean
        get() = isWifiOnly
        set(value) {
            isWifiOnly = value
        }
    var fileInfoMessage = ""
    var previousScreenLabel: String? = null

    // Times in epoch millis that the result screens subtract.
    var depositStartTime = 0L
    var depositEndTime = 0L
    var restoreStartTime = 0L
    var restoreEndTime = 0L
    var transferStartTime = 0L
    var transferEndTime = 0L
    var startTime = 0L
    var endTime = 0L
    var bAppStartTime = 0L
    var extractStartTimeMillis = 0L

    // Figures DepositExtractingFragment hands to its progress estimate.
    var extractTotalDataSize = 0L
    var blob1Size = 0L
    var endBatteryLevel = 0
    var startBatteryCapacityTime = 0L

    // LiveData the screens observe or set.
    val firstBackAllowed = MutableLiveData<Boolean>(true)
    val secondBackAllowed = MutableLiveData<Boolean>(true)
    val settingsChanged = MutableLiveData<Boolean>(false)
    val unpermissionText = MutableLiveData<String>("")
    /**
     * Has no initial value; observers see null until something is posted.
     */
    val availableCapacity = MutableLiveData<Long>()
    val capacityLiveData = MutableLiveData<Long>()
    val errType = MutableLiveData<Int>()
    @JvmField
    val overCapacityCount = MutableLiveData<Int>(0)
    val overCapacitySize = MutableLiveData<String>("")
    // The deposit data screen's figures, which it resets before updateUserSessionInfo refreshes them
    // from the server: the address book's, pictures' and videos' sizes and counts, and all held.
    val depositText = addressSizeText
    val restoreText = pictureSizeText
    val transferText = videoSizeText
    val otherText = usedSizeText
    @JvmField
    val depositCount = restoreAddressCount
    val restoreCount = restorePictureCount
    val transferCount = restoreVideoCount
    val depositCountDefault = 0
    val restoreCountDefault = 0
    val transferCountDefault = 0
    val limitDateText = deleteDate
    val depositDone = VersionedLiveData(false)
    val totalContactCount = MutableLiveData<Int>(0)
    // restore screens: true while the restore confirmation loads (the clock mark it shows meanwhile).
    val jobRunning get() = isClockMarkVisible
    val totalSize = MutableLiveData<Long>(0L)
    var transferredSize = 0L
    val restoreSizeText = MutableLiveData<String>("")
    val restoreCountText = MutableLiveData<String>("")
    val isClockMarkVisible = MutableLiveData<Boolean>(false)
    val isBlackOverlayVisible = MutableLiveData<Boolean>(false)
    val isCasIconVisible = MutableLiveData<Boolean>(false)
    val isLoadingOverlayVisible = MutableLiveData<Boolean>(false)
    val isBackEnabled = MutableLiveData<Boolean>(true)
    val isCancelEnabled = MutableLiveData<Boolean>(true)
    val isConfirmationVisible = MutableLiveData<Boolean>(false)
    val isDepositVisible = MutableLiveData<Boolean>(false)
    /** Whether the top screen offers restoring (TransferFragment): not while nobody is signed in. */
    val isRestoreVisible = MutableLiveData<Boolean>(true)
    val isToolbarBackVisible = MutableLiveData<Boolean>(false)
    val isToolbarFaqVisible = MutableLiveData<Boolean>(false)
    val isToolbarSettingVisible = MutableLiveData<Boolean>(false)

    // The main screen (activity_main) binds its toolbar's buttons and its loading screen to these.
    @JvmField
    val addressCountVisible = isToolbarFaqVisible
    @JvmField
    val contentVisible = isLoading
    @JvmField
    val userIdVisible = isToolbarBackVisible

    fun setBoxProgress(box: DepositBox, count: Int, isPrimary: Boolean) = setDepositProgressState(box, count, isPrimary)

    /**
     * With (box, count, isPrimary) this resolves to the public overload, which posts count once
     * without animating.
     */
    suspend fun updateDepositProgress(box: DepositBox, count: Int, isPrimary: Boolean) =
        startDepositingProgress(box, count, isPrimary)

    // restore screens: a file's ring runs 0 to 85 over its estimated seconds (count), on the front or back list.
    suspend fun updateRestoreProgress(group: RestoreGroup, count: Int, isPrimary: Boolean) =
        startRestoringProgress(count, group, isPrimary)

    /**
     * The one-argument form always uses the deposit step of 0.33.
     */
    suspend fun updateExtractProgress(intervalMillis: Long) = updateExtractProgress(intervalMillis, 0.33f)

    fun resetProgressBoxes() = resetDepositProgressBars()

    fun setProgress(count: Int) = setProgressCount(count)

    fun updateProgress(count: Int) = setProgressCount(count)

    fun finishProgress() = setProgressCount(100)

    fun setRemainingAddressCount(count: Int) = updateRemainingAddressCount(count)

    fun setRemainingPictureCount(count: Int) = updateRemainingPictureCount(count)

    fun setRemainingVideoCount(count: Int) = updateRemainingVideoCount(count)

    /**
     * Posts both the text and the raw minute count. -1 and 0 keep their special texts.
     */
    fun setRemainingTimeMinutes(minutes: Int) {
        setRemainingTimeText(minutes)
        remainingTimeSeconds.postValue(minutes)
    }

    /**
     * Same as setRemainingTimeMinutes, but the number goes to remainingTime.
     */
    fun setRemainingMinutes(minutes: Int) {
        setRemainingTimeText(minutes)
        remainingTime.postValue(minutes)
    }

    fun setRestoringFile(group: RestoreGroup, fileName: String) {
        // The file name becomes the group's title and is also posted as fileNameEvent.
        setGroupText(group, fileName)
        fileNameEvent.postValue(fileName)
    }

    fun startAddressProgress() = setupRestoreProgress()

    fun setErrorMessage(message: String) = errorMessage.postValue(message)

    fun setErrorCode(code: String) = errorDetail.postValue(code)

    /** The restore file-info dialog's message (the deposit one sets [fileInfoMessage] directly). */
    fun setMessage(message: String) {
        // Stored as a plain field; nothing is posted.
        fileInfoMessage = message
    }

    /**
     * Null becomes an empty string, so the detail line clears.
     */
    fun setExtractErrorCode(code: String?) = errorDetail.postValue(code ?: "")

    /**
     * The detail text goes to errorMessage, the dialog's main line.
     */
    fun setExtractErrorDetail(detail: String?) = errorMessage.postValue(detail ?: "")

    fun setDepositCheckboxes(enabled: Boolean, includeOptionSd: Boolean) = setCheckboxesEnabled(enabled, includeOptionSd)

    /** After a deposit or restore checkbox changed: refresh the confirm buttons. */
    fun updateCheckboxState() {
        // Refreshes both the deposit and the restore buttons, whichever screen raised the change.
        updateDepositButtonEnabled()
        updateRestoreButtonEnabled()
    }

    fun updateDepositCheckboxState() = updateDepositMediaSelected()

    /** No media chosen, so the deposit needs no Wi-Fi. */
    fun isDepositAllChecked() = isDepositAddressOnly()

    fun isRestoreOnlyChecked() = isRestoreAddressOnly()

    fun isBackupOnlyChecked() = isRestoreAddressOnly()

    /**
     * With a stored session the saved checkbox answers, and otherwise the in-memory choice does.
     */
    fun isAddressSelected() = if (getSessionId()) isDepositAddressChecked() else isDepositAddressSelected

    fun isPictureSelected() = if (getSessionId()) isDepositPictureChecked() else isDepositPictureSelected

    fun isVideoSelected() = if (getSessionId()) isDepositVideoChecked() else isDepositVideoSelected

    // The deposit choices the extraction takes (DepositConfirmationFragment sets them on entry).
    var addressChecked: Boolean
        get() = isDepositAddressSelected
        set(value) { isDepositAddressSelected = value }
    var pictureChecked: Boolean
        get() = isDepositPictureSelected
        set(value) { isDepositPictureSelected = value }
    var videoChecked: Boolean
        get() = isDepositVideoSelected
        set(value) { isDepositVideoSelected = value }
    var sdOptionChecked: Boolean
        get() = isDepositOptionSdSelected
        set(value) { isDepositOptionSdSelected = value }

    /** True when a session is stored, so the deposit choices saved for it are reloaded. */
    fun isSessionChanged(): Boolean = getSessionId()

    fun initLola() = isLolaInitSuccess()

    fun setSuspended(suspended: Boolean) {
        isSuspend = suspended
    }

    /**
     * Marks the flow as suspended and closes the counted span; restartCountSessionTime opens the
     * next one.
     */
    fun pause() {
        isSuspend = true
        suspendCountSessionTime()
    }

    /** Re-reads the mail app's state (DepositDataFragment's next button and the other-data screen call it before reading it). */
    fun resetRestoreRunningTime() = updateDepositCompleteStatus()

    /** Marks now as the start of the transfer and returns it. */
    fun recordStartTime(): Long {
        // Also returns the instant, so the caller can keep it without reading the field.
        transferStartTime = System.currentTimeMillis()
        return transferStartTime
    }

    /**
     * Passes the 0.1 minimum without a count, so the minimum never applies.
     */
    fun formatDataSize(bytes: Long) = formatMegaBytes(bytes, 0.1)

    /** Elapsed millis as h:mm:ss. */
    fun formatElapsedTime(millis: Long): String {
        // Example: 3725000 ms is 3725 s, shown as "1:02:05". Hours are not capped at 24.
        val seconds = millis / 1000
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    fun prepareResult() = setDepositResultData()

    fun onRestoreComplete() = setRestoreResultData()

    fun setBackEnabled(enabled: Boolean) = isBackEnabled.postValue(enabled)

    fun setBackKeyEnabled(enabled: Boolean) = isBackEnabled.postValue(enabled)

    fun setCancelEnabled(enabled: Boolean) = isCancelEnabled.postValue(enabled)

    fun setConfirmationVisible(visible: Boolean) = isConfirmationVisible.postValue(visible)

    fun setDepositVisible(visible: Boolean) = isDepositVisible.postValue(visible)

    fun setRestoreVisible(visible: Boolean) = isRestoreVisible.postValue(visible)

    // restore screens: the extract-error dialog shows errorMessage (the error's text) and errorDetail (its code).
    fun setRestoreSizeText(text: String) {
        restoreSizeText.postValue(text)
        errorDetail.postValue(text)
    }

    fun setRestoreCountText(text: String) {
        restoreCountText.postValue(text)
        errorMessage.postValue(text)
    }

    fun setShowClockMark(visible: Boolean, animate: Boolean) = isClockMarkVisible.postValue(visible)

    fun setShowBlackOverLay(visible: Boolean) = isBlackOverlayVisible.postValue(visible)

    fun setVisibleCasIcon(visible: Boolean) = isCasIconVisible.postValue(visible)

    fun setShowLoadingOverlay(visible: Boolean) = isLoadingOverlayVisible.postValue(visible)

    /** The toolbar of the hosting activity: its title and which buttons show. */
    fun setLoginState(title: String, visible: Boolean = true, visibleFaqIcon: Boolean = true, visibleSettingIcon: Boolean = true) {
        setTitleText(title)
        isToolbarBackVisible.postValue(visible)
        isToolbarFaqVisible.postValue(visibleFaqIcon)
        isToolbarSettingVisible.postValue(visibleSettingIcon)
    }

    fun setToolbar(title: String, visible: Boolean, visibleFaqIcon: Boolean, visibleSettingIcon: Boolean) =
        setLoginState(title, visible, visibleFaqIcon, visibleSettingIcon)

    /** Back to the top screen after a deposit error. */
    fun resetDepositState() {
        // Sends the deposit flow back to TRANSFER, clears the suspension and empties both error
        // texts.
        depositState = DepositState.TRANSFER
        isSuspend = false
        clearErrorMessages()
    }

    /** Back to the top screen after an API or data error, for either flow. */
    fun resetMainFlow() {
        resetDepositState()
        // The deposit reset runs first, then the restore flow goes back to TRANSFER.
        restoreState = RestoreState.TRANSFER
    }

    fun onTransferFinished() {
        // Records the end time before the reset, so result screens can still subtract it.
        depositEndTime = System.currentTimeMillis()
        resetDepositState()
    }

    fun onSmsDialogPaused() = clearErrorMessages()

    fun onActivitySave(outState: Bundle) {
        // These key names must match those read in onActivityRestore.
        outState.putInt("depositState", depositState)
        outState.putInt("restoreState", restoreState)
    }

    fun onActivityRestore(savedInstanceState: Bundle?) {
        // A missing bundle or key leaves the current state as it is.
        savedInstanceState?.takeIf { it.containsKey("depositState") }?.let { depositState = it.getInt("depositState") }
        savedInstanceState?.takeIf { it.containsKey("restoreState") }?.let { restoreState = it.getInt("restoreState") }
    }

    suspend fun getModelInfo() = downloadModelInfo()

    fun startNoticeFileDownload() {
        // Runs on viewModelScope, so clearing the view model cancels a download that is still
        // running.
        viewModelScope.launch(Dispatchers.IO) {
            noticeRepository.downloadNoticeList()
        }
    }

    /** Runs the deposit extraction; its result lands in [extractDepositResult]. */
    suspend fun startExtract() = coroutineScope {
        // Clears the old result, runs the countdown as a child of this scope, extracts, then
        // cancels the countdown. coroutineScope returns only after the cancelled child has
        // finished.
        depositResult = null
        // The extracting screen's remaining time counts down while the extraction runs.
        val remainingTime = launch { startDepositExtractRemainingTime() }
        // The countdown must be launched before this call, because extraction suspends until it is
        // done.
        extractDepositData()
        remainingTime.cancel()
    }

    var extractDepositResult: ExtractDepositResult?
        get() = depositResult
        set(value) { depositResult = value }

    /** Waits until [startExtract] has a result. */
    suspend fun awaitExtractResult(): ExtractDepositResult? {
        // Polls every 100 ms and returns as soon as extractDepositData has stored a result.
        while (depositResult == null) {
            delay(100L)
        }
        return depositResult
    }

    suspend fun finishExtract() = finishExtractProgress()

    /** Keeps the count of the session time only while the screen is in the foreground. */
    fun foreground(isForeground: Boolean) {
        // Entering the foreground opens a counted span, and leaving it adds the span to the total.
        if (isForeground) restartCountSessionTime() else suspendCountSessionTime()
    }

    /** The restore-complete screen: the restore is over, the top screen's panels show again. */
    fun updateScreenState() {
        // Marks the restore flow as COMPLETED and shows the deposit panel again.
        restoreState = RestoreState.COMPLETED
        setDepositVisible(true)
    }

    /** After a restore: drops the restore lists and the temporary tables. */
    suspend fun deleteTempFiles(activity: Activity?) {
        // Both deletions run on IO and in this order; the activity parameter is not read.
        withContext(Dispatchers.IO) {
            restoreUseCase.mediaRepository.deleteRestoreFiles()
            restoreUseCase.mediaRepository.deleteTemporaryFiles()
        }
    }

    // other data and contact screens
    /** The message app's state (1 = not installed, 3 = installed), set by checkAuMessageInstalled. */
    val smsAppVersion get() = auMessageStatus

    /** DepositDataFragment's depositDone under the field name FragmentLiveDataObserver reads. */
    @JvmField val depositEvent = depositDone

    /** Restarts the restore after a disconnect (DelayedFragmentRunnable): the restoring screen starts it on its own. */
    fun startRestore() = restartCountSessionTime()

    // deposit screens
    /** Which transfer the depositing/restoring screen runs. */
    var currentTransferType: TransferType = TransferType.DEPOSIT

    /**
     * Stored only; the transfer screens read currentTransferType.
     */
    fun setTransferType(type: TransferType) {
        currentTransferType = type
    }

    /** The confirmation screen: true for the deposit flow. */
    fun setDepositMode(isDeposit: Boolean) = setTransferType(if (isDeposit) TransferType.DEPOSIT else TransferType.RESTORE)

    /**
     * Posts to addressSizeText through its alias depositText; setRestoreText likewise posts to
     * pictureSizeText.
     */
    fun setDepositText(text: String) = depositText.postValue(text)

    fun setRestoreText(text: String) = restoreText.postValue(text)

    /** A deposit checkbox row changed: [type] 1 picture, 2 video, 3 address, 4 SD card. */
    fun setDepositProgressState(selected: Boolean, type: Int) = setDepositSelected(selected, type)

    /** The deposit under way, as DepositUseCase runs it. */
    val depositData by lazy { DepositData(depositUseCase) { depositResult?.addressCount ?: 0 } }

    /** The transfer reported to analytics: its id is the latest session id. */
    val transferInfo: TransferInfo
        get() = TransferInfo(PrefUtils.get<Long>(preference, PreferenceKey.LATEST_SESSION_ID))

    /** The no-Wi-Fi dialog's "continue" clears it: the deposit may run on a mobile network. */
    var hasWifi: Boolean
        get() = isWifiOnly
        set(value) { isWifiOnly = value }

    /** The deposit error dialog's analytics: the error message and code of the stopped deposit. */
    val transferDate get() = ErrorText(errorMessage)
    /**
     * Each access wraps the current LiveData in a new ErrorText.
     */
    val completeDate get() = ErrorText(errorDetail)

    /** The extraction figures and progress time of the deposit extracting screen. */
    val extractionManager by lazy { DepositExtractionManager(extractDepositUseCase) }

    // restore screens
    /** RestoreNoWifiDialog clears it to go on over mobile data: the Wi-Fi-only flag RestoringFragment sends. */
    var waitingForWifi: Boolean
        get() = isWifiOnly
        set(value) {
            // Another alias of isWifiOnly, shared with the deposit-side names.
            isWifiOnly = value
        }

    /** Whether pictures / videos are part of this restore (there are some and their box is checked). */
    @get:JvmName("isRestorePictureSelected")
    val isPictureSelected: Boolean get() = hasRestorePicture && isRestorePictureChecked.value == true

    /**
     * Renamed because the default getter name, isVideoSelected, would clash with the
     * isVideoSelected() function above.
     */
    @get:JvmName("isRestoreVideoSelected")
    val isVideoSelected: Boolean get() = hasRestoreVideo && isRestoreVideoChecked.value == true

    /** RestoringFragment: the picture and video phases run (and get their progress group) only when chosen. */
    val hasPictureGroup: Boolean get() = isPictureSelected
    /**
     * Both read the checkbox LiveData at call time, so they follow changes made after the
     * confirmation screen.
     */
    val hasVideoGroup: Boolean get() = isVideoSelected

    /** RestoringFragment: the address book is restored first, with its count shown. */
    val hasSavedProgress: Boolean get() = isContactsSelected

    /** The address book the extraction found on the server: its bytes and its number of entries. */
    val remainingBytes: Long get() = restoreResult?.fileSize ?: 0L
    /**
     * Both fall back to 0 while restoreResult is null.
     */
    val remainingCount: Int get() = restoreResult?.fileCount ?: 0

    fun resetGroupProgress() = resetRestoreProgressBars()

    /** Shows [iconResId] on as many of the four groups as there are files left ([count]). */
    fun startGroupProgress(count: Int, iconResId: Int) = setGroupIcons(count, iconResId)

    /** The extraction's result (RestoreExtractingFragment clears it, runs extractRestoreData, then reads it). */
    var restoreResultData: RestoreResult?
        get() = restoreResult
        set(value) {
            // Setting it to null lets a fresh extraction be told apart from the previous one.
            restoreResult = value
        }

    /**
     * Delegates to the restore countdown; it runs until its three phases end or its coroutine is
     * cancelled.
     */
    suspend fun startRestoreExtractRemainingTime2() = startRestoreExtractRemainingTime()

    /** The size the over-capacity dialog reports (RestoreExtractingFragment sets it). */
    val overCapacitySizeText get() = overCapacitySize

    /**
     * Uses the default minimum and count, so no floor is applied and small sizes show 0.0.
     */
    fun formatMegaBytesDefault(bytes: Long) = formatMegaBytes(bytes)

    /** RestoringFragment's analytics label: the bytes this restore writes (address book, pictures, videos). */
    fun MediaLocalDataSource.getTotalSize(): Long = restoreUseCase.totalSize

    /** RestoreConfirmationFragment's repository: the model list and the model entry whose account the contacts go to. */
    inner class RestoreModelRepository {
        /**
         * Each repository gets its own cache object, and the cache asks modelInfoRepository for
         * the list on every call.
         */
        val modelInfoCache = ModelInfoCache()

        /**
         * Reads and writes go straight to contactsRepository, so every RestoreModelRepository
         * instance sees the same value.
         */
        var modelInfo: ModelInfo
            get() = contactsRepository.modelInfo
            set(value) {
                contactsRepository.modelInfo = value
            }
    }

    /** The model list that [getModelInfo] downloaded. */
    inner class ModelInfoCache {
        /**
         * Returns whatever modelInfoRepository holds at the moment, which may be null.
         */
        fun getList(): List<ModelInfo>? = modelInfoRepository.getModels()
    }

    /**
     * As a fun interface it accepts a Kotlin lambda for onComplete.
     */
    fun interface BackPressHandler {
        fun onComplete()
    }

    /**
     * Implementers only need onComplete; callers may call either method, because onCallback
     * forwards to it.
     */
    interface Callback {
        fun onCallback() = onComplete()

        /** What the screens implement (DepositConfirmationFragment, RestoreConfirmationFragment). */
        fun onComplete()
    }
}

// The use case's name for its restore tutorial key.
private val UserSessionStatus.restoreTutorialKey get() = tutorialKey

/** The server's detail text of an error (its submessage). */
private val ApiResult.ErrorInfo<*>.description: String? get() = subMessage
