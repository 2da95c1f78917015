/*
 * Gathers the media side of deposit and restore: server calls returning ApiResult or a raw
 * Response, the media tables, and in-memory deposit and restore lists. Deposit lists follow a
 * clear, build, read order: refresh, then removeMedia and markDone with the byte limit, then the
 * list getters and getRecordCount. Restore follows the same order: release, then saveTemporaryInfo
 * and updateTemporaryInfo, then its getters and getTotalSize. The trailing aliases only forward.
 */
package app.transfer

import com.lanretix.android.datatransfer.model.entity.net.deleteMediaResult.DeleteMediaResponseBody
import com.lanretix.android.datatransfer.model.entity.net.searchMedia.MediaTemporaryInfo
import com.lanretix.android.datatransfer.model.entity.net.setMediaInfoResult.SetMediaInfoResponseBody
import com.lanretix.android.datatransfer.model.entity.net.uploadMediaResult.UploadMediaResponseBody
import java.io.InputStream
import media.MediaType
import media.info.MediaInfo
import media.info.MovieInfo
import media.info.MovieTemporaryInfo
import media.info.PictureInfo
import media.info.PictureTemporaryInfo
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The picture and video side of deposit and restore: the server media calls, the media tables of
 * MediaInfoDatabase, and the deposit and restore lists built from them. Implemented by
 * MediaRepository2.
 */
interface MediaRepository {

    // server calls (daikiri.api.media.*)

    /** searchMedia for one media type: the server inventory, as a zip or JSON body. */
    suspend fun requestUpload(mediaType: MediaType): Response<ResponseBody>

    /**
     * The upload, delete and attribute calls report through ApiResult, so callers branch on
     * success or failure rather than on status codes. requestUpload and downloadMedia instead hand
     * back the raw Response.
     */
    suspend fun uploadMedia(mediaInfo: MediaInfo, mediaType: MediaType): ApiResult<UploadMediaResponseBody>

    suspend fun deleteMedia(mediaId: Long): ApiResult<DeleteMediaResponseBody>

    suspend fun setMediaInfo(mediaInfo: MediaInfo): ApiResult<SetMediaInfoResponseBody>

    /**
     * The caller passes the body stream on to saveFileStream or writeBinaryStream and must close
     * the ResponseBody after reading it.
     */
    suspend fun downloadMedia(mediaId: Long): Response<ResponseBody>

    // media tables

    /** Inserts a row of movie_temporary_info. */
    suspend fun insertRecord(movieTemporaryInfo: MovieTemporaryInfo)

    /** Inserts a row of picture_temporary_info. */
    suspend fun updateUploadProgress(videoInfo: PictureTemporaryInfo)

    /** Empties movie_temporary_info. */
    suspend fun clearCache()

    /** Empties picture_temporary_info. */
    suspend fun resetState()

    /** Empties picture_info. */
    suspend fun cancelUpload()

    /** Inserts a row of picture_info. */
    suspend fun updateMedia(pictureInfo: PictureInfo)

    /** Every row of picture_info. */
    suspend fun getPendingMedia(): List<PictureInfo>

    /** Empties movie_info. */
    suspend fun deleteAll()

    /** Inserts a row of movie_info. */
    suspend fun addTask(movieInfo: MovieInfo)

    /** Every row of movie_info. */
    suspend fun getAllUploadTasks(): List<MovieInfo>

    // deposit lists

    /** Empties both deposit lists. */
    fun refresh()

    /** Builds the picture deposit list, for files of at most count bytes. */
    suspend fun removeMedia(count: Long)

    /** Builds the video deposit list, for files of at most count bytes. */
    suspend fun markDone(count: Long)

    /** Picture deposit list. */
    fun getUploadList(): List<DepositMediaItem>

    /** Video deposit list. */
    fun getDownloadList(): List<DepositMediaItem>

    /** Bytes the deposit lists add to the server: uploads minus deletions. */
    suspend fun getRecordCount(): Long

    // restore lists

    /** Empties both restore lists. */
    fun release()

    /** Adds the restorable pictures of a server inventory to the picture restore list. */
    suspend fun saveTemporaryInfo(tempInfoList: List<MediaTemporaryInfo?>)

    /** Adds the restorable videos of a server inventory to the video restore list. */
    suspend fun updateTemporaryInfo(tempInfoList: List<MediaTemporaryInfo?>)

    /** Picture restore list. */
    fun getLocalMedia(): List<RestoreFile>

    /** Video restore list. */
    fun getSavedMedia(): List<RestoreFile>

    /** Bytes of the files the restore lists download as new files. */
    suspend fun getTotalSize(): Long

    /** Writes a downloadMedia multipart stream as a new media file. */
    suspend fun saveFileStream(inputStream: InputStream, mediaType: MediaType): Boolean

    /** Writes a downloadMedia multipart stream over the matching media file on the device. */
    suspend fun writeBinaryStream(inputStream: InputStream, mediaType: MediaType): Boolean

    // The names app/deposit calls.

    /** Empties picture_temporary_info before a searchMedia reply for pictures is stored. */
    suspend fun searchPictures() = resetState()

    /** Empties movie_temporary_info before a searchMedia reply for videos is stored. */
    suspend fun searchVideos() = clearCache()

    /** After a restore: empties both restore lists. */
    suspend fun deleteRestoreFiles() = release()

    /** After a restore: empties both temporary tables. */
    suspend fun deleteTemporaryFiles() {
        // Pictures are emptied before videos. Because these are two separate calls, an exception
        // from resetState leaves movie_temporary_info as it was.
        resetState()
        clearCache()
    }
}
