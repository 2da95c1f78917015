/*
 * Runs the deposit extraction flow for the current device. It reads the user's session, then
 * either starts a new session (when the device changed) or reports pending restore items, and then
 * chains these steps in order: mark the upload in progress, check the server, ask the server which
 * pictures and videos it already has, rebuild the local media tables, apply the size and capacity
 * limits, and count contacts. Each step returns an ExtractDepositResult, and a step runs only if
 * the previous result passes isSuccess(). serverStatus is written only by a successful
 * getServerStatus, so the table-building steps that read its limits must come after it.
 */
package app.deposit

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteFullException
import app.device.MultipartParser
import app.transfer.ApiResult
import app.transfer.BackupFileStore
import app.transfer.ContactsSyncService
import app.transfer.MediaLocalDataSource
import app.transfer.MediaRepository
import app.transfer.ServerStatusService
import app.transfer.SessionApi2
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.model.entity.net.getServerStatus.ServerStatus
import com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo.UserSessionInfo
import com.lanretix.android.datatransfer.model.entity.net.searchMedia.MediaTemporaryInfo
import com.lanretix.android.datatransfer.model.entity.net.searchMedia.SearchMediaResult
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import media.MediaType
import media.info.MovieTemporaryInfo
import media.info.PictureTemporaryInfo
import app.deposit.ExtractDepositResult
import preference.PreferenceKey
import status.UlStatusInfo
import logtag.LogTags
import app.util.PrefUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Holds the flags and counters that the progress and time-estimate helpers read. The rest of the
 * work goes through the injected repositories and services.
 */
