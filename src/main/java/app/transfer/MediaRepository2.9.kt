package app.transfer

import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.device.DateUtils
import app.device.AppConfig
import app.device.MultipartParser
import logging.Logger
import com.lanretix.android.datatransfer.model.MediaInfoDatabase
import com.lanretix.android.datatransfer.model.api.MediaApi
import com.lanretix.android.datatransfer.model.entity.net.downloadMedia.DownloadMediaResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaType
import media.MediaUriType
import media.info.MovieInfo
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.InputStream

// This file shows part of the class MediaRepository2, which handles the movie
// and picture records of the media repository and the media search requests.
// The members this part uses, declared in other parts:
// fun getRelativeBaseDirectory(): String
// suspend fun deleteMedia(file: File, mediaType: MediaType): Boolean
// fun deleteMediaByRelativePath(relativePath: String, fileName: String, uri: Uri)
// fun getMimeType(name: String): String
// suspend fun recoveryDownloadMedia(body: DownloadMediaResponseBody, mediaType: MediaType, stream: InputStream): Boolean
// suspend fun recoveryDownloadMediaThanQ2(body: DownloadMediaResponseBody, mediaType: MediaType, stream: InputStream): Boolean
// fun isUnrecoverable(e: Exception): Boolean
// suspend fun updateMovieInfo(movieInfo: MovieInfo)
internal class MediaRepository2(
    private val context: Context,
    private val mediaApi: MediaApi,
    private val mediaInfoDatabase: MediaInfoDatabase,
    private val dateConverter: DateUtils,
    private val apiHelper: ApiClient,
    private val boundaryChecker: AppConfig,
    private val partReader: MultipartParser
) : MediaRepository {

    val failedItems = ArrayList<Triple<Int, Int, Boolean>>()
    private var pathList = ArrayList<String>()

    /**
     * Applies a downloaded movie's name and dates to its existing MediaStore row, or re-creates
     * the media when no row matches. Returns false when the query fails recoverably, the name is
     * refused or the rename fails.
     */
    private suspend fun updateMovieInfo(
        movieInfo: MovieInfo,
        downloadMediaResponseBody: DownloadMediaResponseBody,
        tmpFile: File,
        mediaType: MediaType,
        inputStream: InputStream
    ): Boolean {
        var cursor: Cursor? = null
        var uri: Uri? = null
        try {
            cursor =
                context.contentResolver.query(
                    MediaUriType.IMAGE.getUri(),
                    null, null, null, null
                )
            // uri stays null unless some row's _ID equals movieInfo.mediaId.
            if (cursor != null && cursor.count > 0) {
                val imgIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                while (cursor.moveToNext()) {
                    val mediaId = cursor.getLong(imgIdIndex)
                    if (movieInfo.mediaId == mediaId) {
                        uri =
                            Uri.withAppendedPath(
                                MediaUriType.IMAGE.getUri(),
                                mediaId.toString()
                            )
                    }
                }
            }
        } catch (e: Exception) {
            Logger.instance.log("[updatePictureInfo] $e")
            // Unrecoverable errors propagate to the caller. Any other query error only reports
            // failure.
            return if (isUnrecoverable(e)) {
                throw e
            } else {
                false
            }
        } finally {
            cursor?.close()
        }
        // Re-creation uses the API 29 and later variant from Q on, and the older one below it.
        if (uri == null) {
            //登録されていなかった場合 or mediaIdが合わない場合は新しく追加する
            //idが登録されていれば更新する
            return if (Build.VERSION.SDK_INT >= 29) {
                recoveryDownloadMediaThanQ2(
                    downloadMediaResponseBody,
                    mediaType,
                    inputStream
                )
            } else {
                recoveryDownloadMedia(
                    downloadMediaResponseBody,
                    mediaType,
                    inputStream
                )
            }
        }
        val cv = ContentValues()
        val newTmpFile = File(
            tmpFile.parentFile, downloadMediaResponseBody.media_name
        )
        // media_name comes from the response body, so a name that resolves outside tmpFile's
        // directory, such as one with "../", is refused before any file or MediaStore row is
        // touched.
        if (!isInsideDirectory(tmpFile.parentFile, newTmpFile)) {
            Logger.instance.log("[updatePictureInfo] invalid media name")
            return false
        }
        val success: Boolean
        val result: Int
        // Before O, the file itself is renamed. An existing file with the target name is deleted
        // first so renameTo can take its place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // リネーム待機
            if (newTmpFile != tmpFile && newTmpFile.exists()) {
                deleteMedia(newTmpFile, mediaType)
            }
            success = tmpFile.renameTo(newTmpFile)
            if (success) {
                cv.put(
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    downloadMediaResponseBody.media_name
                )
                cv.put(
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    getMimeType(newTmpFile.name)
                )
                movieInfo.setDisplayName(downloadMediaResponseBody.media_name)
                result = context.contentResolver.update(uri, cv, null, null)
                // The old file is removed only when the name changed and the update reached at
                // least one row.
                if (newTmpFile != tmpFile && result > 0) {
                    deleteMedia(tmpFile, mediaType)
                }
                updateMovieInfo(movieInfo)
                MediaScannerConnection.scanFile(context, arrayOf(newTmpFile.toString()), null, null)
                return true
            }
            return false
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // リネーム待機
            if (newTmpFile != tmpFile && newTmpFile.exists()) {
                deleteMedia(newTmpFile, mediaType)
            }
            success = tmpFile.renameTo(newTmpFile)
            // This runs even when the rename failed, and both steps must succeed before the row is
            // updated.
            val result2 = newTmpFile.setLastModified(dateConverter
                .parseDateTimeMillis(downloadMediaResponseBody.saved_dtime)
            )
            if (success && result2) {
                cv.put(
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    downloadMediaResponseBody.media_name
                )
                cv.put(
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    getMimeType(newTmpFile.name)
                )
                movieInfo.setDisplayName(downloadMediaResponseBody.media_name)
                // Nullチェックを行う
                if (downloadMediaResponseBody.saved_dtime != null) {
                    // MediaStore date columns hold seconds while movieInfo keeps milliseconds,
                    // e.g. 1700000000123 ms is stored as 1700000000.
                    cv.put(
                        MediaStore.Files.FileColumns.DATE_ADDED,
                        dateConverter.parseDateTimeMillis(downloadMediaResponseBody.saved_dtime) / 1000
                    )
                    movieInfo.dateAdded =
                        dateConverter.parseDateTimeMillis(downloadMediaResponseBody.saved_dtime)
                    cv.put(
                        MediaStore.Files.FileColumns.DATE_MODIFIED,
                        dateConverter.parseDateTimeMillis(downloadMediaResponseBody.saved_dtime) / 1000
                    )
                    movieInfo.dateModified =
                        dateConverter.parseDateTimeMillis(downloadMediaResponseBody.saved_dtime)
                }
                result = context.contentResolver.update(uri, cv, null, null)
                if (newTmpFile != tmpFile && result > 0) {
                    deleteMedia(tmpFile, mediaType)
                }
                updateMovieInfo(movieInfo)
                MediaScannerConnection.scanFile(context, arrayOf(newTmpFile.toString()), null, null)
                return true
            }
            return false
        }
        // From Q on, the file is not renamed on disk. Only the row is updated, and the relative
        // path is rebuilt to find rows by name, e.g. base "B", directory_path "d",
        // lowest_directory_name "l" gives "B/d/l/". It always ends with a separator.
        try {
            val tmpMovieInfo: String = getRelativeBaseDirectory()
            val workFilePath: String
            if (downloadMediaResponseBody.directory_path != null) {
                if (downloadMediaResponseBody.lowest_directory_name != null) {
                    workFilePath =
                        tmpMovieInfo + File.separator + downloadMediaResponseBody.directory_path + File
                            .separator + downloadMediaResponseBody.lowest_directory_name + File.separator
                } else {
                    workFilePath =
                        tmpMovieInfo + File.separator + downloadMediaResponseBody.directory_path + File.separator
                }
            } else {
                workFilePath = if (downloadMediaResponseBody.lowest_directory_name != null) {
                    tmpMovieInfo + File.separator + downloadMediaResponseBody.lowest_directory_name + File.separator
                } else {
                    tmpMovieInfo + File.separator
                }
            }

            // 後でデータベース更新するので操作前にここで削除する
            if (newTmpFile != tmpFile && newTmpFile.exists()) {
                deleteMediaByRelativePath(
                    workFilePath,
                    newTmpFile.name,
                    MediaUriType.VIDEO.getUri()
                )
            }
            if (downloadMediaResponseBody.saved_dtime != null) {
                cv.put(
                    MediaStore.Video.VideoColumns.DATE_ADDED,
                    dateConverter.parseDateTimeMillis(downloadMediaResponseBody.saved_dtime) / 1000
                )
                movieInfo.dateAdded =
                    dateConverter.parseDateTimeMillis(downloadMediaResponseBody.saved_dtime)
                cv.put(
                    MediaStore.Video.VideoColumns.DATE_MODIFIED,
                    dateConverter.parseDateTimeMillis(downloadMediaResponseBody.saved_dtime) / 1000
                )
                movieInfo.dateModified =
                    dateConverter.parseDateTimeMillis(downloadMediaResponseBody.saved_dtime)
            }
            cv.put(
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                downloadMediaResponseBody.media_name
            )
            cv.put(
                MediaStore.Video.VideoColumns.MIME_TYPE,
                getMimeType(newTmpFile.name)
            )
            movieInfo.setDisplayName(downloadMediaResponseBody.media_name)
            result = context.contentResolver.update(uri, cv, null, null)
            if (newTmpFile != tmpFile && result > 0) {
                deleteMediaByRelativePath(workFilePath, tmpFile.name, MediaUriType.IMAGE.getUri())
            }
        } catch (e: RecoverableSecurityException) {
            // The flag is set before the retry, so it stays set whether or not the retry succeeds.
            movieInfo.restoreNotApplicableFlag = 1
            try {
                recoveryDownloadMediaThanQ2(
                    downloadMediaResponseBody,
                    mediaType,
                    inputStream
                )
            } catch (ie: Throwable) {
                // 失敗しても動画情報の更新は行う
            }
        } catch (e: Throwable) {
            // 失敗しても動画情報の更新は行う
        }
        // On Q and later, the movie record is always saved and true returned, even when the update
        // or the retry threw.
        updateMovieInfo(movieInfo)
        return true
    }

    private fun isInsideDirectory(dir: File?, file: File): Boolean {
        return try {
            // Both paths are canonicalized and the base gets a trailing separator, so "/a/bc/x"
            // does not pass as inside "/a/b". A null dir falls back to the working directory, and
            // an IOException counts as outside.
            val basePath = (dir ?: File("")).canonicalFile.path.let {
                if (it.endsWith(File.separator)) it else it + File.separator
            }
            file.canonicalFile.path.startsWith(basePath)
        } catch (e: java.io.IOException) {
            false
        }
    }

    override suspend fun searchMedia(mediaType: MediaType): Response<ResponseBody?> {
        // The network call runs on the IO dispatcher so callers may invoke it from the main
        // thread.
        return withContext(Dispatchers.IO) {
            val param = app.transfer.QueryBuilder()
                .setMethod("daikiri.api.media.searchMedia")
                .addAuthParams()
                .addSessionId()
                .addQuery(
                    7,
                    mediaType.code.toString()
                )
                .build()
            return@withContext mediaApi.searchMedia(
                param,
                apiHelper.getServerUrl(),
                apiHelper.getUserAgent()
            )
        }
    }
}
