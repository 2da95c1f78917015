/*
 * Runs a restore extraction as a chain of suspend steps, each returning a RestoreResult.
 * extractRestoreData fetches session info, then reports device status, then checks server status,
 * which rebuilds the picture and then the video list, and then builds the restore data list
 * through the address lookup and the picture and video searches. Each step runs only while the
 * previous result reports isSuccess, so the first failure is what callers get back. All error
 * builders produce state 4 with a resolved message. The mutable flags isFastNetwork,
 * isPictureRestoreEnabled and isVideoRestoreEnabled decide which steps run and the timeout size,
 * so they must be set before extract is called.
 */
package app.deposit

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteFullException
import android.os.Build
import androidx.annotation.StringRes
import app.device.MultipartParser
import app.transfer.ApiResult
import app.transfer.ContactsSyncService
import app.transfer.FileService
import app.transfer.MediaLocalDataSource
import app.transfer.MediaRepository
import app.transfer.ServerStatusService
import app.transfer.SessionApi2
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker
import com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo.DownloadList
import com.lanretix.android.datatransfer.model.entity.net.searchMedia.MediaTemporaryInfo
import com.lanretix.android.datatransfer.model.entity.net.searchMedia.SearchMediaResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import media.MediaType
import preference.PreferenceKey
import app.deposit.RestoreResult

/**
 * Holds no per-run state besides the three flags; every repository call goes through the
 * constructor dependencies, and all error text is resolved through context.
 */
