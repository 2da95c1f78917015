/*
 * Runs a media restore session: a server status check, then picture and video phases in which up
 * to four coroutine workers pull files from one shared list, download each by id and write its
 * stream locally, and an address-book phase handed to RestoreAddressRunner. Per-file outcomes flow
 * through markFinished into success counters, executed lists and byte totals, and failures go into
 * errorGroups bucketed by message; all of these are shared between workers and guarded by lock.
 * Progress, per-file completion, phase completion and errors leave only as local broadcasts
 * through broadcastIntent. The expected order is canDownload (which sets parallelNumber),
 * initialize (which resets counters and fixes the total size), then restoringPicture or
 * restoringVideo (which set executeMediaType) or restoringAddress. Results are read back through
 * the properties at the end of the class.
 */
package app.deposit

import android.content.Context
import android.content.Intent
import android.content.OperationApplicationException
import android.content.SharedPreferences
import android.database.sqlite.SQLiteFullException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.deposit.BaseUseCase
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.model.entity.net.ModelInfo
import app.device.AppConfig
import app.deposit.ContentType
import app.device.DateUtils
import app.device.MultipartParser
import app.device.MediaPathResolver as StorageUtils
import media.info2.ErrorInfo as ErrorItem
import app.backup.RestoreGroup
import item.ItemViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import media.MediaType
import app.transfer.RestoreFile
import app.transfer.ApiResult
import app.transfer.BackupFileStore
import app.transfer.ContactsSyncService
import app.transfer.FileService
import app.transfer.FileType
import app.transfer.MediaRepository
import app.transfer.ModelRepository
import app.transfer.ServerStatusService
import java.util.zip.ZipException as ZipCrashException
import java.util.concurrent.CancellationException
import kotlin.properties.Delegates
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Holds the state of one restore session across calls; the collaborators are injected and the
 * counters, lists and flags below are reset by initialize and the phase starters, not by
 * construction.
 */
