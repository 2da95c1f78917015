/*
 * Runs one deposit session: it checks the server, sends picture and video items to the server from
 * up to four parallel box coroutines, and backs up the address book by deleting the old file on
 * the server and uploading a new one. Box coroutines take the next item from a shared list through
 * an index guarded by a lock, perform the upload, delete or attribute update that the item's state
 * asks for, and record each outcome once in per-type executed lists, counters and message-grouped
 * result groups. Every state change reaches the screen as a local broadcast built by sendIntent.
 * Error codes decide whether a failure is only recorded or stops the whole session through
 * cancel(). The expected order is initialize (or reset), then canUpload, whose status 1 answer
 * sets the parallel count, then depositingPicture or depositingVideo, which choose the media type
 * before items are dealt out; finished clears repository state at the end.
 */
package app.deposit

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.provider.MediaStore
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.device.AppConfig
import app.device.DateUtils
import app.device.MediaPathResolver
import app.device.MultipartParser
import app.transfer.ApiResult
import app.transfer.BackupFileStore
import app.transfer.ContactsSyncService
import app.transfer.FileService
import app.transfer.MediaRepository
import app.transfer.ServerStatusService
import app.deposit.BaseUseCase
import com.lanretix.android.datatransfer.R
import app.transfer.DepositMediaItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import logtag.formatFullLog
import media.MediaType
import app.backup.DepositBox
import app.transfer.DepositState
import media.info2.ErrorInfo as DepositResultList
import status.UlStatusInfo
import preference.PreferenceKey
import kotlin.properties.Delegates
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The session state lives in plain mutable fields shared by every box coroutine on Dispatchers.IO.
 * Only the index hand-out, additions to a group that carry a file, and recordResult's counters and
 * completedSize are changed under lock.
 */
@Suppress("KotlinConstantConditions")
/**
 * 預け入れ処理を提供するクラス
 */