class ExtractRestoreUseCase(
    val context: Context,
    val sessionRepository: SessionApi2,
    val mediaRepository: MediaRepository,
    val fileRepository: FileService,
    val preferences: SharedPreferences,
    val statusInfoRepository: ContactsSyncService,
    val serverStatusRepository: ServerStatusService,
    val localMediaRepository: MediaLocalDataSource,
    val networkUtils: MultipartParser,
) {
    /**
     * Gates getRestoreAddress in createRestoreDataList and picks the 7000 ms or 4000 ms base in
     * calculateTimeout; isContactsRestoreEnabled reads and writes this same field.
     */
    @JvmField
    var isFastNetwork: Boolean = true

    // 写真・動画をそれぞれ処理対象とするかどうか
    var isPictureRestoreEnabled: Boolean = true
    /**
     * Read by createRestoreDataList, updateVideoList, calculateTimeout and
     * getExtractRestoreAllCount; the picture flag is read at the matching points.
     */
    var isVideoRestoreEnabled: Boolean = true

    /**
     * Static helpers exposed with JvmStatic so they can be called like plain static methods.
     */
    companion object {
        @JvmStatic
        fun parseMediaList(
            useCase: ExtractRestoreUseCase,
            multipartText: String,
        ): List<MediaTemporaryInfo?>? {
            // Builds the runtime type List<MediaTemporaryInfo> that Moshi needs to decode a
            // generic list.
            val jsonFormat: ParameterizedType =
                Types.newParameterizedType(
                    MutableList::class.java,
                    MediaTemporaryInfo::class.java,
                )
            // A new Moshi instance with the reflection-based Kotlin adapter is built on every
            // call.
            val jsonParser: JsonAdapter<List<MediaTemporaryInfo?>> =
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(jsonFormat)
            // Returns null for a JSON null literal; malformed text makes Moshi throw, which the
            // search methods catch and turn into an exception result.
            return jsonParser.fromJson(multipartText)
        }

        /**
         * The generic "problem occurred" error, used wherever a call succeeds but returns no body.
         */
        @JvmStatic
        fun createDefaultError(useCase: ExtractRestoreUseCase): RestoreResult =
            useCase.createErrorResult(R.string.error_message_problem_occurred)
    }

    /**
     * サーバーステータス取得
     */
    suspend fun checkServerStatus(): RestoreResult {
        Logger.holder.debug("checkServerStatus() start")

        return when (val result = serverStatusRepository.getServerStatus(false)) {
            is ApiResult.Success -> {
                // A successful call with a null body is reported as the generic error, not as
                // success.
                val response = result.value ?: return createDefaultError(this)

                // Status 1 rebuilds the media lists, status 2 yields state 3 with no message, and
                // any other value is the generic error.
                return when (response.server_status) {
                    1 -> {
                        // Pictures are rebuilt first and videos only if that succeeded, so on full
                        // success the returned result is the one from updateVideoList.
                        val pictureResult = updatePictureList(response.max_photo_size)
                        if (pictureResult.isSuccess) {
                            updateVideoList(response.max_video_size)
                        } else {
                            pictureResult
                        }
                    }

                    2 -> {
                        // State 3 carries no subInfo, so callers must branch on state alone.
                        RestoreResult(
                            state = 3,
                        )
                    }

                    else -> {
                        createDefaultError(this)
                    }
                }
            }
            is ApiResult.Failure -> {
                Logger.holder.error("checkServerStatus Error: ${result.exception}")
                // Failure carries a thrown exception; ErrorInfo carries server codes, and each
                // gets its own error builder.
                return createExceptionResult(result.exception)
            }
            is ApiResult.ErrorInfo -> {
                Logger.holder.error("checkServerStatus SpecifiedError: $result")
                return createApiErrorResult(
                    result.code,
                    result.message,
                    result.subCode,
                    result.subMessage,
                )
            }
        }
    }

    /**
     * 復元対象データ更新
     */
    suspend fun createRestoreDataList(): RestoreResult {
        Logger.holder.debug("createRestoreDataList() start")

        // Runs first on every call, whichever flags are set.
        mediaRepository.release()

        // Starts as state 1 so that when isFastNetwork is false the searches still run.
        var result: RestoreResult = RestoreResult(1)

        // 復元アドレス取得
        if (isFastNetwork) {
            // Replaces the result wholesale, so on success it carries fileCount and fileSize into
            // the later steps.
            result = getRestoreAddress()
        }

        // 写真のデータ検索
        if (result.isSuccess && isPictureRestoreEnabled) {
            val pictureResult = searchMediaPicture()
            // 最初に発生したエラーを保持する
            if (!pictureResult.isSuccess) {
                // Only a failing search overwrites the result; a successful search keeps the
                // address result and its counts.
                result = pictureResult
            }
        }

        // 動画のデータ検索
        if (result.isSuccess && isVideoRestoreEnabled) {
            val videoResult = searchMediaVideo()

            // 最初に発生したエラーを保持する
            if (!videoResult.isSuccess) {
                result = videoResult
            }
        }

        if (!result.isSuccess) {
            return result
        }

        // When lastUpdated already reaches the repository total, the result goes back unchanged.
        if (localMediaRepository.lastUpdated >= mediaRepository.getTotalSize()) {
            return result
        }

        // 合計サイズに満たない場合は残りを設定する
        result.state = 2
        // The same result object is mutated; for example, a total of 500 with lastUpdated at 200
        // gives state 2 and elapsedTime 300.
        result.elapsedTime = mediaRepository.getTotalSize() - localMediaRepository.lastUpdated

        return result
    }

    /**
     * 復元情報抽出
     */
    suspend fun extractRestoreData(): RestoreResult {
        Logger.holder.debug("extractRestoreData() start")

        // Placeholder only; every branch below assigns result.
        var result = RestoreResult()

        when (val result2 = sessionRepository.getUserSessionInfo(true)) {
            is ApiResult.Success -> {
                val response = result2.value
                if (response == null) {
                    result = createDefaultError(this)
                } else {
                    // Device status, server status and the data list run in that order, each only
                    // if the one before succeeded.
                    result = updateDlStatusInfo()
                    if (result.isSuccess) {
                        result = checkServerStatus()
                    }

                    if (result.isSuccess) {
                        result = createRestoreDataList()
                    }
                }
            }
            is ApiResult.Failure -> {
                Logger.holder.error("extractRestoreData Error: ${result2.exception}")
                result = createExceptionResult(result2.exception)
            }
            is ApiResult.ErrorInfo -> {
                Logger.holder.error("extractRestoreData SpecifiedError: $result2")
                result =
                    createApiErrorResult(
                        result2.code,
                        result2.message,
                        result2.subCode,
                        result2.subMessage,
                    )
            }
        }

        // Logs the final result, whichever branch produced it.
        Logger.holder.debug("extractRestoreData() end: $result")
        return result
    }

    /**
     * 件数の合計を取得
     */
    fun getRestoreTimeout(): Int = localMediaRepository.countAll() + localMediaRepository.countFailed()

    /**
     * 復元アドレス取得
     */
    suspend fun getRestoreAddress(): RestoreResult {
        Logger.holder.debug("getRestoreAddress() start")

        var result = RestoreResult(1)

        when (val result2 = fileRepository.getFileInfo()) {
            is ApiResult.Success -> {
                // A null file_count or file_size becomes 0; file_count is narrowed with toInt.
                result2.value?.let { response ->
                    result.fileCount = response.file_count?.toInt() ?: 0
                    result.fileSize = response.file_size ?: 0L

                    result.state = 1
                } ?: run {
                    // Reached only when the body is null, giving the generic error instead of
                    // counts.
                    result = createDefaultError(this)
                }
            }

            is ApiResult.Failure -> {
                Logger.holder.error("getRestoreAddress Error: ${result2.exception}")
                result = createExceptionResult(result2.exception)
            }
            is ApiResult.ErrorInfo -> {
                Logger.holder.error("getRestoreAddress SpecifiedError: $result2")
                result =
                    createApiErrorResult(
                        result2.code,
                        result2.message,
                        result2.subCode,
                        result2.subMessage,
                    )
            }
        }
        return result
    }

    /**
     * Used when the search response is a plain status body instead of multipart. A parsed body
     * whose status check passes gives state 1, a failed check maps its code and message fields
     * through createApiErrorResult, and a null parse gives the generic error.
     */
    fun parseSearchMediaResult(bodyStr: String): RestoreResult {
        val jsonParser: JsonAdapter<SearchMediaResult> =
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(SearchMediaResult::class.java)
        // Stored as ResponseChecker so the status and code fields are read through that type.
        val response: ResponseChecker<*>? = jsonParser.fromJson(bodyStr)
        return if (response != null) {
            if (response.isStatOk) {
                RestoreResult(1)
            } else {
                createApiErrorResult(
                    response.code,
                    response.message,
                    response.subcode,
                    response.submessage,
                )
            }
        } else {
            createErrorResult(R.string.error_message_problem_occurred)
        }
    }

    /**
     * 画像検索
     */
    suspend fun searchMediaPicture(): RestoreResult {
        Logger.holder.debug("searchMediaPicture() start")
        var result = RestoreResult(1)
        // Any exception from the request, the parse or the save is logged and mapped through
        // createExceptionResult.
        return try {
            return mediaRepository.requestUpload(MediaType.PICTURE).let { response ->
                if (response.isSuccessful) {
                    // A missing body or missing content type counts as success with nothing saved.
                    val body = response.body() ?: return@let result
                    val contentType = body.contentType()
                    if (contentType == null) {
                        return@let result
                    }
                    // コンテンツ種別の序数で分岐する
                    return@let when (networkUtils.getContentType(contentType.toString()).ordinal) {
                        // Ordinal 1 takes the status-body path, ordinal 2 the multipart path, and
                        // any other ordinal gives the generic error.
                        1 -> {
                            parseSearchMediaResult(body.string())
                        }
                        2 -> {
                            // multipartのパース
                            withContext(Dispatchers.IO) {
                                val response = body.byteStream()
                                networkUtils
                                    .parseMediaMultiPart2(response)
                                    .let {
                                        // A null parse leaves the withContext block early, so
                                        // nothing is saved and the step still returns success.
                                        parseMediaList(this@ExtractRestoreUseCase, it)
                                            ?: return@withContext
                                    }.let {
                                        // 解析結果を保存
                                        mediaRepository.saveTemporaryInfo(it)
                                    }
                            }
                            // Returned after the multipart branch whether or not anything was
                            // saved.
                            result
                        }
                        else -> createErrorResult(R.string.error_message_problem_occurred)
                    }
                } else {
                    return@let createErrorResult(R.string.error_message_not_restore_network_error)
                }
            }
        } catch (ex: Exception) {
            Logger.holder.error("searchMediaPicture Error: $ex")
            return createExceptionResult(ex)
        }
    }

    /**
     * 動画検索
     */
    suspend fun searchMediaVideo(): RestoreResult {
        Logger.holder.debug("searchMediaVideo() start")
        var result = RestoreResult(1)
        return try {
            // Same flow as searchMediaPicture, but it asks for MediaType.VIDEO and stores the
            // parsed list with updateTemporaryInfo instead of saveTemporaryInfo.
            return mediaRepository.requestUpload(MediaType.VIDEO).let { response ->
                if (response.isSuccessful) {
                    val body = response.body() ?: return@let result
                    val contentType = body.contentType()
                    if (contentType == null) {
                        return@let result
                    }
                    // コンテンツ種別の序数で分岐する
                    return@let when (networkUtils.getContentType(contentType.toString()).ordinal) {
                        1 -> {
                            parseSearchMediaResult(body.string())
                        }
                        2 -> {
                            // multipartのパース
                            withContext(Dispatchers.IO) {
                                // The stream is passed straight to the parser; a null parse again
                                // skips the store and still reports success.
                                networkUtils
                                    .parseMediaMultiPart2(body.byteStream())
                                    .let {
                                        parseMediaList(this@ExtractRestoreUseCase, it)
                                            ?: return@withContext
                                    }.let {
                                        // 解析結果を保存
                                        mediaRepository.updateTemporaryInfo(it)
                                    }
                            }
                            result
                        }
                        else -> createErrorResult(R.string.error_message_problem_occurred)
                    }
                } else {
                    return@let createErrorResult(R.string.error_message_not_restore_network_error)
                }
            }
        } catch (ex: Exception) {
            Logger.holder.error("searchMediaVideo Error: $ex")
            return createExceptionResult(ex)
        }
    }

    /**
     * Sends a one-entry status list describing this device and maps the reply like the other API
     * steps.
     */
    suspend fun updateDlStatusInfo(): RestoreResult {
        Logger.holder.debug("updateDlStatusInfo() start")

        val deviceModel = Build.MODEL
        val deviceIdKey = PreferenceKey.DEVICE_ID
        // getString returns the "" default when no device ID is stored, and the cast makes the
        // value non-null.
        val deviceId = preferences.getString(deviceIdKey.name, "") as String
        val deviceOs = Build.VERSION.RELEASE

        val list =
            listOf(
                DownloadList(deviceModel, deviceId, 0, deviceOs, 1, ""),
            )

        return when (val result = statusInfoRepository.sendStatusList(list)) {
            is ApiResult.Success -> {
                val response = result.value

                // Any non-null reply counts as success; its contents are not checked.
                if (response != null) {
                    RestoreResult(
                        state = 1,
                    )
                } else {
                    createDefaultError(this)
                }
            }

            is ApiResult.Failure -> {
                Logger.holder.error("updateDlStatusInfo Error: ${result.exception}")
                createExceptionResult(result.exception)
            }

            is ApiResult.ErrorInfo -> {
                Logger.holder.error("updateDlStatusInfo SpecifiedError: $result")
                createApiErrorResult(result.code, result.message, result.subCode, result.subMessage)
            }
        }
    }

    /**
     * 画像データリスト更新
     * @param max_photo_size 画像サイズ上限
     */
    suspend fun updatePictureList(max_photo_size: Long): RestoreResult {
        Logger.holder.debug("updatePictureList() start")
        val result = RestoreResult(1)

        // 画像復元を続けるかチェック
        if (!isPictureRestoreEnabled) {
            return result
        }
        try {
            // The pending media are read before cancelUpload below, so the copied flags come from
            // the state before that call.
            val pictures = this@ExtractRestoreUseCase.localMediaRepository.getMediaPage(max_photo_size, true)
            val taskList = this@ExtractRestoreUseCase.mediaRepository.getPendingMedia()
            // Nested scan: each picture takes the flag of every pending entry with the same hash,
            // so with duplicate hashes the last match wins.
            for (picture in pictures) {
                taskList.forEach { task ->
                    if (picture.hash == task.hash) {
                        // 同じハッシュの既存データからフラグを引き継ぐ
                        picture.restoreNotApplicableFlag = task.restoreNotApplicableFlag
                    }
                }
            }
            // Runs only after the flags have been copied; an exception after this point leaves
            // earlier updateMedia writes in place.
            mediaRepository.cancelUpload()
            for (picture in pictures) {
                this@ExtractRestoreUseCase.mediaRepository.updateMedia(picture)
            }

            return result
        } catch (e: Exception) {
            Logger.holder.error("updatePictureList Error: $e")
            return createExceptionResult(e)
        }
    }

    /**
     * 動画データリスト更新
     * @param max_video_size 動画サイズ上限
     */
    suspend fun updateVideoList(max_video_size: Long): RestoreResult {
        Logger.holder.debug("updateVideoList() start")
        var result = RestoreResult(1)

        // ビデオ復元を続けるかチェック
        if (!isVideoRestoreEnabled) {
            return result
        }

        try {
            val tasks = this@ExtractRestoreUseCase.localMediaRepository.getTasks(max_video_size, true)
            // Existing tasks are read before deleteAll, so their restoreNotApplicableFlag values
            // carry over to the matching new tasks.
            val taskList = this@ExtractRestoreUseCase.mediaRepository.getAllUploadTasks()
            for (task in tasks) {
                taskList.forEach { work ->
                    if (task.hash == work.hash) {
                        // 同じハッシュの既存データからフラグを引き継ぐ
                        task.restoreNotApplicableFlag = work.restoreNotApplicableFlag
                    }
                }
            }

            // The new tasks are added one by one after deleteAll; a failure midway returns an
            // exception result with only some tasks added.
            this@ExtractRestoreUseCase.mediaRepository.deleteAll()
            for (task in tasks) {
                mediaRepository.addTask(task)
            }
            return result
        } catch (e: Exception) {
            Logger.holder.error("updateVideoList Error: $e")
            return createExceptionResult(e)
        }
    }

    /**
     * 制限時間算出処理
     *
     * @return 制限時間
     */
    fun calculateTimeout(factor: Double): Long {
        // Base is 7000 ms fast or 4000 ms slow, plus 15000 ms for each enabled media type. For
        // example, fast with both types is 37000, and a factor of 1.5 gives 55500.
        var defaultTimeout: Long = if (isFastNetwork) 1000L * 7 else 1000L * 4

        if (isPictureRestoreEnabled) {
            // 画像有り
            defaultTimeout += 1000L * 15
        }
        if (isVideoRestoreEnabled) {
            // 動画有り
            defaultTimeout += 1000L * 15
        }

        // toLong truncates, so a fractional millisecond is dropped.
        return (defaultTimeout.toDouble() * factor).toLong()
    }

    /**
     * エラー状態の生成
     *
     * @param ex [Exception]
     * @return RestoreResult
     */
    fun createExceptionResult(ex: Exception): RestoreResult =
        RestoreResult(
            state = 4,
            subInfo = when {
                // Checks run in order, so an exception recognised as network wins over the
                // SecurityException and storage cases.
                networkUtils.isNetworkException(ex) -> {
                    context.getString(R.string.error_message_not_restore_network_error)
                }
                ex is SecurityException -> {
                    // Only a message containing "Permission Denial" gets the permission text;
                    // other security errors fall back to the generic message.
                    if (ex.message != null && ex.message!!.contains("Permission Denial")) {
                        context.getString(R.string.error_message_permission_denial)
                    } else {
                        context.getString(R.string.error_message_problem_occurred)
                    }
                }
                // A full database maps to the insufficient-storage text.
                ex is SQLiteFullException -> {
                    context.getString(R.string.error_message_insufficient_storage)
                }
                else -> {
                    context.getString(R.string.error_message_problem_occurred)
                }
            },
        )

    /**
     * 一般的なエラー状態の生成
     *
     * @param textId リソースID
     * @return RestoreResult
     */
    fun createErrorResult(
        @StringRes textId: Int,
    ): RestoreResult {
        // The text is resolved at once, so the result holds a ready string, not a resource ID.
        val text = context.getString(textId)

        return RestoreResult(
            state = 4,
            subInfo = text,
        )
    }

    /**
     * APIエラー状態の生成
     *
     * @param code    API Status Code
     * @param message API Status Messages
     * @param subCode SubStatus Code
     * @param subMs   SubStatus Messages
     * @return RestoreResult
     */
    fun createApiErrorResult(
        code: String?,
        message: String?,
        subCode: String?,
        subMs: String?,
    ): RestoreResult {
        // サブメッセージを優先する
        val message2 =
            if (subMs != null) {
                // A non-empty subMs wins; an empty subMs falls back to message or ""; a null subMs
                // gives "" even when message is set.
                if (subMs.isNotEmpty()) subMs else message ?: ""
            } else {
                ""
            }

        // コードは、メイン＋サブを連結
        val errorCodeText =
            if (code != null && code.isNotEmpty()) {
                // Code "E1" with subCode "02" gives "E1-02"; an empty or null code gives "" even
                // when a subCode is present.
                if (subCode != null && subCode.isNotEmpty()) {
                    "$code-$subCode"
                } else {
                    code
                }
            } else {
                ""
            }

        // The joined code travels in itemId and the chosen message in subInfo.
        return RestoreResult(
            state = 4,
            subInfo = message2,
            itemId = errorCodeText,
        )
    }

    /** The name MainViewModel calls. */
    suspend fun extract(): RestoreResult = extractRestoreData()

    // The names MainViewModel and RestoreExtractingFragment use.

    /** isFastNetwork is what turns the address-book step on (getRestoreAddress, calculateTimeout). */
    var isContactsRestoreEnabled: Boolean
        get() = isFastNetwork
        set(value) {
            // There is no separate storage; turning this off also turns off the address step and
            // lowers the timeout base.
            isFastNetwork = value
        }

    /**
     * Both this and calcRemainingTimeMillis return calculateTimeout unchanged, so the same factor
     * gives the same value.
     */
    fun getExtractRestoreProgressTimeMillis(factor: Double): Long = calculateTimeout(factor)

    fun calcRemainingTimeMillis(factor: Double): Long = calculateTimeout(factor)

    /** Media rows the extraction has visited so far. */
    fun getFinishedCount(): Int = getRestoreTimeout()

    /** Media on the device the extraction visits (pictures and videos that are enabled). */
    fun getExtractRestoreAllCount(): Int =
        (if (isPictureRestoreEnabled) localMediaRepository.getPictureCount(true) else 0) +
            (if (isVideoRestoreEnabled) localMediaRepository.getVideoCount(true) else 0)
}
