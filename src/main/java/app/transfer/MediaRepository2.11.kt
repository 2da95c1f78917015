package app.transfer

import android.content.Context
import android.os.Build
import app.device.AppConfig
import app.device.DateUtils
import app.device.MediaPathResolver
import app.device.MultipartParser
import logging.Logger
import app.restore.RestoreFile
import com.lanretix.android.datatransfer.model.MediaInfoDatabase
import com.lanretix.android.datatransfer.model.api.MediaApi
import com.lanretix.android.datatransfer.model.entity.net.deleteMediaResult.DeleteMediaResponseBody
import com.lanretix.android.datatransfer.model.entity.net.searchMedia.MediaTemporaryInfo
import com.lanretix.android.datatransfer.model.entity.net.setMediaInfoResult.SetMediaInfoResponseBody
import com.lanretix.android.datatransfer.model.entity.net.uploadMediaResult.UploadMediaResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaType
import media.info.MediaInfo
import media.info.MovieInfo
import media.info.PictureInfo
import media.info.PictureTemporaryInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File

class MediaRepository2(
    private val context: Context,
    private val mediaApi: MediaApi,
    private val mediaInfoDatabase: MediaInfoDatabase,
    private val dateUtils: DateUtils,
    private val apiHelper: ApiClient,
    private val stringUtils: AppConfig,
    private val networkUtils: MultipartParser,
    private val mediaStoreUtils: MediaPathResolver
) : MediaRepository {

    private var videoFolderName: String = ""
    private val movieItems: ArrayList<MovieInfo> = arrayListOf()
    private val pictureItems: ArrayList<PictureInfo> = arrayListOf()
    private var misMatchFiles: ArrayList<String> = arrayListOf()
    private val mediaItems: ArrayList<RestoreFile> = arrayListOf()
    private val additionalItems: ArrayList<Any> = arrayListOf()
    private val directoryNames: List<String> = listOf("Android", "data", "com.lanretix.android.datatransfer", "files")
    /**
     * Both the device list and every server entry are walked on the IO dispatcher. The device list
     * is read once, so it is a snapshot for the whole pass. With an empty device list, every
     * supported entry is recorded with flag 1.
     */
    override suspend fun createExtractRestorePictureList(tempInfoList: List<MediaTemporaryInfo>) {
        withContext(Dispatchers.IO) {
            val localPictureList = getPendingMedia()
            tempInfoList.forEach { tempInfo ->
                val mime_type = getSupportedExtension(tempInfo.media_name)
                // An empty result marks an extension that cannot be restored. Such entries are
                // logged and never reach the device comparison.
                if (mime_type.isEmpty()) {
                    Logger.instance.log("${tempInfo.media_name} is not supported for restore.")
                    return@forEach
                }

                val directoryPath = getEncodedMediaPath(tempInfo.directory_path)

                // When a file is not registered on the device, it is recorded as a restore target.
                // When the first matching file on the device has dates different from the server side, it is recorded as well.
                // 1: not on the device, 2: on the device with different dates
                var existFlag: Int = 1
                // Each server entry ends in one of three ways. It is dropped (return@forEach),
                // recorded with flag 2 when a matching device file has different dates (break), or
                // recorded with flag 1 when no device file matches.
                for (localPicture in localPictureList) {
                    // A device entry with status 1 ends the search without recording
                    if (localPicture.status == 1) {
                        return@forEach
                    }

                    // 取得先ディレクトリ名が未設定の場合は、初期値とする
                    val dirName =
                        tempInfo.lowest_directory_name ?: "auDatatransfer"
                    // A device file that isn't the same file as this server entry is skipped. The
                    // search moves on to the next device entry, and existFlag stays unchanged.
                    if (!isUpdateRestoreFile(
                            tempInfo.hash1,
                            directoryPath,
                            dirName,
                            tempInfo.media_name,
                            localPicture.hash,
                            localPicture.hashPath,
                            localPicture.lastDirectory,
                            localPicture.displayName
                        )
                    ) {
                        continue
                    }

                    // A value of 0 on either side is treated below as an unknown taken date, not
                    // as a real time.
                    val existPictureDateTaken =
                        dateUtils.dateToLong(tempInfo.taken_dtime)
                    val existPictureDateSaved =
                        dateUtils.dateToLong(tempInfo.saved_dtime)
                    val pictureDateTaken = localPicture.dateTaken
                    val pictureDateSaved = localPicture.dateSaved
                    Logger.instance.log("isPictureDateDifferent ServerInfo(takenDate:$existPictureDateTaken, savedDate:$existPictureDateSaved), DeviceInfo(takenDate:$pictureDateTaken, savedDate:$pictureDateSaved)")
                    // This compares saved dates first; any difference counts as changed. From Q
                    // on, taken dates are compared only when both are non-zero. Before Q, only a
                    // zero server value is ignored. For example, with saved dates equal, server
                    // taken 1000 and device taken 0 give "same" from Q on but "different" before
                    // Q.
                    val isPictureDateDifferent =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (existPictureDateSaved != pictureDateSaved) 
                            {
                                true
                            } 
                            else 
                            {
                                if((existPictureDateTaken == 0L) ||
                                        (pictureDateTaken == 0L) ||
                                        (existPictureDateTaken == pictureDateTaken))
                                {
                                    false
                                }
                                else
                                {
                                    true
                                }
                            }
                        } else {
                            if (existPictureDateSaved != pictureDateSaved) 
                            {
                                true
                            } 
                            else
                            {
                                if((existPictureDateTaken == 0L) ||
                                        (existPictureDateTaken == pictureDateTaken))
                                {
                                    false
                                }
                                else
                                {
                                    true
                                }
                            }
                        }

                    // Equal dates mean the file is already on the device, so nothing is recorded
                    // for this server entry.
                    if (!isPictureDateDifferent) {
                        // 同じファイルが有れば、何もせず次のファイルへ
                        return@forEach
                    }

                    existFlag = 2
                    break
                }

                // existFlag is 1 when no device file matched and 2 when one matched with different
                // dates.
                localPictureAddRestoreList(tempInfo, existFlag)
            }
        }
    }
    override suspend fun createExtractRestoreMovieList(tempInfoList: List<MediaTemporaryInfo>) {
        withContext(Dispatchers.IO){
            // Movies are matched against the full movie table. Pictures use getPendingMedia
            // instead.
            val localMovieList = getAllUploadTasks()
            tempInfoList.forEach { tempInfo ->
                val mime_type = getSupportedExtension(tempInfo.media_name)
                // An empty result marks an extension that cannot be restored. Such entries are
                // logged and never reach the device comparison.
                if (mime_type.isEmpty()) {
                    Logger.instance.log("${tempInfo.media_name} is not supported for restore.")
                    return@forEach
                }

                val directoryPath = getEncodedMediaPath(tempInfo.directory_path)

                // When a file is not registered on the device, it is recorded as a restore target.
                // When the first matching file on the device has dates different from the server side, it is recorded as well.
                // 1: not on the device, 2: on the device with different dates
                var existFlag: Int = 1
                for (localMovie in localMovieList) {
                    // A device entry with status 1 ends the search without recording
                    if (localMovie.status == 1) {
                        return@forEach
                    }

                    // 取得先ディレクトリ名が未設定の場合は、初期値とする
                    val dirName =
                        tempInfo.lowest_directory_name ?: "auDatatransfer"
                    if (!isUpdateRestoreFile(
                            tempInfo.hash1,
                            directoryPath,
                            dirName,
                            tempInfo.media_name,
                            localMovie.hash,
                            localMovie.hashPath,
                            localMovie.lastDirectory,
                            localMovie.displayName
                        )
                    ) {
                        continue
                    }

                    // 同じパスに、同じファイル名のファイルがある場合
                    val existVideoDateTaken =
                        dateUtils.dateToLong(tempInfo.taken_dtime)
                    val existVideoDateSaved =
                        dateUtils.dateToLong(tempInfo.saved_dtime)
                    val videoDateTaken = localMovie.dateTaken
                    val videoDateSaved = localMovie.dateSaved
                    Logger.instance.log("isVideoDateDifferent ServerInfo(takenDate:$existVideoDateTaken, savedDate:$existVideoDateSaved), DeviceInfo(takenDate:$videoDateTaken, savedDate:$videoDateSaved)")
                    // This mirrors the picture check, except before Q it is the device taken date
                    // of 0 that is ignored. With saved dates equal, server taken 0 and device
                    // taken 1000 give "different" before Q, but "same" from Q on.
                    val isVideoDateDifferent =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (existVideoDateSaved != videoDateSaved) {
                                true
                            } else {
                                if (existVideoDateTaken == 0L || videoDateTaken == 0L) {
                                    false
                                } else {
                                    existVideoDateTaken != videoDateTaken
                                }
                            }
                        } else {
                            if (existVideoDateSaved != videoDateSaved) {
                                true
                            } else {
                                if (videoDateTaken == 0L) {
                                    false
                                } else {
                                    existVideoDateTaken != videoDateTaken
                                }
                            }
                        }

                    // Equal dates mean the file is already on the device, so nothing is recorded
                    // for this server entry.
                    if (!isVideoDateDifferent) {
                        // 同じファイルが有れば、何もせず次のファイルへ
                        return@forEach
                    }

                    existFlag = 2
                    break
                }

                // existFlag is 1 when no device file matched and 2 when one matched with different
                // dates.
                localVideoAddRestoreList(tempInfo, existFlag)
            }
        }
    }

    /**
     * Any exception while building or sending becomes ApiResult.Failure. A response that arrives
     * is mapped by its status.
     */
    override suspend fun setMediaInfo(mediaInfo: MediaInfo): ApiResult<SetMediaInfoResponseBody> {
        return withContext(Dispatchers.IO) {
            try {
                val queryMap = app.transfer.BodyBuilder()
                    .addBodyField(1, "daikiri.api.media.setMediaInfo")
                    .addAuthParams()
                    .addSessionId()
                    .addBodyField(
                        29,
                        mediaInfo.mediaId.toString()
                    ) // Media id
                    .addBodyField(
                        18,
                        mediaInfo.displayName
                    ) // Display name
                    .apply {
                        val taken = mediaInfo.dateTaken
                        // A taken date of 0 or less omits field 23 altogether. Field 24 with the
                        // modified date is always sent.
                        if (taken > 0) addBodyField(
                            23,
                            dateUtils.formatDateTime(taken)
                        )
                    } // Date taken, only when set
                    .addBodyField(
                        24,
                        dateUtils.formatDateTime(mediaInfo.dateModified)
                    )
                    .build()

                val response = mediaApi.setMediaInfo(
                    queryMap,
                    apiHelper.getServerUrl(),
                    apiHelper.getUserAgent()
                )
                response.toApiCallResultByStatus()
            } catch (e: Exception) {
                ApiResult.Failure(e)
            }
        }
    }
    /**
     * Unlike the other calls, this has no try/catch. Network or builder exceptions reach the
     * caller, and the raw Response is returned without status mapping.
     */
    override suspend fun downloadMedia(mediaId: Long): Response<ResponseBody> {
        return withContext(Dispatchers.IO) {
            val queryMap = app.transfer.QueryBuilder()
                .addMethod("daikiri.api.media.downloadMedia")
                .addAuthParams()
                .addSessionId()
                .addQueryField(8, mediaId.toString())
                .build()

            mediaApi.downloadMedia(
                queryMap,
                apiHelper.getServerUrl(),
                apiHelper.getUserAgent()
            )
        }
    }
    override suspend fun deleteMedia(mediaId: Long): ApiResult<DeleteMediaResponseBody> {
        return withContext(Dispatchers.IO) {
            try {
                val queryMap = app.transfer.BodyBuilder()
                    .addBodyField(1, "daikiri.api.media.deleteMedia")
                    .addAuthParams()
                    .addSessionId()
                    .addBodyField(29, mediaId.toString())
                    .build()

                val response = mediaApi.deleteMedia(
                    queryMap,
                    apiHelper.getServerUrl(),
                    apiHelper.getUserAgent()
                )
                response.toApiCallResultByStatus()
            } catch (e: Exception) {
                ApiResult.Failure(e)
            }
        }
    }
    /**
     * Every failure, including a path or mime lookup that throws, is returned as ApiResult.Failure
     * rather than thrown.
     */
    override suspend fun uploadMedia(
        mediaInfo: MediaInfo,
        mediaType: MediaType
    ): ApiResult<UploadMediaResponseBody> {
        return withContext(Dispatchers.IO) {
            try {
                // Query 4 gives the path of the media file
                val mediaFile = File(
                    apiHelper.queryMedia(
                        mediaType,
                        mediaInfo.mediaId,
                        4
                    )
                )

                Logger.instance.log("uploadMedia()")

                val formFieldsMap = app.transfer.FormBuilder()
                    .addField(
                        1,
                        "daikiri.api.media.uploadMedia"
                    )
                    .addField(
                        3,
                        apiHelper.getAuToken()
                    )
                    .addField(
                        4,
                        "1"
                    )
                    .addField(
                        5,
                        apiHelper.getLatestSessionId().toString()
                    )
                    .addField(
                        16,
                        apiHelper.deviceInfo.getDeviceId()
                    )
                    .addField(
                        17,
                        mediaType.code.toString()
                    ) // Media type code
                    .addField(
                        18,
                        mediaInfo.displayName
                    ) // Display name
                    .addField(
                        19,
                        mediaInfo.hash
                    ) // Hash value
                    .addField(
                        21,
                        mediaInfo.hashPath
                    )
                    .addField(
                        22,
                        mediaInfo.lastDirectory
                    ) // Name of the last directory
                    .apply {
                        // A taken date of 0 or less omits field 23, just as in setMediaInfo. The
                        // modified date in field 24 is always sent.
                        val taken = mediaInfo.dateTaken
                        if (taken > 0) addField(
                            23,
                            dateUtils.formatDateTime(taken)
                        )
                    }
                    .addField(
                        24,
                        dateUtils.formatDateTime(mediaInfo.dateModified)
                    )
                    .addField(
                        25,
                        ""
                    )
                    .addField(
                        26,
                        ""
                    )
                    .addField(
                        27,
                        ""
                    )
                    .addFile(
                        28,
                        mediaFile.name,
                        MediaContentSource(
                            context,
                            mediaType,
                            mediaInfo.mediaId
                        ).apply {
                            // Query 5 gives the mime type of the media file
                            contentType = apiHelper.queryMedia(
                                mediaType,
                                mediaInfo.mediaId,
                                5
                            ).toMediaTypeOrNull()
                        }
                    )
                    .build()

                val response = mediaApi.uploadMedia(
                    formFieldsMap,
                    apiHelper.getServerUrl(),
                    apiHelper.getUserAgent()
                )
                response.toApiCallResultByStatus()
            } catch (e: Exception) {
                ApiResult.Failure(e)
            }
        }
    }
    /**
     * Unlike the network calls, this does not switch to Dispatchers.IO. It runs on the caller's
     * dispatcher.
     */
    override suspend fun updateUploadProgress(videoInfo: PictureTemporaryInfo) {
        mediaInfoDatabase.getLinkDao().update(videoInfo)
    }
    /**
     * This returns the backing list itself rather than a copy, so callers see later changes to
     * mediaItems.
     */
    override fun getLocalMedia(): List<RestoreFile> {
        return mediaItems
    }
    override suspend fun getAllUploadTasks(): List<MovieInfo> {
        return mediaInfoDatabase.getMovieDao().getAll()
    }

}