class ExtractDepositUseCase(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val sessionRepository: SessionApi2,
    private val serverStatusRepository: ServerStatusService,
    private val statusInfoRepository: ContactsSyncService,
    private val localMediaRepository: MediaLocalDataSource,
    val mediaRepository: MediaRepository,
    val networkUtils: MultipartParser,
    private val contactsRepository: BackupFileStore
) {

    /**
     * This is only assigned when the server reports status 1. Reading it before that, as
     * createMediaTable and createExtractDepositDataList do, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serverStatus: ServerStatus
    /**
     * This field feeds getPictureCount and getVideoCount. The shown code never assigns it:
     * extractDepositData writes its optionSd parameter only to preferences, and createMediaTable
     * reads the preference instead.
     */
    var optionSd = false
    var pictureEnabled = true
    var videoEnabled = true
    var wifiConnected = true

    /**
     * This is set only when createMediaTable counts more than zero rows, so a run that counts
     * nothing leaves the previous value in place.
     */
    var extractedCount = 0

    /**
     * Builds a status-4 result from server error fields. For example, code "E1" with subCode "07"
     * gives "E1-07", and code "E1" with subCode null gives "E1". A null or empty code gives ""
     * even when a subCode is present. A null subMessage gives an empty message even when message
     * is set, while an empty subMessage falls back to message.
     */
    private fun createErrorResult(code: String?, message: String?, subCode: String?, subMessage: String?): ExtractDepositResult {
        val errorCode: String = if (!code.isNullOrEmpty()) {
            if (!subCode.isNullOrEmpty()) {
                "$code-$subCode"
            } else {
                code
            }
        } else {
            ""
        }
        val errorMessage: String = if (subMessage != null) {
            if (subMessage.isNotEmpty()) subMessage else message ?: ""
        } else {
            ""
        }

        return ExtractDepositResult(4, errorMessage, errorCode)
    }

    /**
     * Maps an exception to a status-4 result with a localized message and no error code. The
     * network check runs first, so an exception that networkUtils classifies as a network error
     * gets the network message whatever its type. A SecurityException gets the permission text
     * only if its message contains "Permission Denial".
     */
    private fun getErrorResult(e: Exception): ExtractDepositResult {
        val message: String
        when {
            networkUtils.isNetworkException(e) -> {
                message = context.getString(R.string.error_message_not_deposit_network_error)
            }
            e is SQLiteFullException -> {
                message = context.getString(R.string.error_message_insufficient_storage)
            }
            e is SecurityException -> {
                if (e.message?.contains("Permission Denial") == true) {
                    message = context.getString(R.string.error_message_permission_denial)
                } else {
                    message = context.getString(R.string.error_message_problem_occurred)
                }
            }
            else -> {
                message = context.getString(R.string.error_message_problem_occurred)
            }
        }
        return ExtractDepositResult(4, message)
    }
    /**
     * Wraps one string resource as a status-4 result with no error code.
     */
    private fun getStringErrorResult(resourceId: Int): ExtractDepositResult {
        val message = context.getString(resourceId)
        return ExtractDepositResult(4, message)
    }

    private fun getProblemOccurredResult(): ExtractDepositResult {
        return getStringErrorResult(R.string.error_message_problem_occurred)
    }

    /**
     * Builds a new Moshi instance on each call. A parsed result whose isStatOk is false becomes an
     * error that carries the server's codes. A null parse becomes the generic problem message.
     * Malformed JSON makes fromJson throw, and the catch in the search methods handles it.
     */
    private fun parseSearchResult(responseText: String): ExtractDepositResult {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(SearchMediaResult::class.java)
        val searchMediaResult = adapter.fromJson(responseText)
        if (searchMediaResult != null) {
            if (!searchMediaResult.isStatOk) {
                return createErrorResult(searchMediaResult.code, searchMediaResult.message, searchMediaResult.subcode, searchMediaResult.submessage)
            }
            return ExtractDepositResult(1)
        }
        return getStringErrorResult(R.string.error_message_problem_occurred)
    }

    /**
     * If the key was never written, this defaults to false. The picture and video checks below
     * default to true.
     */
    private fun isOptionSdChecked(): Boolean =
        preferences.getBoolean(PreferenceKey.DEPOSIT_CHECKBOX_OPTION_SD.name, false)

    fun isVideoChecked(): Boolean {
        return preferences.getBoolean(PreferenceKey.DEPOSIT_CHECKBOX_VIDEO.name, true)
    }

    fun isPictureChecked(): Boolean {
        return preferences.getBoolean(PreferenceKey.DEPOSIT_CHECKBOX_PICTURE.name, true)
    }

    /**
     * The saved id defaults to "", so on a first run with no DEVICE_ID stored, any non-empty
     * upload_device_id counts as a change. A session with no latest_session_id also counts as
     * changed, whatever the id.
     */
    private fun isDeviceChanged(userSessionInfo: UserSessionInfo): Boolean {
        val savedDeviceUuid = preferences.getString(PreferenceKey.DEVICE_ID.name, "") ?: ""
        return savedDeviceUuid != userSessionInfo.upload_device_id || userSessionInfo.latest_session_id == null
    }

    /**
     * Only server_status 1 stores the response for later steps and returns success. Status 2 maps
     * to result status 3, and any other value or a null body gives the generic problem message.
     */
    suspend fun getServerStatus(): ExtractDepositResult {
        Logger.info("getServerStatus() start")

        val result = serverStatusRepository.getServerStatus(false)
        return when (result) {
            is ApiResult.Success -> {
                val serverStatus = result.value
                if (serverStatus != null) {
                    when (serverStatus.server_status) {
                        1 -> {
                            this@ExtractDepositUseCase.serverStatus = serverStatus
                            ExtractDepositResult(1)
                        }
                        2 ->
                            ExtractDepositResult(3)
                        else -> getProblemOccurredResult()
                    }
                } else {
                    getProblemOccurredResult()
                }
            }
            is ApiResult.Failure -> {
                Logger.error("getServerStatus Error: ${result.exception}")
                getErrorResult(result.exception)
            }
            is ApiResult.ErrorInfo -> {
                Logger.error("getServerStatus SpecifiedError: $result")
                createErrorResult(result.code, result.message, result.subCode, result.subMessage)
            }
        }
    }

    /**
     * Skips the call when the server already shows upload_status 1 for this same device. Otherwise
     * it sets IN_PROGRESS and treats a null success body as a failure.
     */
    private suspend fun updateDepositStatus(userSessionInfo: UserSessionInfo): ExtractDepositResult {
        Logger.info("updateDepositStatus() start")

        val isInProgress = userSessionInfo.upload_status == 1
        val deviceChanged = isDeviceChanged(userSessionInfo)

        if (isInProgress && !deviceChanged) {
            Logger.info("skip updateDepositStatus")
            return ExtractDepositResult(1)
        }

        return when (val result = statusInfoRepository.setUlStatusInfo(UlStatusInfo.IN_PROGRESS)) {
            is ApiResult.Success -> {
                if (result.value != null) {
                    ExtractDepositResult(1)
                } else {
                    getProblemOccurredResult()
                }
            }
            is ApiResult.Failure -> {
                Logger.error("updateDepositStatus Error: ${result.exception}")
                getErrorResult(result.exception)
            }
            is ApiResult.ErrorInfo -> {
                Logger.error("updateDepositStatus SpecifiedError: $result")
                createErrorResult(result.code, result.message, result.subCode, result.subMessage)
            }
        }
    }

    /**
     * A success whose value is null is still reported as the generic problem, so callers only see
     * status 1 when the session response has a body.
     */
    private suspend fun createSession(): ExtractDepositResult {
        Logger.info("createSession() start")
        val result = sessionRepository.createSession()

        return when (result) {
            is ApiResult.Success -> {
                if (result.value != null) {
                    ExtractDepositResult(1)
                } else {
                    getProblemOccurredResult()
                }
            }
            is ApiResult.Failure -> {
                Logger.error("createSession Error: ${result.exception}")
                getErrorResult(result.exception)
            }
            is ApiResult.ErrorInfo -> {
                Logger.error("createSession SpecifiedError: $result")
                createErrorResult(result.code, result.message, result.subCode, result.subMessage)
            }
        }
    }

    /**
     * With no download list at all, nothing is sent and the step passes. Otherwise only items with
     * download_status 1 or 2 are sent. If none match, an empty list is still passed to
     * sendStatusList.
     */
    private suspend fun updateRestoreStatus(userSessionInfo: UserSessionInfo): ExtractDepositResult {
        Logger.info("updateRestoreStatus() start")

        val downloadList = userSessionInfo.download_list
        if (downloadList == null) {
            Logger.info("skip update restore status")
            return ExtractDepositResult(1)
        }

        val eligibleStatuses = downloadList.filter { item ->
            item.download_status == 1 ||
                    item.download_status == 2
        }

        return when (val result = statusInfoRepository.sendStatusList(eligibleStatuses)) {
            is ApiResult.Success -> {
                if (result.value != null) {
                    ExtractDepositResult(1)
                } else {
                    getProblemOccurredResult()
                }
            }
            is ApiResult.Failure -> {
                Logger.error("updateRestoreStatus Error: ${result.exception}")
                getErrorResult(result.exception)
            }
            is ApiResult.ErrorInfo -> {
                Logger.error("updateRestoreStatus SpecifiedError: $result")
                createErrorResult(result.code, result.message, result.subCode, result.subMessage)
            }
        }
    }

    /**
     * Every branch of the when below replaces this default result, so its initial status is never
     * returned.
     */
    suspend fun extractDepositData(
        dataAddress: Boolean, pictureChecked: Boolean, videoChecked: Boolean, optionSd: Boolean
    ): ExtractDepositResult {
        Logger.info("extractDepositData() start")

        var result = ExtractDepositResult()

        when (val sessionResult = sessionRepository.getUserSessionInfo(true)) {
            is ApiResult.Failure -> result = getErrorResult(sessionResult.exception)
            is ApiResult.ErrorInfo -> {
                result = createErrorResult(
                    sessionResult.code,
                    sessionResult.message,
                    sessionResult.subCode,
                    sessionResult.subMessage
                )
            }
            is ApiResult.Success -> {
                val userSessionInfo = sessionResult.value
                if (userSessionInfo == null) {
                    result = getProblemOccurredResult()
                } else {
                    // On a device change, the four checkbox choices are saved only after the new
                    // session succeeds. Otherwise the previously saved choices stay in effect, and
                    // isPictureChecked, isVideoChecked, isOptionSdChecked and the address check
                    // all read them.
                    if (isDeviceChanged(userSessionInfo)) {
                        result = createSession()

                        if (result.isSuccess()) {
                            PrefUtils.put(preferences, PreferenceKey.DEPOSIT_CHECKBOX_ADDRESS, dataAddress)
                            PrefUtils.put(preferences, PreferenceKey.DEPOSIT_CHECKBOX_PICTURE, pictureChecked)
                            PrefUtils.put(preferences, PreferenceKey.DEPOSIT_CHECKBOX_VIDEO, videoChecked)
                            PrefUtils.put(preferences, PreferenceKey.DEPOSIT_CHECKBOX_OPTION_SD, optionSd)
                        }
                    } else {
                        result = updateRestoreStatus(userSessionInfo)
                    }

                    // Each step runs only if everything before it passed. The first result that
                    // fails isSuccess() is carried through unchanged and returned.
                    if (result.isSuccess()) result = updateDepositStatus(userSessionInfo)
                    if (result.isSuccess()) result = getServerStatus()
                    if (result.isSuccess()) result = createTemporaryTable()
                    if (result.isSuccess()) result = createMediaTable()
                    if (result.isSuccess()) result = createExtractDepositDataList()
                    if (result.isSuccess()) result = getDepositAddressCount()

                    // This is set on whatever result came out, including errors, where it is
                    // false. isDeviceChanged is checked again here, after createSession may have
                    // run, and an upload_list entry with file_type 3 is required.
                    result.hasAddressUpload = (result.isSuccess() &&
                            !isDeviceChanged(userSessionInfo) &&
                            userSessionInfo.upload_list?.any { it.file_type == 3 } == true)
                }
            }
        }

        Logger.info("extractDepositData() end: $result")
        return result
    }

    /**
     * Counts through countPending using the optionSd field, not the saved preference.
     */
    fun getPictureCount(): Int {
        val picturePending =
            localMediaRepository.countPending(optionSd)
        return picturePending
    }

    /**
     * Uses countMedia with the same optionSd field. getExtractTimeMillis and
     * getExtractDepositAllCount both depend on this count.
     */
    fun getVideoCount(): Int {
        val pendingCount =
            localMediaRepository.countMedia(optionSd)
        return pendingCount
    }

    /**
     * An unsuccessful HTTP response gives the network error message. A missing body or missing
     * content type leaves the result at success. In the media-list case, the runner consumes the
     * body on the IO dispatcher and the result stays at status 1 unless the runner throws.
     */
    private suspend fun searchMediaPicture(): ExtractDepositResult {
        Logger.info("searchMediaPicture() start")

        var result = ExtractDepositResult(1)
        try {
            val mediaResult = mediaRepository.requestUpload(MediaType.PICTURE)
            Logger.info("isSuccessful: ${mediaResult.isSuccessful()}")

            if (!mediaResult.isSuccessful()) {
                return getStringErrorResult(R.string.error_message_not_deposit_network_error)
            }

            val responseBody = mediaResult.body() ?: return result
            val mediaType = responseBody.contentType() ?: return result
            val mappedType = networkUtils.getContentType(mediaType.toString())

            // 1: search result body, 2: media list body
            when (mappedType.ordinal) {
                1 -> {
                    result = parseSearchResult(responseBody.string())
                }
                2 -> {
                    withContext(Dispatchers.IO) {
                        SearchPictureRunner(this@ExtractDepositUseCase, responseBody)()
                    }
                }
                else -> {
                    result = getStringErrorResult(R.string.error_message_problem_occurred)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the request, parsing or runner are logged with the first log tag and
            // turned into a status-4 result, so they never escape to extractDepositData.
            Logger.error("[ ${LogTags.get()[0]} ] : ${e.stackTraceToString()}")
            result = getErrorResult(e)
        }
        return result
    }

    /**
     * Mirrors searchMediaPicture for videos, with SearchVideoRunner handling the media-list body.
     */
    private suspend fun searchMediaVideo(): ExtractDepositResult {
        Logger.info("searchMediaVideo() start")

        var result = ExtractDepositResult(1)
        try {
            val mediaResult = mediaRepository.requestUpload(MediaType.VIDEO)
            Logger.info("isSuccessful: ${mediaResult.isSuccessful()}")

            if (!mediaResult.isSuccessful()) {
                return getStringErrorResult(R.string.error_message_not_deposit_network_error)
            }

            val responseBody = mediaResult.body() ?: return result
            val contentTypeRaw = responseBody.contentType()?.toString() ?: return result
            val contentType = networkUtils.getContentType(contentTypeRaw)

            // 1: search result body, 2: media list body
            when (contentType.ordinal) {
                1 -> {
                    result = parseSearchResult(responseBody.string())
                }
                2 -> {
                    withContext(Dispatchers.IO) {
                        SearchVideoRunner(this@ExtractDepositUseCase, responseBody)()
                    }
                }
                else -> {
                    result = getStringErrorResult(R.string.error_message_problem_occurred)
                }
            }
        } catch (e: Exception) {
            Logger.error("[ ${LogTags.get()[0]} ] : ${e.stackTraceToString()}")
            result = getErrorResult(e)
        }
        return result
    }

    /**
     * Entries without media_id or media_size are skipped, and each remaining entry is passed to
     * insertRecord as a MovieTemporaryInfo. A null parse returns without saving. Invalid JSON
     * makes fromJson throw to the caller.
     */
    suspend fun saveVideoInfos(jsonString: String) {
        val mediaTempType = Types.newParameterizedType(List::class.java, MediaTemporaryInfo::class.java)
        val mediaTempList = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<List<MediaTemporaryInfo>>(mediaTempType)
            .fromJson(jsonString)

        if (mediaTempList == null) {
            return
        }
        mediaTempList.forEach { mediaInfo ->
            val mediaId = mediaInfo.media_id
            val fileSize = mediaInfo.media_size
            if (mediaId != null && fileSize != null) {
                val movieInfo = MovieTemporaryInfo(
                    mediaId,
                    mediaInfo.media_name,
                    fileSize,
                    mediaInfo.hash1,
                    mediaInfo.hash2,
                    mediaInfo.lowest_directory_name,
                    mediaInfo.directory_path,
                    mediaInfo.taken_dtime,
                    mediaInfo.saved_dtime,
                    mediaInfo.sub1,
                    mediaInfo.sub2,
                    mediaInfo.sub3
                )
                mediaRepository.insertRecord(movieInfo)
            }
        }
    }

    /**
     * This is the picture counterpart of saveVideoInfos. Each entry that has both an id and a size
     * becomes a PictureTemporaryInfo and is passed to updateUploadProgress.
     */
    suspend fun savePictureInfos(jsonString: String) {
        val type = Types.newParameterizedType(List::class.java, MediaTemporaryInfo::class.java)
        val list = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<List<MediaTemporaryInfo>>(type).fromJson(jsonString)

        if (list == null) {
            return
        }
        list.forEach { mediaInfo ->
            val id = mediaInfo.media_id
            val size = mediaInfo.media_size
            if (id != null && size != null) {
                val picTempInfo = PictureTemporaryInfo(
                    id,
                    mediaInfo.media_name,
                    size,
                    mediaInfo.hash1,
                    mediaInfo.hash2,
                    mediaInfo.lowest_directory_name,
                    mediaInfo.directory_path,
                    mediaInfo.taken_dtime,
                    mediaInfo.saved_dtime,
                    mediaInfo.sub1,
                    mediaInfo.sub2,
                    mediaInfo.sub3
                )
                mediaRepository.updateUploadProgress(picTempInfo)
            }
        }
    }

    /**
     * Pictures are searched first. The video search runs only if the picture step passed, and with
     * neither type checked the step passes without any request.
     */
    private suspend fun createTemporaryTable(): ExtractDepositResult {
        Logger.info("createTemporaryTable() start")

        var result = ExtractDepositResult(1)

        if (isPictureChecked()) {
            result = searchMediaPicture()
        }

        if (result.isSuccess() && isVideoChecked()) {
            result = searchMediaVideo()
        }

        return result
    }

    /**
     * Runs on the IO dispatcher. For each checked type, it reads local rows within the server's
     * size limit and adds the number returned by removeById or markSynced to count. It then clears
     * the table with cancelUpload or deleteAll before adding the rows one by one. An exception in
     * the picture part skips the video part and becomes the result.
     */
    private suspend fun createMediaTable(): ExtractDepositResult {
        Logger.info("createMediaTable() start")
        var result = ExtractDepositResult(1)
        var count = 0

        withContext(Dispatchers.IO) {
            try {
                if (isPictureChecked()) {
                    val pictures = localMediaRepository.getMediaPage(
                        serverStatus.max_photo_size,
                        isOptionSdChecked()
                    )
                    val deletedPictures = localMediaRepository.removeById(
                        serverStatus.max_photo_size,
                        isOptionSdChecked()
                    )
                    count += deletedPictures.toInt()
                    Logger.info("local picture count: ${pictures.size}")

                    mediaRepository.cancelUpload()
                    pictures.forEach { mediaRepository.updateMedia(it) }
                }

                if (isVideoChecked()) {
                    val movies = localMediaRepository.getTasks(serverStatus.max_video_size, isOptionSdChecked())
                    val deletedVideos = localMediaRepository.markSynced(serverStatus.max_video_size, isOptionSdChecked())
                    count += deletedVideos.toInt()
                    Logger.info("local movie count: ${movies.size}")

                    mediaRepository.deleteAll()
                    movies.forEach { mediaRepository.addTask(it) }
                }
            } catch (e: Exception) {
                Logger.error("[ ${LogTags.get()[0]} ] : ${e.stackTraceToString()}")
                result = getErrorResult(e)
            }
        }

        // For example, 3 from the picture step and 2 from the video step set extractedCount to 5.
        // A total of 0 keeps the old value.
        if (count > 0) {
            extractedCount = count
        }
        return result
    }

    /**
     * Adds the results of countAll and countFailed. getExtractTimeMillis subtracts the same two
     * counts from the remaining picture and video totals.
     */
    fun getExtractedMediaCount(): Int {
        val okCount = localMediaRepository.countAll()
        val failCount = localMediaRepository.countFailed()
        return okCount + failCount
    }

    /**
     * Refreshes the media data and applies the per-type size limits through removeMedia and
     * markDone. It then compares getRecordCount with the server capacity. The result starts at
     * status 1 and only changes to 2 when capacity is exceeded.
     */
    private suspend fun createExtractDepositDataList(): ExtractDepositResult {
        Logger.info("createExtractDepositDataList() start")

        val result = ExtractDepositResult(1)
        mediaRepository.refresh()

        if (isPictureChecked()) {
            mediaRepository.removeMedia(serverStatus.max_photo_size)
        }
        if (isVideoChecked()) {
            mediaRepository.markDone(serverStatus.max_video_size)
        }

        val totalAfterUpdate = mediaRepository.getRecordCount()
        // status 2: the data to deposit exceeds the server capacity
        if (serverStatus.capacity_size < totalAfterUpdate) {
            result.status = 2
            // For example, a capacity of 5368709120 gives capacityGb 5. A total of 6000000000 then
            // gives exceededSize 631290880.
            result.capacityGb = (serverStatus.capacity_size / 1073741824).toInt()
            result.exceededSize = totalAfterUpdate - serverStatus.capacity_size
        }

        return result
    }

    /**
     * The address preference defaults to true here. clearTemp runs before the try block, so only
     * failures from getSavedCount are turned into an error result, and they are logged at info
     * level.
     */
    private suspend fun getDepositAddressCount(): ExtractDepositResult {
        Logger.info("getDepositAddressCount() start")
        var result = ExtractDepositResult(1)

        if (preferences.getBoolean(
                PreferenceKey.DEPOSIT_CHECKBOX_ADDRESS.name,
                true
            )) {
            contactsRepository.clearTemp()
            try {
                val count = contactsRepository.getSavedCount()
                result.addressCount = count
            } catch (e: Exception) {
                Logger.info("[ ${LogTags.get()[0]} ] : ${e.stackTraceToString()}")
                result = getErrorResult(e)
            }
        }
        return result
    }

    /**
     * Starts from 8000 ms, or 6000 ms without Wi-Fi. Each enabled type adds 17 ms per remaining
     * item plus 2000 ms, and the total is scaled by number. For example, on Wi-Fi with 500
     * pictures and countAll at 100, the picture part is 400*17+2000 = 8800 ms, so with video
     * disabled the total is 16800 ms, and a number of 1.5 gives 25200. A negative difference
     * lowers the estimate.
     */
    fun getExtractTimeMillis(number: Double): Long {
        var timeMillis = 8000L
        if (!wifiConnected) {
            timeMillis = 6000L
        }

        if (pictureEnabled) {
            val diff = getPictureCount() - localMediaRepository.countAll()
            Logger.info("getPictureExtractTimeMillis() remainingPictureCount:$diff")
            timeMillis += (diff.toLong() * 17) + 2000
        }

        if (videoEnabled) {
            val diff = getVideoCount() - localMediaRepository.countFailed()
            Logger.info("getVideoExtractTimeMillis() remainingVideoCount:$diff")
            timeMillis += (diff.toLong() * 17) + 2000
        }

        return (timeMillis * number).toLong()
    }

    /** The name MainViewModel calls. */
    suspend fun extract(
        dataAddress: Boolean, pictureChecked: Boolean, videoChecked: Boolean, optionSd: Boolean
    ): ExtractDepositResult = extractDepositData(dataAddress, pictureChecked, videoChecked, optionSd)

    // The names MainViewModel and DepositExtractingFragment use.
    fun getExtractDepositProgressTimeMillis(number: Double): Long = getExtractTimeMillis(number)

    /**
     * Shares getExtractTimeMillis with the progress-time alias above, so both callers get the same
     * estimate.
     */
    fun calcRemainingTimeMillis(number: Double): Long = getExtractTimeMillis(number)

    /** Media rows the extraction has visited so far. */
    fun getFinishedCount(): Int = getExtractedMediaCount()

    /** Media on the device the extraction visits (pictures and videos that are enabled). */
    fun getExtractDepositAllCount(): Int =
        (if (pictureEnabled) getPictureCount() else 0) + (if (videoEnabled) getVideoCount() else 0)

    /**
     * Each helper starts the save as a suspend lambda on the given continuation without
     * dispatching. It returns COROUTINE_SUSPENDED if the save suspends, or the lambda's result if
     * it finishes at once. A null JSON string becomes "[]", which parses to an empty list and
     * saves nothing.
     */
    companion object {
        /** Entry points of InsertPictureTemporaryContinuation and InsertMovieTemporaryContinuation. */
        @JvmStatic
        fun insertPictureTemporary(owner: ExtractDepositUseCase, jsonString: String?, continuation: Continuation<Any?>): Any? =
            suspend { owner.savePictureInfos(jsonString ?: "[]") }.startCoroutineUninterceptedOrReturn(continuation)

        // This is the video form of insertPictureTemporary, and it routes the parsed list through
        // saveVideoInfos.
        @JvmStatic
        fun insertMovieTemporary(owner: ExtractDepositUseCase, jsonString: String?, continuation: Continuation<Any?>): Any? =
            suspend { owner.saveVideoInfos(jsonString ?: "[]") }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