class DepositUseCase(
    val context: Context,
    private val dateUtils: DateUtils,
    private val mediaStoreUtils: MediaPathResolver,
    private val networkUtils: MultipartParser,
    private val stringUtils: AppConfig,
    private val serverStatusRepository: ServerStatusService,
    val mediaRepository: MediaRepository,
    private val statusInfoRepository: ContactsSyncService,
    private val fileRepository: FileService,
    val contactsRepository: BackupFileStore,
    private val preferences: SharedPreferences
) : BaseUseCase(1) {

    /**
     * Lazy, so LocalBroadcastManager.getInstance runs on the first broadcast rather than at
     * construction; every broadcast of the session stays inside the app process.
     */
    private val localBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(context)
    }

    /**
     * Delegates.notNull throws IllegalStateException if read before it is set. It is set only when
     * canUpload gets server_status 1, so depositInParallel must not run with a non-empty list
     * before that.
     */
    private var parallelNumber: Int by Delegates.notNull()

    /**
     * depositingAddress resets it to false.
     */
    var isPaused = false

    /**
     * Each completion flag lets PICTURE_FINISHED or VIDEO_FINISHED go out once per run.
     * depositingPicture and depositingVideo reset their own flag.
     */
    private var isPictureCompleted = false
    private var isVideoCompleted = false

    /**
     * Taken from initialize's fromDoneDialog. It becomes true after a successful backup upload and
     * false after a successful server delete or when no backup file id exists.
     */
    var isUploadingFile = false

    /**
     * Within this class it is only reset by initialize and read by uploadFile, which copies it
     * into uploadStartSize when the upload succeeds.
     */
    var uploadedBytes = 0L

    /**
     * The address count given to initialize; it is the base for totalCapacity and progressMargin.
     */
    private var totalCount = 0

    /**
     * The address book coroutine. cancel() cancels it together with the box jobs.
     */
    private var depositJob: Job? = null

    /**
     * totalSize is the progress denominator fixed by initialize. completedSize grows in
     * recordResult with each recorded item's weight.
     */
    var totalSize = 0L
    var completedSize = 0L
    /**
     * The address book's share of totalSize: unitSize bytes per address.
     */
    @JvmField var totalCapacity: Long = 0
    /**
     * Seconds added to every remaining-time estimate.
     */
    @JvmField var progressMargin = 0

    /**
     * The rate that estimateSeconds divides by. For example, 12,000,000 bytes estimate to 8
     * seconds.
     */
    private var bytesPerSecond: Long = 12000000
    /**
     * Weight per address in totalCapacity. For example, 50 addresses count as 51,200 bytes.
     */
    private val unitSize: Long = 1024

    /**
     * Guards the index hand-out, grouped results with a file, and recordResult.
     */
    private val lock = Any()
    /**
     * The list that the box coroutines drain; depositInParallel replaces it for each picture or
     * video run.
     */
    private var depositFiles: List<DepositMediaItem> = emptyList()
    /**
     * The next position to hand out. It is only advanced inside the lock, and it can pass the list
     * size when two boxes race for the last item.
     */
    private var nextFileIndex = 0
    /**
     * Box loops test it before each item, so setting it lets the item in progress finish before
     * the loop ends. cancel() sets it, and so does picture completion.
     */
    private var isCanceled = false
    /**
     * Chooses which executed list, counters, content URI and remaining-count extra apply to an
     * item, so it must be set before any box starts. depositingPicture and depositingVideo set it.
     */
    var executeMediaType: MediaType by Delegates.notNull()
    var isInitialized = false
    /**
     * Becomes true when the backup file upload succeeds; isAddressSucceeded reports it.
     */
    private var isUploadStarted = false
    /**
     * Success counts feed the remaining counts in sendDepositFinished and the public success
     * getters.
     */
    private var successPictureCount = 0
    private var successVideoCount = 0

    /**
     * The value of uploadedBytes when the backup upload succeeded.
     */
    private var uploadStartSize: Long = 0
    private var successPictureSize: Long = 0
    private var successVideoSize: Long = 0
    /**
     * Each item lands here once, whether it succeeded or failed. sendDepositCompleted compares the
     * list size with the deposit list size to decide completion.
     */
    private val executedPictures: MutableList<DepositMediaItem> = ArrayList()
    private val executedVideos: MutableList<DepositMediaItem> = ArrayList()
    /**
     * Results grouped by message: every group is created with one entry, items with the same
     * message share a group, and addResult keeps at most one file-less group.
     */
    private val resultGroups: MutableList<MutableList<DepositResultList>> = ArrayList()

    /**
     * One job per started box, so cancel() can stop all of them.
     */
    private val depositJobs = mutableListOf<Job>()

    /**
     * ステータスチェックの結果が正常であることを示すアクションを設定します。
     * アクション: "STATUS_CHECK_OK"
     */
    object StatusCheckOkIntent : (Intent) -> Intent {
        // As a function from Intent to Intent, this object can be passed straight to sendIntent,
        // whose block receives the new Intent and must return it; the other action objects below
        // work the same way.
        override fun invoke(intent: Intent): Intent {
            intent.action = "STATUS_CHECK_OK"
            return intent
        }
    }

    /**
     * サーバービジー状態を示すアクションを設定します。
     * アクション: "SERVER_BUSY"
     */
    object ServerBusyIntent : (Intent) -> Intent {
        override fun invoke(intent: Intent): Intent {
            intent.action = "SERVER_BUSY"
            return intent
        }
    }

    /**
     * 写真の預け入れが完了したことを示すアクションを設定します。
     * アクション: "PICTURE_FINISHED"
     */
    object PictureFinishedIntent : (Intent) -> Intent {
        override fun invoke(intent: Intent): Intent {
            intent.action = "PICTURE_FINISHED"
            return intent
        }
    }

    /**
     * 動画の預け入れが完了したことを示すアクションを設定します。
     * アクション: "VIDEO_FINISHED"
     */
    object VideoFinishedIntent : (Intent) -> Intent {
        override fun invoke(intent: Intent): Intent {
            intent.action = "VIDEO_FINISHED"
            return intent
        }
    }

    /**
     * ステータス更新完了を示すアクションを設定します。
     * アクション: "UPDATE_STATUS_FINISHED"
     */
    object UpdateStatusFinishedIntent : (Intent) -> Intent {
        override fun invoke(intent: Intent): Intent {
            intent.action = "UPDATE_STATUS_FINISHED"
            return intent
        }
    }

    /**
     * The box used where no box applies: the address book delete and upload error paths, and
     * depositingIfNeed when its box is null.
     */
    @JvmField val defaultBoxPosition: DepositBox = DepositBox.UPPER_LEFT

    /**
     * 指定されたIntent処理を実行し、内容をログに記録してブロードキャストを送信します。
     *
     * @param block 実行するIntentのアクションを定義するラムダ関数。
     */
    fun sendIntent(block: Intent.() -> Intent) {
        // The block's result is the Intent that gets sent. Lambdas ending in putExtra return the
        // Intent because putExtra returns its receiver.
        val intent = block(Intent())
        Logger.d(intent.toString().formatFullLog())
        // Each extra is logged on its own line as "key : value", read with the Bundle's get by
        // key.
        intent.extras?.let { extras ->
            extras.keySet().forEach { key ->
                val value = "$key : ${extras[key]}"
                Logger.d(value.formatFullLog())
            }
        }
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * 預け入れを中断し、指定されたエラー情報のブロードキャストを送信します。
     *
     * @param code エラーコード。
     * @param message エラーメッセージ。
     * @param subCode サブエラーコード。
     * @param subMessage サブエラーメッセージ。
     */
    private fun sendErrorBroadcast(
        code: String?,
        message: String?,
        subMessage: String?,
        subCode: String?
    ) {
        // The session is cancelled before the broadcast, so no box starts another item after the
        // screen has been told the deposit stopped.
        cancel()
        sendIntent {
            action = "ERROR_STOPPED"
            // The AppConfig helpers build the displayed text from the message and sub message, and
            // the displayed code from the code and sub code.
            val displayMessage = stringUtils.formatErrorMessage(message, subMessage)
            val errorCode = stringUtils.formatErrorCode(code, subCode)
            putExtra("ERROR_CODE", errorCode)
            putExtra("ERROR_MESSAGE", displayMessage)
        }
    }

    /**
     * 指定された [Exception] を処理し、適切なエラーメッセージをユーザーに表示します。
     * ネットワークエラー、権限エラーなど、例外の種類に応じたメッセージを表示し、
     * 必要であれば処理結果を [DepositMediaItem] に記録します。
     *
     * @param e 発生した [Exception]。
     * @param file 対応する [DepositMediaItem]。nullの場合はファイル固有の結果を記録しません。
     * @return 処理が完了したかどうか。true:処理完了, false:処理未完了
     */
    fun handleException(
        e: Exception,
        file: DepositMediaItem?
    ) = e.run {
        // A step cut short by cancel() (a pause for Wi-Fi or battery, a suspend) is no error: the
        // pause has its own broadcast, and the deposit starts again from the status check.
        if (this is CancellationException) return@run false
        // Only the network case sets isExceptionHandled, and only that case makes the function
        // return true, meaning the deposit can go on to the next item. isFileResultHandled only
        // keeps the generic broadcast from following the permission broadcast.
        var isExceptionHandled = false
        var isFileResultHandled = false

        // A network error does not stop the session: it adds the network message to the result
        // groups, under the item when there is one, or as the single file-less group when there is
        // none.
        val networkError = networkUtils.isNetworkError(this)
        if(networkError) {
            addResult(
                message = context.getString(R.string.error_message_not_deposit_network_error),
                file = file
            )
            isExceptionHandled = true
        } else {
            val errorMessage = message
            // A SecurityException whose message contains "Permission Denial" stops the session
            // with the permission message. Any other exception ends in the generic problem
            // broadcast below.
            if (this is SecurityException &&
                errorMessage != null &&
                errorMessage.contains("Permission Denial")
            ) {
                sendErrorBroadcast(
                    code = null,
                    message = context.getString(R.string.error_message_permission_denial),
                    subMessage = "",
                    subCode = ""
                )
                isFileResultHandled = true
            }
        }
        if (!isExceptionHandled && !isFileResultHandled) {
            sendErrorBroadcast(
                code = null,
                message = context.getString(R.string.error_message_problem_occurred),
                subMessage = "",
                subCode = ""
            )
        }
        // Every exception other than cancellation marks the item executed and failed. A cancelled
        // item stays unrecorded, so a later run over the same list deposits it again.
        if (file != null) {
            recordResult(false, file)
        }
        isExceptionHandled
    }

    /**
     * 指定されたエラーコードに基づいて、適切なエラー処理を実行します。
     * および、必要であれば処理結果を [DepositMediaItem] に記録します。
     *
     * @param code エラーコード。
     * @param message エラーメッセージ。
     * @param subCode サブエラーコード。
     * @param subMessage サブエラーメッセージ。
     * @param file 対応する [DepositMediaItem]。nullの場合はファイル固有の結果を記録しません。
     * @return 処理が完了したかどうか。true:処理完了, false:処理未完了
     */
    private fun handleErrorCode(
        code: String?,
        message: String?,
        subCode: String?,
        subMessage: String?,
        box: DepositBox,
        file: DepositMediaItem?
    ) = when {
        // These two codes count as success for an item: it is recorded as successful and
        // DEPOSIT_FILE_FINISHED is sent. The recordResult(false) in the also below belongs to the
        // inner when only, so it does not run on this path. Without an item the function just
        // returns true.
        code == "30005" || code == "30001" -> {
            if (file != null) {
                recordResult(true, file)
                sendDepositFinished(box)
            }
            true
        }
        else -> when {
            // These codes only add the server message to the result groups and let the session
            // continue. uploadFromLocal retries 30006 and 30002 before handing them here.
            code == "30006" || code == "30002" || code == "30003" -> {
                addResult(
                    message = message,
                    file = file
                )
                true
            }
            code == "10001" -> {
                // For 10001, sub codes 02 and 03 are recorded under the sub message and the
                // session goes on. Any other sub code stops the session with the combined code and
                // message.
                if (subCode == "02" || subCode == "03") {
                    addResult(
                        message = subMessage,
                        file = file
                    )
                    true
                } else {
                    sendErrorBroadcast(code, message, subMessage, subCode)
                    false
                }
            }
            code == "20001" || code == "20002" -> {
                sendErrorBroadcast(code, message, subMessage, subCode)
                false
            }
            // Cancels the session without the ERROR_STOPPED broadcast and sends
            // DepositSessionErrorStoppedIntent instead.
            code == "10003" -> {
                cancel()
                sendIntent(DepositSessionErrorStoppedIntent.INSTANCE)
                false
            }
            else -> {
                var localizedMessage = message
                // Code 00003 with either of these sub codes replaces the server message with the
                // token-expired string before stopping. For example, 00003/HNY14003 shows that
                // string, while 00003 with another sub code shows the server message.
                if (code == "00003") {
                    if (subCode == "HNY14003" || subCode == "HNY14005") {
                        localizedMessage = context.getString(R.string.error_message_token_expired)
                    }
                }
                sendErrorBroadcast(code, localizedMessage, subMessage, subCode)
                false
            }
        }.also {
            if (file != null) {
                recordResult(false, file)
            }
        }
    }

    /**
     * 指定されたファイルを預け入れます。
     */
    private suspend fun deposit(box: DepositBox, file: DepositMediaItem) {
        Logger.d("depositing type: ${file.state}")

        // The executed list of the current media type tells whether this item already has a
        // recorded outcome.
        val executedList = when (executeMediaType) {
            MediaType.PICTURE -> executedPictures
            MediaType.VIDEO -> executedVideos
        }

        // A recorded item is skipped but still triggers the progress update and completion check,
        // so a run over an already partly done list can still reach the FINISHED broadcast.
        if (executedList.contains(file)) {
            Logger.d("skip depositing: ${file.info}")
            sendProgressUpdate()
            sendDepositCompleted()
        } else {
            sendIntent(DepositFileStartIntent(file, this, box))

            // Each state calls its own server operation. Each operation records the item itself on
            // success or on a handled error.
            when (file.state) {
                DepositState.UPLOAD_LOCAL_FILE -> uploadFromLocal(box, file)
                DepositState.DELETE_SERVER_FILE -> deleteFromServer(box, file)
                DepositState.UPDATE_ATTRIBUTES -> updateAttributes(box, file)
            }

            // Progress and the completion check follow every item, whatever its outcome. The
            // FINISHED broadcast can come only from the box that records the last item.
            sendProgressUpdate()
            sendDepositCompleted()
        }
    }

    /**
     * 保留中のファイルを順次預け入れます。
     */
    private suspend fun depositPendingFiles(box: DepositBox) {
        Logger.d("depositingIfNeed() depositBox:$box start")

        // A box ends when the list is drained or when isCanceled is set. Boxes share the list, so
        // faster boxes take more items.
        while (!isCanceled) {
            val nextFile = getDepositFileInfo()
            Logger.d("depositingIfNeed() depositBox:$box file:$nextFile")
            if (nextFile == null) {
                break
            }
            deposit(box, nextFile)
        }
        Logger.d("depositingIfNeed() depositBox:$box isCanceled:$isCanceled")
    }

    /**
     * 並列数に基づいて複数のボックスを設定し、ファイルの預け入れを開始します。
     */
    fun depositInParallel(files: List<DepositMediaItem>) {
        // The index and list are reset before any box starts; depositJobs.clear() drops the
        // earlier run's jobs without cancelling them.
        nextFileIndex = 0
        depositFiles = files
        depositJobs.clear()

        // An empty list sends no work and goes straight to the completion check. For example, an
        // empty upload list has size 0, which equals the empty executed list, so PICTURE_FINISHED
        // is sent.
        if(depositFiles.isEmpty()) {
            sendDepositCompleted()
        } else {
            // A box starts when parallelNumber exceeds its position, so at most four boxes run.
            // For example, 2 starts UPPER_LEFT and UPPER_RIGHT, and 0 starts none, leaving the
            // list untouched. Each box gets its own CoroutineScope, so the jobs are only reachable
            // through depositJobs.
            if (0 < parallelNumber) {
                depositJobs.add(
                    CoroutineScope(Dispatchers.IO).launch {
                        depositPendingFiles(box = DepositBox.UPPER_LEFT)
                    }
                )
            }

            if (1 < parallelNumber) {
                depositJobs.add(
                    CoroutineScope(Dispatchers.IO).launch {
                        depositPendingFiles(box = DepositBox.UPPER_RIGHT)
                    }
                )
            }

            if (2 < parallelNumber) {
                depositJobs.add(
                    CoroutineScope(Dispatchers.IO).launch {
                        depositPendingFiles(box = DepositBox.LOWER_LEFT)
                    }
                )
            }

            if (3 < parallelNumber) {
                depositJobs.add(
                    CoroutineScope(Dispatchers.IO).launch {
                        depositPendingFiles(box = DepositBox.LOWER_RIGHT)
                    }
                )
            }
        }
    }

    /**
     * 特定のファイルをローカルからアップロードします。
     */
    private suspend fun uploadFromLocal(box: DepositBox, file: DepositMediaItem) {
        // The first attempt happens before the loop. Codes 30006 and 30002 are retried
        // immediately, with no delay, while retryCount is below 3, which gives at most four calls.
        // Tracing four 30002 answers: the counts go 1, 2, 3, the fourth answer fails the
        // retryCount < 3 test, goes to handleErrorCode, and the loop ends because retryNeeded is
        // false.
        var retryCount = 0
        var retryNeeded: Boolean
        var result = mediaRepository.uploadMedia(file.info, file.mediaType)
        do {
            retryNeeded = false

            when (result) {
                is ApiResult.Success -> {
                    recordResult(true, file)
                    sendDepositFinished(box)
                }
                is ApiResult.Failure -> {
                    Logger.d(result.exception.stackTraceToString().formatFullLog())
                    handleException(result.exception, file)
                }
                is ApiResult.ErrorInfo -> {
                    if ((result.code == "30006" ||
                                result.code == "30002")
                        && retryCount < 3
                    ) {
                        Logger.d("retry : ${retryCount+1}".formatFullLog())
                        retryCount++
                        retryNeeded = true
                        result = mediaRepository.uploadMedia(file.info, file.mediaType)
                    } else {
                        handleErrorCode(
                            code = result.code,
                            message = result.message,
                            subCode = result.subCode,
                            subMessage = result.subMessage,
                            box = box,
                            file = file
                        )
                    }
                }
            }
        } while (retryNeeded && retryCount < 4)
    }

    /**
     * サーバー上のメディアを削除します。
     */
    private suspend fun deleteFromServer(box: DepositBox, file: DepositMediaItem) {
        // Deletes by the server-side mediaId. Outcomes are handled as in uploadFromLocal, without
        // retries.
        val result = mediaRepository.deleteMedia(file.info.mediaId)
        when (result) {
            is ApiResult.Success -> {
                recordResult(true, file)
                sendDepositFinished(box)
            }
            is ApiResult.Failure -> {
                Logger.d(result.exception.stackTraceToString().formatFullLog())
                handleException(result.exception, file)
            }
            is ApiResult.ErrorInfo -> handleErrorCode(
                code = result.code,
                message = result.message,
                subCode = result.subCode,
                subMessage = result.subMessage,
                box = box,
                file = file
            )
        }
    }

    /**
     * メディアの属性を更新します。
     */
    private suspend fun updateAttributes(box: DepositBox, file: DepositMediaItem) {
        // Sends the item's info as its new attributes, with the same outcome handling and no
        // retries.
        val result = mediaRepository.setMediaInfo(file.info)
        when (result) {
            is ApiResult.Success -> {
                recordResult(true, file)
                sendDepositFinished(box)
            }
            is ApiResult.Failure -> {
                Logger.d(result.exception.stackTraceToString().formatFullLog())
                handleException(result.exception, file)
            }
            is ApiResult.ErrorInfo -> handleErrorCode(
                code = result.code,
                message = result.message,
                subCode = result.subCode,
                subMessage = result.subMessage,
                box = box,
                file = file
            )
        }
    }

    /**
     * サーバーのステータスをチェックし、並列実行数を設定します。
     */
    suspend fun canUpload() {
        val result = serverStatusRepository.getServerStatus(true)
        when (result) {
            is ApiResult.Success -> {
                // Status 1 stores max_thread_num before broadcasting STATUS_CHECK_OK, so a
                // receiver that starts depositing reads the new count. Status 2 leaves
                // parallelNumber unchanged. Any other value, including a null body, is only logged
                // and broadcasts nothing.
                when (result.value?.server_status) {
                    1 -> {
                        parallelNumber = result.value!!.max_thread_num
                        sendIntent(StatusCheckOkIntent)
                    }
                    2 -> {
                        sendIntent(ServerBusyIntent)
                    }
                    else -> Logger.e("The value of server_status is invalid : server_status is ${result.value?.server_status}")
                }
            }
            is ApiResult.Failure -> {
                Logger.e(result.exception.stackTraceToString().formatFullLog())
                // Unlike sendErrorBroadcast, the status-check errors do not call cancel(). This
                // failure path sends only ERROR_MESSAGE, with no ERROR_CODE.
                sendIntent {
                    action = "ERROR_STOPPED"
                    val message = if (networkUtils.isNetworkError(result.exception)) {
                        context.getString(R.string.error_message_not_deposit_network_error)
                    } else {
                        context.getString(R.string.error_message_problem_occurred)
                    }
                    putExtra("ERROR_MESSAGE", message)
                }
            }
            is ApiResult.ErrorInfo -> {
                sendIntent {
                    action = "ERROR_STOPPED"
                    val message = stringUtils.formatErrorMessage(result.message, result.subMessage)
                    val errorCode = stringUtils.formatErrorCode(result.code, result.subCode)
                    putExtra(
                        "ERROR_CODE",
                        errorCode
                    )
                    putExtra("ERROR_MESSAGE", message)
                }
            }
        }
    }

    /**
     * 預け入れ終了時の後処理を行います。
     */
    suspend fun finished() {
        // Clears the address book temp data, then the repository state and cache. Call it once the
        // session has ended.
        contactsRepository.clearTemp()
        mediaRepository.resetState()
        mediaRepository.clearCache()
    }

    /**
     * 実行中の預け入れを中断します。
     */
    fun cancel() {
        Logger.d("cancel depositing")
        // Box loops stop at their next check. Cancelling the jobs makes suspending calls in
        // progress end with CancellationException, which handleException ignores. Nothing here
        // resets isCanceled; depositingPicture and depositingVideo do.
        isCanceled = true
        depositJob?.cancel()
        depositJobs.forEach { it.cancel() }
    }

    /**
     * アップロードの完了ステータスをサーバーに通知します。
     */
    suspend fun notifyUploadCompleted() {
        // Errors here use STATUS_ERROR_STOPPED rather than ERROR_STOPPED, so the screen can tell a
        // failed status update from a failed deposit.
        when (val result = statusInfoRepository.setUlStatusInfo(UlStatusInfo.COMPLETED)) {
            is ApiResult.Success -> {
                sendIntent(UpdateStatusFinishedIntent)
            }
            is ApiResult.Failure -> {
                Logger.e(result.exception.stackTraceToString().formatFullLog())
                sendIntent {
                    action = "STATUS_ERROR_STOPPED"
                    val message = if (networkUtils.isNetworkError(result.exception)) {
                        context.getString(R.string.error_message_not_deposit_network_error)
                    } else {
                        context.getString(R.string.error_message_problem_occurred)
                    }
                    putExtra("ERROR_MESSAGE", message)
                }
            }
            is ApiResult.ErrorInfo -> {
                sendIntent {
                    action = "STATUS_ERROR_STOPPED"
                    val message = stringUtils.formatErrorMessage(result.message, result.subMessage)
                    val errorCode = stringUtils.formatErrorCode(result.code, result.subCode)
                    putExtra(
                        "ERROR_CODE",
                        errorCode
                    )
                    putExtra("ERROR_MESSAGE", message)
                }
            }
        }
    }

    /**
     * 預け入れ中に次に処理すべきファイルを取得します。
     */
    private fun getDepositFileInfo(): DepositMediaItem? {
        var file: DepositMediaItem? = null
        // The size check runs outside the lock. When two boxes both pass it with one item left,
        // the second one's lookup throws IndexOutOfBoundsException, which is caught so that box
        // gets null and ends its loop.
        if (nextFileIndex < depositFiles.size) {
            try {
                // nextFileIndex++ is taken under lock, so two boxes never get the same file.
                file = synchronized(lock) { depositFiles[nextFileIndex++] }
                Logger.d("getDepositFileInfo index:${nextFileIndex - 1} file:$file")
            } catch (e: IndexOutOfBoundsException) {
                Logger.d("getDepositFileInfo null. IndexOutOfBoundsException")
            }
        } else {
            Logger.d("getDepositFileInfo null")
        }
        return file
    }

    /**
     * 預け入れの状態を初期化します。
     */
    fun initialize(fromDoneDialog: Boolean, count: Int) {
        Logger.d("initialDepositing")
        // Clears every per-session result and counter. The completion flags and isCanceled are
        // left as they are for depositingPicture and depositingVideo to reset.
        isInitialized = false
        executedPictures.clear()
        executedVideos.clear()
        isUploadStarted = false
        uploadStartSize = 0
        successPictureCount = 0
        successPictureSize = 0
        successVideoCount = 0
        successVideoSize = 0
        resultGroups.clear()
        isUploadingFile = fromDoneDialog
        uploadedBytes = 0
        totalCount = count
        completedSize = 0
        // For example, count 200 gives 1024 × 200 = 204,800 bytes of address book weight.
        totalCapacity = unitSize * count

        // Upload items weigh their real file size; delete and update items weigh 1 MiB each (see
        // getFileSize). recordResult adds the same weights, so progress reaches 100% once every
        // item is recorded.
        val uploadSize = mediaRepository.getUploadList().sumOf { getFileSize(it) }
        val downloadSize = mediaRepository.getDownloadList().sumOf { getFileSize(it) }
        totalSize = totalCapacity + uploadSize + downloadSize
        // The result is truncated to whole seconds. For example, 200 addresses give 15 seconds,
        // and 10 give 0.
        progressMargin = (totalCount * 0.075).toInt()
    }

    /**
     * 写真・動画の全ファイルの預け入れが完了している場合、それぞれの完了処理を実行します。
     */
    private fun sendDepositCompleted() {
        when(executeMediaType) {
            MediaType.PICTURE -> {
                // Sizes are compared, not contents. recordResult adds each item once, so equal
                // sizes mean every item of an unchanged list is recorded. Picture completion also
                // sets isCanceled so the remaining box loops stop; the video branch does not set
                // it.
                if (!isPictureCompleted && mediaRepository.getUploadList().size == executedPictures.size) {
                    isPictureCompleted = true
                    isCanceled = true

                    sendIntent(PictureFinishedIntent)
                }
            }
            MediaType.VIDEO -> {
                if (!isVideoCompleted && mediaRepository.getDownloadList().size == executedVideos.size) {
                    isVideoCompleted = true
                    sendIntent(VideoFinishedIntent)
                }
            }
        }
    }

    /**
     * 残りのアップロード推定時間を計算します。
     */
    private fun estimateRemainingMinutes(): Int {
        // Remaining bytes are clamped at 0 when completedSize passes totalSize.
        val remainingSize = if (totalSize > completedSize) totalSize - completedSize else 0L
        val rt = estimateSeconds(remainingSize) + progressMargin
        Logger.d("remainingSize: $remainingSize remainingTimeSeconds: $rt")

        // Above 60 seconds the result is rounded to the nearest minute with Math.rint, which
        // rounds halves to even. For example, 80 s plus a margin of 15 gives 95 s, 1.58 min, so 2;
        // 150 s gives 2.5, so 2. Sixty seconds or less reports 1.
        return if (rt > 60) Math.rint(rt.toDouble() / 60).toInt() else 1
    }

    /**
     * Returns whole seconds, at least 1.
     */
    fun estimateSeconds(sizeByte: Long): Int {
        val remainingSize: Float
        val bps: Float
        // Above 100 bytes, both the size and the rate are divided by 100 before the Float
        // division, and the Long division drops the size's remainder. For example, 120,000,000
        // bytes give 9,600,000 / 120,000 = 80 s. Sizes of 100 bytes or less come out at 0 and are
        // raised to 1.
        if (sizeByte > 100) {
            remainingSize = (sizeByte / 100 * 8).toFloat()
            bps = (bytesPerSecond / 100).toFloat()
        } else {
            remainingSize = (8 * sizeByte).toFloat()
            bps = bytesPerSecond.toFloat()
        }
        val sec = (remainingSize / bps).toInt()
        return if (sec <= 0) 1 else sec
    }

    /**
     * プログレス更新イベントを送信します。
     */
    fun sendProgressUpdate() {
        sendIntent {
            action = "TOTAL_PROGRESS_UPDATE"
            // The percentage is truncated. With totalSize 0 the Float division gives NaN, whose
            // toInt() is 0.
            putExtra("PROGRESS", ((completedSize.toFloat() / totalSize) * 100).toInt())
            putExtra("REMAINING_TIME_MINUTES", estimateRemainingMinutes())
        }
    }


    /**
     * 預け入れ状況の結果を [resultGroups] にメッセージごとに記録します。
     *
     * @param message 結果メッセージ。
     * @param file 対象となる [DepositMediaItem] データ。ファイル固有のエラーがない場合はnull。
     */
    private fun addResult(
        message: String?,
        file: DepositMediaItem?
    ) {
        // A file-less error becomes a general entry. If a general group already exists, the new
        // message is dropped, so only the first file-less error is kept. This path does not take
        // the lock.
        if (file == null) {
            val fileName = message ?: ""
            val result = DepositResultList(true, fileName, 1013)
            for (list in resultGroups) {
                if (list.isNotEmpty() && list[0].isGeneralError) {
                    return
                }
            }
            resultGroups.add(mutableListOf(result))
            return
        }
        val fileName = message ?: ""
        val mediaId = file.info.mediaId
        val mediaType = executeMediaType
        val displayName = file.info.displayName
        val fileSize = file.info.fileSize
        val deviceMediaId = file.info.deviceMediaId
        // Any failure while looking up the device path leaves an empty path rather than dropping
        // the result.
        val originalFilePath = try {
            val contentUri = when (mediaType) {
                MediaType.PICTURE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            // Selects the MediaStore row whose _id is the item's device id. When the cursor is
            // null or empty, the path stays empty.
            val selection = "_id=$deviceMediaId"
            val cursor = mediaStoreUtils.getResolver().query(contentUri, null, selection, null, null)
            var path = ""
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                path = mediaStoreUtils.getPathFromCursor(cursor)
            }
            cursor?.close()
            path
        } catch (e: Exception) {
            ""
        }

        // The content URI string of the item in the external images or video collection, built
        // from its device id.
        val fileImgUrl = ContentUris.withAppendedId(
            when (mediaType) {
                MediaType.PICTURE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            },
            file.info.deviceMediaId
        ).toString()
        // The MIME type comes from the same collection, and an empty string stands in if the query
        // throws.
        val fileMimeType = try {
            val id = file.info.deviceMediaId
            val uri = when (mediaType) {
                MediaType.PICTURE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            mediaStoreUtils.queryMediaColumn(uri, id, MediaStore.MediaColumns.MIME_TYPE)
        } catch (e: Exception) {
            ""
        }
        val fileLastModifiedAt = dateUtils.formatDate(file.info.dateTaken)
        val listItem = DepositResultList(
            mediaId, false, mediaType, fileName, displayName, fileSize,
            originalFilePath, fileImgUrl, fileMimeType, fileLastModifiedAt
        )
        // Items join the group whose first entry has the same message. Groups are created with one
        // entry, so it[0] always exists.
        synchronized(lock) {
            val index = resultGroups.indexOfFirst { it[0].message == fileName }
            if (index != -1) {
                resultGroups[index].add(listItem)
            } else {
                resultGroups.add(mutableListOf(listItem))
            }
        }
    }

    private fun recordResult(success: Boolean, file: DepositMediaItem) {
        // An item already in the current type's executed list is ignored, so an item is counted
        // once even when it reaches here through several paths. A failure still adds the item's
        // weight to completedSize so progress can reach 100%.
        synchronized(lock) {
            Logger.d("finished: ${file.info}")
            when(executeMediaType) {
                MediaType.PICTURE -> {
                    if (executedPictures.contains(file)) {
                        Logger.d("already registered")
                    } else {
                        if (success) {
                            successPictureCount++
                            Logger.d("successPictureCount: $successPictureCount")
                            // Success sizes add the item's real fileSize, even for delete and
                            // update items that weigh 1 MiB in completedSize.
                            successPictureSize += file.info.fileSize
                        }
                        completedSize += getFileSize(file)
                        executedPictures.add(file)
                        Logger.d("executedPictureCount: ${executedPictures.size}")
                    }
                }
                MediaType.VIDEO -> {
                    if (executedVideos.contains(file)) {
                        Logger.d("already registered")
                    } else {
                        if (success) {
                            successVideoCount++
                            Logger.d("successVideoCount: $successVideoCount")
                            successVideoSize += file.info.fileSize
                        }
                        completedSize += getFileSize(file)
                        executedVideos.add(file)
                        Logger.d("executedVideoCount: ${executedVideos.size}")
                    }
                }
            }
        }
    }

    /**
     * Delete and update items move no file bytes, so each gets a fixed 1 MiB weight for progress
     * and time estimates.
     */
    private fun getFileSize(file: DepositMediaItem): Long {
        return when(file.state) {
            DepositState.UPLOAD_LOCAL_FILE -> file.info.fileSize
            DepositState.DELETE_SERVER_FILE,
            DepositState.UPDATE_ATTRIBUTES -> 1024L * 1024L
        }
    }

    private fun sendDepositFinished(box: DepositBox) {
        sendIntent {
            action = "DEPOSIT_FILE_FINISHED"
            putExtra("DEPOSIT_BOX_POSITION", box.position)
            when (executeMediaType) {
                MediaType.PICTURE -> {
                    // The remaining count is the list size minus the successes, clamped at 0, so
                    // failed items still count as remaining. For example, 10 items with 7
                    // successes send 3.
                    val uploadedCount = mediaRepository.getUploadList().size
                    var remainingCount = uploadedCount - successPictureCount
                    if (remainingCount < 0) {
                        remainingCount = 0
                    }
                    putExtra("REMAINING_PICTURE_COUNT", remainingCount)
                }
                MediaType.VIDEO -> {
                    val downloadedCount = mediaRepository.getDownloadList().size
                    var remainingCount = downloadedCount - successVideoCount
                    if (remainingCount < 0) {
                        remainingCount = 0
                    }
                    putExtra("REMAINING_VIDEO_COUNT", remainingCount)
                }
            }
            // The when is the block's last expression, so the Intent has to be returned
            // explicitly.
            this
        }
    }

    /**
     * The first step fetches the backup file id. When that step fails, the error is handled with
     * no item and the function returns false without deleting.
     */
    suspend fun deleteFile(): Boolean {
        Logger.d("START getFileInfo".formatFullLog())
        var fileId = ""
        var isCancel = false
        when(val result = fileRepository.getFileInfo()) {
            is ApiResult.Success -> {
                // A present file_id is turned into its decimal string through toLong(); when it is
                // absent, fileId stays empty.
                result.value?.file_id?.let { fileId = it.toLong().toString() }
            }
            is ApiResult.Failure -> {
                Logger.e(result.exception.stackTraceToString().formatFullLog())
                handleException(result.exception, null)
                isCancel = true
            }
            is ApiResult.ErrorInfo -> {
                handleErrorCode(
                    code = result.code,
                    message = result.message,
                    subCode = result.subCode,
                    subMessage = result.subMessage,
                    box = defaultBoxPosition,
                    file = null
                )
                isCancel = true
            }
        }
        if (isCancel) return false
        Logger.d("getFileInfo DONE".formatFullLog())

        // With no id there is nothing on the server to delete: isUploadingFile is cleared and the
        // function returns false.
        if (fileId.isEmpty()) {
            isUploadingFile = false
            return false
        }

        Logger.d("START deleteFile fileId=$fileId".formatFullLog())

        val result = fileRepository.deleteFile(fileId)
        // errorDelete is true on success, so the function returns false after a successful delete
        // and true when the delete failed, after the failure has been handled.
        val errorDelete = result is ApiResult.Success
        when(result) {
            is ApiResult.Success -> {
                isUploadingFile = false
            }
            is ApiResult.Failure -> {
                Logger.e(result.exception.stackTraceToString().formatFullLog())
                handleException(result.exception, null)
            }
            is ApiResult.ErrorInfo -> {
                handleErrorCode(
                    code = result.code,
                    message = result.message,
                    subCode = result.subCode,
                    subMessage = result.subMessage,
                    box = defaultBoxPosition,
                    file = null
                )
            }
        }
        Logger.d("deleteFile DONE".formatFullLog())
        return !errorDelete
    }

    suspend fun uploadFile(): Boolean {
        Logger.d("START uploadFile".formatFullLog())
        // If reading the backup file throws, the result of handleException is returned directly:
        // true for a network error, false otherwise.
        val file = try {
            contactsRepository.getBackupFile()
        } catch (e: Exception) {
            Logger.e(e.stackTraceToString().formatFullLog())
            return handleException(e, null)
        }

        var isCancel = false
        // Up to four attempts. Codes 30006 and 30002 go straight to the next attempt while
        // retryCount is below 3; on the last attempt they fall through to handleErrorCode.
        for (retryCount in 0..3) {
            // The remaining byte count is read again before each attempt.
            val remainingBytes = contactsRepository.getRemainingBytes()
            when(val result = fileRepository.uploadFile(file, remainingBytes)) {
                is ApiResult.Success -> {
                    // On success, uploadedBytes at this moment is recorded as the address book's
                    // sent size, DepositFileFinishedIntent is sent, and the function returns true.
                    isUploadStarted = true
                    uploadStartSize = uploadedBytes
                    sendIntent(DepositFileFinishedIntent(this))
                    isUploadingFile = true
                    isCancel = true
                    break
                }
                is ApiResult.Failure -> {
                    Logger.e(result.exception.stackTraceToString().formatFullLog())
                    // Failure returns handleException's answer: true only for a network error.
                    isCancel = handleException(result.exception, null)
                    break
                }
                is ApiResult.ErrorInfo -> {
                    when (result.code) {
                        "30006",
                        "30002" -> {
                            if (retryCount < 3) {
                                Logger.d("retry : ${retryCount+1}".formatFullLog())
                                continue
                            }
                        }
                    }
                    isCancel = handleErrorCode(
                        code = result.code,
                        message = result.message,
                        subCode = result.subCode,
                        subMessage = result.subMessage,
                        box = defaultBoxPosition,
                        file = null
                    )
                    break
                }
            }
        }
        Logger.d("uploadFile DONE".formatFullLog())
        return isCancel
    }

    /**
     * ADDRESS_START: sends DEPOSIT_FILE_START for the address book, then deletes the old backup file
     * on the server and uploads the new one (DepositingAddressChecker).
     */
    fun depositingAddress() {
        isPaused = false
        // The coroutine is kept in depositJob so cancel() can stop it; it does not reset
        // isCanceled.
        depositJob = CoroutineScope(Dispatchers.IO).launch {
            sendIntent(DepositAddressStartIntent(this@DepositUseCase))
            DepositingAddressChecker(this@DepositUseCase)()
        }
    }

    /** PICTURE_START: deposits the picture deposit list in the boxes. */
    fun depositingPicture() {
        // Order matters: the flags are reset and the media type is set before depositInParallel
        // starts boxes that read them. Without resetting isCanceled, boxes started after a cancel
        // or an earlier picture completion would stop at once.
        isCanceled = false
        isPictureCompleted = false
        executeMediaType = MediaType.PICTURE
        depositInParallel(mediaRepository.getUploadList())
    }

    /** VIDEO_START: deposits the video deposit list in the boxes. */
    fun depositingVideo() {
        // Same order as depositingPicture, for the video list and the video completion flag.
        isCanceled = false
        isVideoCompleted = false
        executeMediaType = MediaType.VIDEO
        depositInParallel(mediaRepository.getDownloadList())
    }

    /** The address book's box on the confirmation screen, as the session saved it. */
    val isAddressChecked: Boolean
        get() = preferences.getBoolean(PreferenceKey.DEPOSIT_CHECKBOX_ADDRESS.name, true)

    /** The name MainViewModel calls. */
    fun reset(fromDoneDialog: Boolean, count: Int) = initialize(fromDoneDialog, count)

    // The names MainViewModel reads for the deposit result and invalid-data screens.

    /** The failed files, grouped by message; a file-less (address book) error is its own group. */
    val errorList: MutableList<MutableList<DepositResultList>>
        get() = resultGroups

    /** Picture deposit list (the repository's live list). */
    @Suppress("UNCHECKED_CAST")
    val pictureItems: MutableList<DepositMediaItem>
        get() = mediaRepository.getUploadList() as MutableList<DepositMediaItem>

    /** Video deposit list (the repository's live list). */
    @Suppress("UNCHECKED_CAST")
    val videoItems: MutableList<DepositMediaItem>
        get() = mediaRepository.getDownloadList() as MutableList<DepositMediaItem>

    /** The address-book error group MainViewModel has cleared (set through isAddressError = false). */
    private var clearedAddressErrors: List<DepositResultList>? = null

    /**
     * True while a file-less error is recorded: only the address book steps (createDepositAddressList,
     * deleteFile, uploadFile) record errors without a file.
     */
    var isAddressError: Boolean
        get() = resultGroups.any { it.isNotEmpty() && it[0].isGeneralError && it !== clearedAddressErrors }
        set(value) {
            // Setting false remembers the current general group by identity, so the getter skips
            // it until initialize clears the groups and a new one appears. Setting true forgets
            // it, so the group counts again.
            clearedAddressErrors = if (value) null else resultGroups.firstOrNull { it.isNotEmpty() && it[0].isGeneralError }
        }

    /** The address book's share of totalSize (unitSize per address, set by initialize). */
    val addressSize: Long
        get() = totalCapacity

    /** The address count passed to initialize. */
    val addressCount: Int
        get() = totalCount

    /** The seconds added to the time estimate for the address book (7.5% of the count). */
    var addressWeight: Int
        get() = progressMargin
        set(value) {
            // Changing it shifts every later remaining-time estimate by the same number of
            // seconds.
            progressMargin = value
        }

    /** True once the address book backup file was uploaded. */
    val isAddressSucceeded: Boolean
        get() = isUploadStarted

    /**
     * Counts items recorded as successful, including those answered with code 30005 or 30001.
     */
    val pictureSuccessCount: Int
        get() = successPictureCount

    val videoSuccessCount: Int
        get() = successVideoCount

    /** Bytes of the uploaded address book backup file. */
    val addressSentSize: Long
        get() = uploadStartSize

    /**
     * The sum of real file sizes of successful picture items, including delete and update items.
     */
    val pictureSentSize: Long
        get() = successPictureSize

    val videoSentSize: Long
        get() = successVideoSize

    /**
     * Each entry wraps a suspend call in a lambda and starts it with the given continuation. It
     * returns the result at once, or COROUTINE_SUSPENDED, in which case the continuation is
     * resumed with the result later.
     */
    companion object {
        /** Entry points of the continuation classes (DeleteAddressContinuation and the others). */
        @JvmStatic
        fun deleteAddress(owner: DepositUseCase, continuation: Continuation<Any?>): Any? =
            suspend { owner.deleteFile() }.startCoroutineUninterceptedOrReturn(continuation)

        /**
         * Returns the value of uploadFile when it completes without suspending.
         */
        @JvmStatic
        fun uploadAddress(owner: DepositUseCase, continuation: Continuation<Any?>): Any? =
            suspend { owner.uploadFile() }.startCoroutineUninterceptedOrReturn(continuation)

        /**
         * A null box falls back to defaultBoxPosition, UPPER_LEFT.
         */
        @JvmStatic
        fun depositingIfNeed(owner: DepositUseCase, box: DepositBox?, continuation: Continuation<Any?>): Any? =
            suspend { owner.depositPendingFiles(box ?: owner.defaultBoxPosition) }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