class RestoreUseCase(
    @JvmField val context: Context,
    private val statusInfoRepository: ContactsSyncService,
    private val serverStatusRepository: ServerStatusService,
    val mediaRepository: MediaRepository,
    val fileRepository: FileService,
    val contactsRepository: BackupFileStore,
    private val modelInfoRepository: ModelRepository,
    private val preference: SharedPreferences,
    val networkUtils: MultipartParser,
    private val dateUtils: DateUtils,
    private val stringUtils: AppConfig
) : BaseUseCase(1) {

    /**
     * Delegates.notNull makes any read before assignment throw IllegalStateException; canDownload
     * assigns it from max_thread_num only when server_status is 1, and restoringInParallel reads
     * it. Values of 0 or less start no worker, and values above 4 still start four.
     */
    var parallelNumber: Int by Delegates.notNull()
    /**
     * Also a notNull delegate: markFinished, sendRestoreFileFinished, notifyGroupFinished and
     * restoring all switch on it, so restoringPicture or restoringVideo must assign it before any
     * file is processed.
     */
    var executeMediaType: MediaType by Delegates.notNull()
    var remainingInt: Int = 0
    private var successPictureCount: Int = 0
    private var successVideoCount: Int = 0
    var pictureSentBytes: Long = 0
    private var successPictureBytes: Long = 0
    private var successVideoBytes: Long = 0
    var pictureFlag: Boolean = false
    /**
     * This and allVideosDone act as one-shot latches, so PICTURE_FINISHED and VIDEO_FINISHED go
     * out at most once per phase even though every worker runs the completion check after each
     * file; the phase starters clear them.
     */
    private var allPicturesDone: Boolean = false
    private var allVideosDone: Boolean = false
    var restoreStartSize: Long = 0
    /**
     * Computed in initialize and added into restoreTotalSize, so the address-book share counts
     * toward progress and remaining time alongside the media bytes.
     */
    @JvmField var deemedFileSize: Long = 0
    @JvmField var restoreGroupId: Int = 0
    private var restoreTotalSize: Long = 0
    /**
     * Grows by a file's size the first time markFinished sees it, whether it succeeded or failed,
     * so progress treats failed files as done.
     */
    var executedFileSize: Long = 0
    /**
     * Read by estimateSeconds as bits per second (bytes * 8 / bitRate), which gives 1,500,000
     * bytes per second.
     */
    private var bitRate: Long = 12000000
    /**
     * Guards the executed lists, the success counters, executedFileSize, the restoreIndex hand-out
     * and the per-file branch of updateErrorMap, all of which several IO workers touch at once.
     */
    private val lock = Any()
    /**
     * The next position in restoreFiles to hand to a worker; restoringInParallel resets it to 0
     * and restoringIfNeed advances it under lock.
     */
    private var restoreIndex = 0
    /**
     * Workers check this before taking each file, so setting it stops new files but leaves the one
     * in progress running. cancelRestoring sets it, and so does the picture-phase completion in
     * notifyGroupFinished; the phase starters clear it.
     */
    private var isCanceled = false
    private var isFinished = false

    private var currentFile = ItemViewModel()
    /**
     * Lazy, so the LocalBroadcastManager instance is fetched on the first broadcast rather than at
     * construction.
     */
    private val broadcaster by lazy {
        LocalBroadcastManager.getInstance(context)
    }

    private var fileList: List<ItemViewModel> = arrayListOf()
    private var restoreFiles: List<RestoreFile> = listOf()
    private var modelInfo: ModelInfo = ModelInfo()
    /**
     * Two slots, account type then account name, overwritten by setAccountInfo.
     */
    var accountInfo = arrayListOf<String?>("", "")
    private var skipExisting: Boolean = false
    private val comparator = compareByDescending<ItemViewModel> { it.size }.thenBy { it.name }

    /**
     * Each inner list holds items that share the first item's message and general-error flag, so a
     * screen can show one heading per message; inner lists are never empty because each is created
     * with one item.
     */
    private val errorGroups: ArrayList<MutableList<ErrorItem>> = arrayListOf()
    /**
     * Each file enters this list or executedVideos at most once, through markFinished. restoring
     * skips files already listed, and notifyGroupFinished compares the list size with the
     * repository list to detect the end of a phase.
     */
    private val executedPictures: ArrayList<RestoreFile> = arrayListOf()
    private val executedVideos: ArrayList<RestoreFile> = arrayListOf()
    /**
     * Jobs of the current picture or video phase, kept so cancelRestoring can cancel them; cleared
     * at the start of each restoringInParallel.
     */
    private val parallelJobs = arrayListOf<Job>()
    /**
     * The address-book job from restoringAddress, kept so cancelRestoring can cancel it too.
     */
    private var mediaJob: Job? = null
    @JvmField var hasPendingRestore = false
    var restoring: Boolean = false

    /**
     * Stops work in two ways: the flag stops workers before their next file, and cancelling the
     * jobs raises CancellationException at a worker's next suspension point. That exception is
     * caught by the per-file handlers and passed to handleException, which leaves the file
     * unmarked. sendErrorStopped, the storage-full branch and server code 10003 all call this, so
     * any error stop also ends the phase.
     */
    fun cancelRestoring() {
        Logger.d("cancel restoring")
        isCanceled = true
        mediaJob?.cancel()
        for (job in parallelJobs) {
            job.cancel()
        }
    }

    /**
     * The block gets a fresh Intent and returns the one to send, usually the same instance after
     * apply. Each extra is logged key by key before the broadcast, so every event this class emits
     * appears in the log with its payload.
     */
    fun broadcastIntent(block: (Intent) -> Intent) {
        val broadcast = broadcaster
        val intent = block(Intent()).also {
            Logger.d("[ ${Throwable().stackTrace[0].methodName} ] : ${it.toString()}")
            val bundle = it.extras
            bundle?.keySet()?.forEach { key ->
                val msg = "$key : ${bundle.get(key)}"
                Logger.d("[ ${Throwable().stackTrace[0].methodName} ] : $msg")
            }
        }
        broadcast.sendBroadcast(intent)
    }

    /**
     * Scans every item of every group and reports false on the first item with the same fileName,
     * mediaType and date, so the same file is never listed twice under different messages. The
     * cost grows with the number of recorded errors, and updateErrorMap calls it while holding
     * lock.
     */
    fun isNotRegistered(errorItem: ErrorItem): Boolean {
        errorGroups.forEach {
            it.forEach {
                if (it.fileName == errorItem.fileName
                    && it.mediaType == errorItem.mediaType
                    && it.date == errorItem.date
                ) {
                    Logger.d("already registered. fileName: ${it.fileName}")
                    return false
                }
            }
        }

        return true
    }

    /**
     * Maps the status response to a yes or no and a broadcast. Status 1 stores the worker count
     * and sends STATUS_CHECK_OK. Status 2 sends SERVER_BUSY. Any other value, including a null
     * body, only logs and returns false with no broadcast. Transport failures and error-info
     * responses send ERROR_STOPPED.
     */
    suspend fun canDownload(): Boolean {
        val available = when (val result = serverStatusRepository.getServerStatus(false)) {
            is ApiResult.Success -> {
                when (result.value?.server_status) {
                    1 -> {
                        parallelNumber = result.value.max_thread_num
                        broadcastIntent {
                            it.apply { action = "STATUS_CHECK_OK" }
                        }
                        true
                    }

                    2 -> {
                        broadcastIntent {
                            it.apply { action = "SERVER_BUSY" }
                        }
                        false
                    }

                    else -> {
                        Logger.e("The value of server_status is invalid : server_status is ${result.value?.server_status}")
                        false
                    }
                }
            }

            is ApiResult.Failure -> {
                val errorMessage = result.exception.stackTraceToString()
                Logger.e("[ ${Throwable().stackTrace[0].methodName} ] : $errorMessage")
                broadcastIntent {
                    it.apply {
                        action = "ERROR_STOPPED"
                        putExtra(
                            "ERROR_MESSAGE",
                            if (networkUtils.isNetworkError(result.exception)) {
                                context.getString(R.string.error_message_not_restore_network_error)
                            } else {
                                context.getString(R.string.error_message_problem_occurred)
                            }
                        )
                    }
                }
                false
            }

            is ApiResult.ErrorInfo -> {
                broadcastIntent {
                    it.apply {
                        action = "ERROR_STOPPED"
                        // stringUtils combines message and subMessage, and code and subCode, into
                        // the single strings the ERROR_STOPPED receiver displays.
                        val errorMessage = stringUtils.errorMessage(result.message, result.subMessage)
                        putExtra("ERROR_CODE", stringUtils.errorCode(result.code, result.subCode))
                        putExtra("ERROR_MESSAGE", errorMessage)
                    }
                }
                false
            }
        }

        return available
    }

    /**
     * When a response is handled, RESTORE_FILE_FINISHED is sent inline. In the server-error and
     * exception paths it is sent in finally, and only if the handler returned true. A missing body
     * or content type marks the file failed and sends RESTORE_FILE_FINISHED inline.
     */
    suspend fun updateMediaFile(group: RestoreGroup, file: RestoreFile) {
        var completed = false
        try {
            val response = mediaRepository.downloadMedia(file.id)
            if (response.isSuccessful) {
                // A missing body or content type still marks the file, so it reaches the executed
                // list and the group's PICTURE_FINISHED or VIDEO_FINISHED check can match the
                // media count.
                val responseBody = response.body()
                val contentType = responseBody?.contentType()
                if (responseBody == null || contentType == null) {
                    updateErrorMap(context.getString(R.string.error_message_not_restore_network_error), file)
                    markFinished(false, file)
                    sendRestoreFileFinished(group)
                    return
                }
                // Only a BINARY content type is treated as file data; any other type is read as an
                // error body whose code, message, subcode and submessage go to handleServerError.
                when (networkUtils.getContentType(contentType.toString())) {
                    ContentType.BINARY -> {
                        // The blocking stream copy runs on the IO dispatcher. The completion
                        // broadcast is sent inside this block after markFinished, so the receiver
                        // sees counts that already include this file.
                        withContext(Dispatchers.IO) {
                            val isSuccess = mediaRepository.writeBinaryStream(
                                responseBody.byteStream(),
                                file.mediaType,
                            )

                            // A false result from writeBinaryStream is recorded under the
                            // database-error message and the file is counted as executed but not
                            // successful.
                            if (isSuccess) {
                                markFinished(true, file)
                            } else {
                                updateErrorMap(
                                    context.getString(R.string.error_message_not_restore_db_error),
                                    file,
                                )
                                markFinished(false, file)
                            }
                            sendRestoreFileFinished(group)
                        }
                    }

                    else -> {
                        val errorBody = networkUtils.parseErrorBody(responseBody.byteStream())
                        completed = handleServerError(
                            errorBody.code,
                            errorBody.message,
                            errorBody.subcode,
                            errorBody.submessage,
                            file
                        )
                    }
                }
            } else {
                updateErrorMap(context.getString(R.string.error_message_not_restore_network_error), file)
                markFinished(false, file)
                sendRestoreFileFinished(group)
            }
        } catch (e: Exception) {
            Logger.e("[ ${Throwable().stackTrace[0].methodName} ] : " + e.stackTraceToString())
            completed = handleException(e, file)
        } finally {
            if (completed)
                sendRestoreFileFinished(group)
        }
    }

    /**
     * Idempotent per file: a second call for a file already in the executed list only logs, so
     * counters and executedFileSize never count a file twice. For example, a 2 MB picture marked
     * once adds 2 MB to executedFileSize and, on success, 1 to successPictureCount, and any later
     * call for it changes nothing. Matching uses RestoreFile equality through contains, and the
     * list chosen depends on executeMediaType, not on the file's own media type.
     */
    fun markFinished(isSuccess: Boolean, file: RestoreFile) {
        synchronized(lock) {
            Logger.d("finished: ${file.id}")
            when (executeMediaType) {
                MediaType.PICTURE -> {
                    if (executedPictures.contains(file)) {
                        Logger.d("already registered")
                    } else {
                        if (isSuccess) {
                            ++successPictureCount
                            Logger.d("successPictureCount: $successPictureCount")
                            successPictureBytes += file.size
                        }
                        executedFileSize += file.size
                        executedPictures.add(file)
                        Logger.d("executedPictureCount: ${executedPictures.size}")
                    }
                }

                MediaType.VIDEO -> {
                    if (executedVideos.contains(file)) {
                        Logger.d("already registered")
                    } else {
                        if (isSuccess) {
                            ++successVideoCount
                            Logger.d("successVideoCount: $successVideoCount")
                            successVideoBytes += file.size
                        }
                        executedFileSize += file.size
                        executedVideos.add(file)
                        Logger.d("executedVideoCount: ${executedVideos.size}")
                    }
                }
            }
        }
    }

    /**
     * 例外処理。true の場合は呼び出し側でリストアファイル完了を通知する
     */
    fun handleException(e: Exception, file: RestoreFile?): Boolean {
        // Only a cancelled file is left unmarked, so it is neither counted as executed nor as
        // failed.
        val forceFinishErrorNotificationNeeded = e !is CancellationException
        val networkError = networkUtils.isNetworkError(e)
        // Yields (finished, errorStopped). finished = true means the file is recorded and the
        // caller should send RESTORE_FILE_FINISHED. errorStopped = true means a stopping broadcast
        // has already gone out. When both are false, the general ERROR_STOPPED below is sent.
        val (finished, errorStopped) = when {
            // Checked before the type tests, so a network failure is always recorded against the
            // file and the restore continues, whatever exception class carries it.
            networkError -> {
                val restoreNetworkErrorMessages = context.getString(
                    R.string.error_message_not_restore_network_error
                )
                updateErrorMap(restoreNetworkErrorMessages, file)
                true to false
            }

            e is CancellationException -> {
                Logger.d("ignore CancellationException")
                true to false
            }

            // A SecurityException whose message contains "Permission Denial" stops the restore
            // with the permission message and yields (false, true). Any other SecurityException
            // yields (false, false) and falls through to the general ERROR_STOPPED.
            e is SecurityException -> {
                val denied =
                    e.message?.contains("Permission Denial") == true
                if (denied) {
                    sendErrorStopped(
                        null,
                        context.getString(R.string.error_message_permission_denial),
                        "",
                        ""
                    )
                }
                false to denied
            }

            // Storage exhaustion from the resolver or SQLite ends the whole session: workers are
            // cancelled and STORAGE_FULL is broadcast instead of ERROR_STOPPED.
            e is StorageUtils.ResolverException || e is SQLiteFullException -> {
                cancelRestoring()
                broadcastIntent {
                    it.apply { action = "STORAGE_FULL" }
                }
                false to true
            }

            // Zip and batch-operation failures are recorded against the single file, and the
            // restore continues with the next one.
            e is ZipCrashException -> {
                updateErrorMap(context.getString(R.string.error_message_not_restore_zip_crash), file)
                true to false
            }

            e is OperationApplicationException -> {
                updateErrorMap(context.getString(R.string.error_message_not_restore_db_error), file)
                true to false
            }

            else -> false to false
        }

        if (!finished && !errorStopped) {
            sendErrorStopped(
                null,
                context.getString(R.string.error_message_problem_occurred),
                "",
                ""
            )
        }
        if (forceFinishErrorNotificationNeeded && file != null) {
            markFinished(false, file)
        }
        return finished
    }

    // ✅ サーバーエラー処理
    fun handleServerError(
        code: String?,
        message: String?,
        subCode: String?,
        subMessage: String?,
        file: RestoreFile?
    ): Boolean {
        val finished = when (code) {
            "30001" -> true

            "30006", "30002", "30003" -> {
                updateErrorMap(message, file)
                true
            }

            "10001" -> if (subCode == "02" || subCode == "03") {
                updateErrorMap(subMessage, file)
                true
            } else {
                sendErrorStopped(code, message, subMessage, subCode)
                false
            }

            "20001", "20002" -> {
                sendErrorStopped(code, message, subMessage, subCode)
                false
            }

            "10003" -> {
                cancelRestoring()
                broadcastIntent(RestoreSessionErrorStoppedIntent.INSTANCE)
                false
            }

            else -> {
                var errorMessage = message
                if (code == "00003" && (subCode == "HNY14003" || subCode == "HNY14005")) {
                    errorMessage = context.getString(R.string.error_message_token_expired)
                }
                sendErrorStopped(code, errorMessage, subMessage, subCode)
                false
            }
        }

        if (file != null) {
            markFinished(false, file)
        }
        return finished
    }

    /**
     * Must run before each restore: it clears the counters, executed lists and error groups, and
     * fixes restoreTotalSize for progress. For example, volumeSize 200,000 and groupId 2 give
     * deemedFileSize = 2 * 1,048,576 + 200,000 = 2,297,152. With 10,000,000 picture bytes and
     * 5,000,000 video bytes, the total is 17,297,152. It leaves allPicturesDone, allVideosDone and
     * isCanceled alone; the phase starters reset those.
     */
    fun initialize(volumeSize: Long, groupId: Int, skipExistingFiles: Boolean) {
        Logger.d("initialRestoring")
        restoring = false
        executedPictures.clear()
        executedVideos.clear()
        hasPendingRestore = false
        remainingInt = 0
        pictureSentBytes = 0
        successPictureCount = 0
        successPictureBytes = 0
        successVideoCount = 0
        successVideoBytes = 0
        errorGroups.clear()
        executedFileSize = 0
        // 1 件につき 1MB とみなしたサイズを加算する
        deemedFileSize = groupId * 1048576L + volumeSize
        var pictureTotalSize: Long = 0L
        for (file in mediaRepository.getLocalMedia()) {
            pictureTotalSize += file.size
        }
        var videoTotalSize: Long = 0L
        for (file in mediaRepository.getSavedMedia()) {
            videoTotalSize += file.size
        }

        Logger.d("pictureTotalSize: $pictureTotalSize videoTotalSize: $videoTotalSize addressDeemedFileSize: $deemedFileSize")
        restoreTotalSize = pictureTotalSize + videoTotalSize + deemedFileSize
        restoreStartSize = volumeSize
        restoreGroupId = groupId
        skipExisting = skipExistingFiles
    }

    /**
     * Without a file, a general error item is added only if no group yet starts with a general
     * error, so just the first file-less message is kept and later ones are dropped. With a file,
     * the item is skipped if the same file is already recorded. Otherwise it joins the first group
     * whose first item has the same message and flag, or starts a new group. For example, two
     * network failures share one group and a database failure opens a second.
     */
    fun updateErrorMap(message: String?, file: RestoreFile?) {
        if (file == null) {
            val errorMessage = ErrorItem(true, message.orEmpty(), 1013)
            if (errorGroups.none { groups -> groups.isNotEmpty() && groups[0].isGeneralError }) {
                errorGroups.add(
                    arrayListOf(errorMessage)
                )
            }
            return
        }
        Logger.d("updateErrorMap()  mediaId: ${file.id} message: $message")
        // A null message is stored as an empty message, so all message-less file failures fall
        // into one group.
        val errorMessage = message ?: ""
        val errorItem = ErrorItem(
            file.id,
            false,
            file.mediaType,
            errorMessage,
            file.fileName,
            file.size,
            "",
            "",
            "",
            dateUtils.formatDate(file.date)
        )
        synchronized(lock) {
            if (errorGroups.isNotEmpty()) {
                if (!isNotRegistered(errorItem)) {
                    Logger.d("already registered in the error list.")
                } else {
                    // 同じメッセージのグループがあればそこに追加する
                    val index = errorGroups.indexOfFirst {
                        it[0].message == errorMessage && it[0].isGeneralError == errorItem.isGeneralError
                    }
                    if (index >= 0) {
                        errorGroups[index].add(errorItem)
                    } else {
                        errorGroups.add(arrayListOf(errorItem))
                    }
                }
            } else {
                errorGroups.add(arrayListOf(errorItem))
            }
        }
    }

    /**
     * Only the exact string "Google" is rewritten; any other type, including null, is stored as
     * given.
     */
    fun setAccountInfo(type: String?, name: String?) {
        accountInfo[0] = type
        accountInfo[1] = name
        if (accountInfo[0] == "Google") {
            accountInfo[0] = "com.google"
        }
    }

    /**
     * Cancels before broadcasting, so no worker starts another file once the stop has been
     * announced.
     */
    fun sendErrorStopped(
        code: String?,
        message: String?,
        subMessage: String?,
        subCode: String?
    ) {
        cancelRestoring()
        broadcastIntent { intent ->
            intent.apply {
                action = "ERROR_STOPPED"
                val errorMessage = stringUtils.errorMessage(message, subMessage)
                putExtra("ERROR_CODE", stringUtils.errorCode(code, subCode))
                putExtra("ERROR_MESSAGE", errorMessage)
            }
        }
    }

    /**
     * Carries the worker group's position and the remaining count for the active media type only.
     * The count subtracts successes alone, so failed files still count as remaining.
     */
    fun sendRestoreFileFinished(group: RestoreGroup) {
        broadcastIntent {
            it.apply {
                action = "RESTORE_FILE_FINISHED"
                putExtra("RESTORE_GROUP_POSITION", group.position)

                when (executeMediaType) {
                    MediaType.PICTURE -> putExtra(
                        "REMAINING_PICTURE_COUNT",
                        remainingPictureCount(),
                    )

                    MediaType.VIDEO -> putExtra(
                        "REMAINING_VIDEO_COUNT",
                        remainingVideoCount()
                    )
                }
            }
        }
    }

    /**
     * The repository list size minus successes, floored at 0. For example, 10 pictures with 7
     * successes and 2 failures report 3. The floor applies when the list holds fewer items than
     * the success count.
     */
    fun remainingPictureCount(): Int {
        val size = mediaRepository.getLocalMedia().size
        val remainingCount = size - successPictureCount
        val result = if (remainingCount >= 0) {
            remainingCount
        } else {
            0
        }
        return result
    }

    /**
     * Same rule for videos: 4 videos with 4 successes report 0, and a negative difference is
     * reported as 0.
     */
    fun remainingVideoCount(): Int {
        val size = mediaRepository.getSavedMedia().size
        val remainingCount = size - successVideoCount
        val result = if (remainingCount >= 0) {
            remainingCount
        } else {
            0
        }
        return result
    }

    /**
     * Computes bytes * 8 / bitRate. Above 100 bytes both sides are first divided by 100, which
     * cancels apart from the remainder the integer division drops. For example, 30,000,000 bytes
     * give 2,400,000 / 120,000 = 20 seconds. Any result below 1, including for 0 bytes, is
     * reported as 1.
     */
    fun estimateSeconds(bytes: Long): Int {
        val numerator: Float
        val denominator: Float
        if (bytes > 100L) {
            numerator = (bytes / 100L).times(8f)
            denominator = (bitRate / 100L).toFloat()
        } else {
            numerator = bytes.times(8f)
            denominator = bitRate.toFloat()
        }
        var seconds = (numerator / denominator).toInt()
        if (seconds <= 0) {
            seconds = 1
        }
        return seconds
    }

    /**
     * Remaining bytes are clamped at 0 once executedFileSize reaches the total, and the estimate
     * is never below 1 minute. For example, 20 seconds report 1, 119 seconds report 1 through
     * integer division, and 150 seconds report 2.
     */
    fun getRemainingTimeMinutes(): Int {
        // 1. 残りバイト計算
        val bytesRemaining: Long = if (restoreTotalSize > executedFileSize) {
            restoreTotalSize - executedFileSize
        } else {
            0L
        }

        // 2. 秒換算
        val seconds = estimateSeconds(bytesRemaining)

        Logger.d("remainingSize: $bytesRemaining remainingTimeSeconds: $seconds")

        // 3. 60秒で割って分換算
        val minutes = if (seconds > 60) {
            seconds / 60
        } else {
            1 // 60秒以下は1分とする
        }

        return minutes
    }

    /**
     * Every worker calls this after each file, and it also runs once for an empty list. It fires
     * when the executed list has as many entries as the repository list, and the latch keeps the
     * broadcast to a single send. Completing pictures also sets isCanceled, so workers stop taking
     * files. Completing videos leaves isCanceled alone, and the video workers end when the list
     * runs out.
     */
    fun notifyGroupFinished() {
        var updated = false
        when (executeMediaType) {
            MediaType.PICTURE -> {
                val shouldNotify =
                    !allPicturesDone && mediaRepository.getLocalMedia().size == executedPictures.size
                if (shouldNotify) {
                    allPicturesDone = true
                    isCanceled = true
                    updated = true
                }
                if (updated) {
                    broadcastIntent {
                        it.apply { action = "PICTURE_FINISHED" }
                    }
                }
            }

            MediaType.VIDEO -> {
                val shouldNotify =
                    !allVideosDone && mediaRepository.getSavedMedia().size == executedVideos.size
                if (shouldNotify) {
                    allVideosDone = true
                    updated = true
                }
                if (updated) {
                    broadcastIntent {
                        it.apply { action = "VIDEO_FINISHED" }
                    }
                }
            }
        }
    }

    /**
     * total progress update
     */
    fun sendTotalProgress() {
        broadcastIntent {
            it.apply {
                action = "TOTAL_PROGRESS_UPDATE"
                Logger.d("restoreTotalSize: $restoreTotalSize, executedFileSize: $executedFileSize")
                putExtra(
                    "PROGRESS",
                    (executedFileSize.toFloat() / restoreTotalSize * 100).toInt()
                )
                putExtra("REMAINING_TIME_MINUTES", getRemainingTimeMinutes())
            }
        }
    }

    /**
     * The per-file step each worker runs. A file already in the executed list is not downloaded
     * again, but progress and the completion check still run. Otherwise it broadcasts the start
     * intent, downloads through the handler for its FileType, and always follows with progress and
     * the completion check, because both handlers catch their own exceptions.
     */
    suspend fun restoring(group: RestoreGroup, file: RestoreFile) {
        Logger.d("restoring type: ${file.type}")
        // 対象メディアが実行済みリストに含まれているか確認
        val executedList = when (executeMediaType) {
            MediaType.PICTURE -> executedPictures
            MediaType.VIDEO -> executedVideos
        }

        // 既にリストに登録されている場合は処理をスキップし、進捗と通知のみ実行する
        if (executedList.contains(file)) {
            Logger.d("skip restoring: ${file.id}")
            sendTotalProgress()
            notifyGroupFinished()
            return
        }

        broadcastIntent(RestoreFileStartIntent(this, file, group))

        when (file.type) {
            FileType.FILE -> {
                // FILE entries are saved through saveFileStream; MEDIA_FILE entries go through
                // writeBinaryStream in updateMediaFile.
                downloadFromServer(group, file)
            }

            FileType.MEDIA_FILE -> {
                updateMediaFile(group, file)
            }
        }

        sendTotalProgress()
        notifyGroupFinished()
    }

    /**
     * Follows the same response, error and notification flow as updateMediaFile, but the binary
     * body is stored with saveFileStream.
     */
    suspend fun downloadFromServer(group: RestoreGroup, file: RestoreFile) {

        var completed = false

        try {
            val response = mediaRepository.downloadMedia(file.id)
            if (response.isSuccessful) {
                val responseBody = response.body() ?: return
                val contentType = responseBody.contentType() ?: return
                when (networkUtils.getContentType(contentType.toString())) {
                    ContentType.BINARY -> {
                        withContext(Dispatchers.IO) {
                            val isSuccess = mediaRepository.saveFileStream(
                                responseBody.byteStream(),
                                file.mediaType,
                            )

                            if (isSuccess) {
                                markFinished(true, file)
                            } else {
                                updateErrorMap(
                                    context.getString(R.string.error_message_not_restore_db_error),
                                    file,
                                )
                                markFinished(false, file)
                            }
                            sendRestoreFileFinished(group)
                        }
                    }

                    else -> {
                        val errorBody = networkUtils.parseErrorBody(responseBody.byteStream())
                        completed = handleServerError(
                            errorBody.code,
                            errorBody.message,
                            errorBody.subcode,
                            errorBody.submessage,
                            file
                        )
                    }
                }
            } else {
                updateErrorMap(context.getString(R.string.error_message_not_restore_network_error), file)
                markFinished(false, file)
                sendRestoreFileFinished(group)
            }
        } catch (e: Exception) {
            Logger.e("[ ${Throwable().stackTrace[0].methodName} ] : ${e.stackTraceToString()}")
            completed = handleException(e, file)
        } finally {
            if (completed)
                sendRestoreFileFinished(group)
        }
    }

    /**
     * Starts one worker per group slot, up to the smaller of parallelNumber and four; for example,
     * parallelNumber 3 starts GROUP1 to GROUP3 over the same list. Each worker gets its own
     * CoroutineScope on the IO dispatcher, so it is not a child of the caller and only
     * cancelRestoring reaches it through parallelJobs. With an empty list no worker starts, and
     * the completion check runs at once.
     */
    fun restoringInParallel(restoreFiles: List<RestoreFile>) {
        restoreIndex = 0
        this.restoreFiles = restoreFiles
        parallelJobs.clear()
        if (restoreFiles.isEmpty()) {
            notifyGroupFinished()
        } else {
            if (0 < parallelNumber) {
                parallelJobs.add(
                    CoroutineScope(Dispatchers.IO).launch {
                        restoringIfNeed(RestoreGroup.GROUP1)
                    }
                )
            }
            if (1 < parallelNumber) {
                parallelJobs.add(
                    CoroutineScope(Dispatchers.IO).launch {
                        restoringIfNeed(RestoreGroup.GROUP2)
                    }
                )
            }
            if (2 < parallelNumber) {
                parallelJobs.add(
                    CoroutineScope(Dispatchers.IO).launch {
                        restoringIfNeed(RestoreGroup.GROUP3)
                    }
                )
            }
            if (3 < parallelNumber) {
                parallelJobs.add(
                    CoroutineScope(Dispatchers.IO).launch {
                        restoringIfNeed(RestoreGroup.GROUP4)
                    }
                )
            }
        }
    }

    private suspend fun restoringIfNeed(restoreGroup: RestoreGroup) {
        Logger.d("restoringIfNeed() restoreGroup:$restoreGroup start")
        while (isCanceled.not()) {
            // The size check happens outside lock, so two workers can both pass it with one file
            // left. The later read then throws IndexOutOfBoundsException, which is turned into
            // null so that worker exits its loop.
            val file = if (restoreIndex < restoreFiles.size) {
                try {
                    // The post-increment hands out index N and leaves restoreIndex at N+1, so the
                    // log below prints restoreIndex - 1 to show the index that was actually used.
                    // It is taken under lock, so two groups never get the same file.
                    synchronized(lock) { restoreFiles[restoreIndex++] }.also {
                        Logger.d("getRestoreFileInfo index:${restoreIndex - 1} file:$it")
                    }
                } catch (e: IndexOutOfBoundsException) {
                    Logger.d("getRestoreFileInfo null. IndexOutOfBoundsException")
                    null
                }
            } else {
                Logger.d("getRestoreFileInfo null")
                null
            }
            Logger.d("restoringIfNeed() restoreGroup:$restoreGroup file:$file")
            if (file == null) break
            restoring(restoreGroup, file)
        }
        Logger.d("restoringIfNeed() restoreGroup:$restoreGroup isCanceled:$isCanceled")
    }

    /**
     * Reports the finished download to the status service. Success sends UPDATE_STATUS_FINISHED,
     * and failures send STATUS_ERROR_STOPPED with the same message choice as canDownload. Unlike
     * sendErrorStopped, this never cancels workers.
     */
    suspend fun notifyDownloadCompleted() {
        val result = statusInfoRepository.setDlStatusInfo()
        if (result is ApiResult.Success) {
            broadcastIntent {
                it.apply { action = "UPDATE_STATUS_FINISHED" }
            }
        } else if (result is ApiResult.Failure) {
            Logger.e("[ ${Throwable().stackTrace[0].methodName} ] : " + result.exception.stackTraceToString())
            broadcastIntent {
                it.apply {
                    action = "STATUS_ERROR_STOPPED"
                    putExtra(
                        "ERROR_MESSAGE",
                        if (networkUtils.isNetworkError(result.exception)) {
                            context.getString(R.string.error_message_not_restore_network_error)
                        } else {
                            context.getString(R.string.error_message_problem_occurred)
                        }
                    )
                }
            }
        } else if (result is ApiResult.ErrorInfo) {
            broadcastIntent {
                it.apply {
                    action = "STATUS_ERROR_STOPPED"
                    val errorMessage = stringUtils.errorMessage(result.message, result.subMessage)
                    putExtra("ERROR_CODE", stringUtils.errorCode(result.code, result.subCode))
                    putExtra("ERROR_MESSAGE", errorMessage)
                }
            }
        }
    }

    /**
     * Deletes the restore files and then the temporary files through the repository; it suspends
     * until both calls return.
     */
    suspend fun finished() {
        mediaRepository.deleteRestoreFiles()
        mediaRepository.deleteTemporaryFiles()
    }

    /**
     * ADDRESS_START: sends RESTORE_FILE_START for the address book, then downloads the backup file
     * and imports it (RestoreAddressRunner).
     */
    fun restoringAddress() {
        pictureFlag = false
        // The job is stored in mediaJob so cancelRestoring can stop the address-book import. The
        // start broadcast is sent inside the job, before the runner, so it is not sent on the
        // caller's thread.
        mediaJob = CoroutineScope(Dispatchers.IO).launch {
            broadcastIntent(RestoreMediaAddressStartIntent(this@RestoreUseCase))
            RestoreAddressRunner(this@RestoreUseCase)()
        }
    }

    /** PICTURE_START: restores the picture restore list in the groups. */
    fun restoringPicture() {
        // Clearing isCanceled is needed because a previous picture phase sets it on completion.
        // Otherwise the new workers would exit before taking a file.
        isCanceled = false
        allPicturesDone = false
        executeMediaType = MediaType.PICTURE
        restoringInParallel(mediaRepository.getLocalMedia())
    }

    /** VIDEO_START: restores the video restore list in the groups. */
    fun restoringVideo() {
        isCanceled = false
        allVideosDone = false
        executeMediaType = MediaType.VIDEO
        restoringInParallel(mediaRepository.getSavedMedia())
    }

    /** The name RestoreAddressRunner calls. */
    fun updateErrorMap2(message: String?, file: RestoreFile?) = updateErrorMap(message, file)

    // The names the restore fragments call.
    fun getRemainingPictureCount(): Int = remainingPictureCount()

    fun getRemainingVideoCount(): Int = remainingVideoCount()

    /** The failed files, grouped by message (the invalid-data screen). */
    val groups: ArrayList<MutableList<ErrorItem>>
        get() = errorGroups

    /**
     * groups, invalidFiles and errorList all return the same live errorGroups list, not a copy, so
     * changes made by a caller are seen by later updateErrorMap calls and are cleared by
     * initialize.
     */
    val invalidFiles: ArrayList<MutableList<ErrorItem>>
        get() = errorGroups

    /** The name MainViewModel calls. */
    fun reset(volumeSize: Long, groupId: Int, skipExistingFiles: Boolean) = initialize(volumeSize, groupId, skipExistingFiles)

    // The names MainViewModel reads for the restore result and invalid-data screens.

    val errorList: ArrayList<MutableList<ErrorItem>>
        get() = errorGroups

    /** Picture restore list (the repository's live list). */
    @Suppress("UNCHECKED_CAST")
    val pictureItems: MutableList<RestoreFile>
        get() = mediaRepository.getLocalMedia() as MutableList<RestoreFile>

    /** Video restore list (the repository's live list). */
    @Suppress("UNCHECKED_CAST")
    val videoItems: MutableList<RestoreFile>
        get() = mediaRepository.getSavedMedia() as MutableList<RestoreFile>

    /** The progress total: pictures, videos and the address book's deemed size. */
    var totalSize: Long
        get() = restoreTotalSize
        set(value) {
            // Replaces the base of PROGRESS and REMAINING_TIME_MINUTES; the next initialize
            // overwrites it again.
            restoreTotalSize = value
        }

    /** The address-book error group MainViewModel has cleared (set through isAddressError = false). */
    private var clearedAddressErrors: List<ErrorItem>? = null

    /** True while a file-less error is recorded: only RestoreAddressRunner records errors without a file. */
    var isAddressError: Boolean
        get() = errorGroups.any { it.isNotEmpty() && it[0].isGeneralError && it !== clearedAddressErrors }
        set(value) {
            // Setting false remembers the current first general group by identity, and the getter
            // then ignores that group. Because updateErrorMap adds a file-less error only when no
            // general group exists, the getter stays false until initialize clears errorGroups.
            // Setting true forgets the cleared group.
            clearedAddressErrors = if (value) null else errorGroups.firstOrNull { it.isNotEmpty() && it[0].isGeneralError }
        }

    /** The address book's share of totalSize (deemedFileSize). */
    val addressSize: Long
        get() = deemedFileSize

    /** Addresses imported (the done count RestoreAddressRunner stores in remainingInt). */
    val addressRestoredCount: Int
        get() = remainingInt

    /** True when every address was handled (hasPendingRestore, set by RestoreAddressRunner). */
    val isAddressRestored: Boolean
        get() = hasPendingRestore

    /** Bytes of the imported address book (RestoreAddressRunner stores restoreStartSize in pictureSentBytes). */
    val addressRestoredSize: Long
        get() = pictureSentBytes

    /**
     * These four totals count only successful files; failed files appear in the executed lists and
     * error groups but never here.
     */
    val pictureRestoredCount: Int
        get() = successPictureCount

    val pictureRestoredSize: Long
        get() = successPictureBytes

    val videoRestoredCount: Int
        get() = successVideoCount

    val videoRestoredSize: Long
        get() = successVideoBytes

    /**
     * Runs the private worker loop from a caller-supplied Continuation without dispatching through
     * an interceptor. It returns COROUTINE_SUSPENDED if the loop suspends, otherwise the loop's
     * result. A null group runs as GROUP1.
     */
    companion object {
        /** Entry point of RestoringIfNeedContinuation. */
        @JvmStatic
        fun restoringIfNeed(owner: RestoreUseCase, group: RestoreGroup?, continuation: Continuation<Any?>): Any? =
            suspend { owner.restoringIfNeed(group ?: RestoreGroup.GROUP1) }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
