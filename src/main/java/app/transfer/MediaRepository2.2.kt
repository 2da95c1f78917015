package app.transfer

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.device.AppConfig
import app.device.DateUtils
import app.device.Md5Hasher
import app.device.MediaPathResolver
import app.device.MultipartParser
import com.lanretix.android.datatransfer.model.MediaInfoDatabase
import com.lanretix.android.datatransfer.model.entity.net.downloadMedia.DownloadMediaResponseBody
import com.lanretix.android.datatransfer.model.entity.net.downloadMedia.DownloadMediaResult
import com.squareup.moshi.Moshi
import deposit.DepositMediaItem
import java.io.File
import java.io.IOException
import java.io.InputStream
import json.ResponseAdapter
import kotlinx.coroutines.delay
import logging.Logger
import media.MediaExistsProjection.MEDIA_EXISTS_PROJECTION_LESS_Q
import media.MediaExistsProjection.MEDIA_EXISTS_PROJECTION_THAN_Q
import media.MediaType
import media.MediaUriType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MediaRepository2(
    val context: Context, val mediaInfoDatabase: MediaInfoDatabase
) : MediaRepository {

    val dateUtils = DateUtils()
    val apiClient = ApiClient(context)
    val fileUtils = AppConfig()
    val multipartReader = MultipartParser()
    val mediaPathResolver = MediaPathResolver()
    val urlCache = arrayListOf<DepositMediaItem>()
    val multipartHeaders = arrayListOf<DepositMediaItem>()
    var stringList = ArrayList<String>()
    var rootPath: String? = null

    fun getRelativeBaseDirectory(): String {
        return "${Environment.DIRECTORY_DCIM}${File.separator}auDatatransfer"
    }

    fun deleteFailureFile2(file: File?) {
        Logger.info("deleteFailureFile() start file:$file")
        file?.let {
            // 再構築できなかったファイルは削除する
            if (file.exists()) {
                try {
                    val resp = file.delete()
                    Logger.info("deleteFailureFile() delete : $resp")
                } catch (e: Exception) {
                    Logger.info("deleteFailureFile() delete : $e")
                }
            }
            // Scans even when the file was already gone, so the gallery drops any stale entry.
            MediaScannerConnection.scanFile(context, arrayOf(it.toString()), null, null)
        }
    }

    suspend fun deleteMedia(file: File, mediaType: MediaType): Boolean {
        // ContentProviderからのデータ消去
        val uriType = when (mediaType) {
            MediaType.PICTURE -> MediaUriType.IMAGE
            MediaType.VIDEO -> MediaUriType.VIDEO
        }
        val result = deleteMediaFromStore(file, uriType.uri)

        // Suspends until the media scanner reports back, and only when the store step succeeded
        // and the file was present. Otherwise the store result is returned at once.
        if (result && file.exists()) {
            //ファイルの削除
            file.delete()

            // ギャラリーに反映するためにMediaScannerConnectionの通知
            return suspendCoroutine<Boolean> { cont ->
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(file.toString()),
                    null,
                    object : MediaScannerConnection.OnScanCompletedListener {
                        override fun onScanCompleted(path: String?, uri: Uri?) {
                            cont.resume(result)
                        }
                    }
                )
            }
        }
        return result
    }

    /**
     * Returns true even when no row matches the path, so a missing store entry does not block
     * deletion of the file. Returns false only for an exception that isUnrecoverable does not
     * rethrow.
     */
    fun deleteMediaFromStore(file: File, mediaUri: Uri): Boolean {
        var cursor: Cursor? = null
        try {
            val resolver = context.contentResolver

            // 重複チェック
            cursor = resolver.query(
                mediaUri,
                MEDIA_EXISTS_PROJECTION_LESS_Q.projection,
                MediaStore.MediaColumns.DATA + "=?",
                arrayOf(file.absolutePath),
                null
            )
            val uri = if (cursor?.moveToFirst() == true) {
                // The first projected column is appended to the collection URI to address the
                // single row.
                Uri.withAppendedPath(
                    mediaUri,
                    cursor.getString(0)
                )
            } else null

            uri?.let {
                resolver.delete(it, null, null)
            }
            return true
        } catch (e: Exception) {
            Logger.error("[deleteMedia] $e")
            if (isUnrecoverable(e)) {
                throw e
            }
        } finally {
            cursor?.close()
        }
        return false
    }

    @SuppressLint("InlinedApi", "CheckResult")
    fun deleteMediaByRelativePath(relativePath: String, fileName: String, collection: Uri) {
        Logger.info("[deleteMediaBySpecifyingUri] relativePath=$relativePath name=$fileName")

        // ContentProviderからのデータ消去
        val resolver = context.contentResolver
        // Matches on relative path and display name within the primary external volume only. Only
        // the first matching row is deleted.
        resolver.query(
            collection, MEDIA_EXISTS_PROJECTION_THAN_Q.projection,
            "${MediaStore.MediaColumns.RELATIVE_PATH}=? AND ${MediaStore.MediaColumns.DISPLAY_NAME}=? AND volume_name='external_primary'",
            arrayOf(relativePath, fileName), null
        ).use { cursor ->
            if ((cursor?.count ?: 0) > 0) {
                if (cursor!!.moveToFirst()) {
                    resolver.delete(
                        Uri.withAppendedPath(
                            collection, cursor.getString(0)
                        ), null, null
                    )
                }
            }
        }

        // FileSystemからのデータ消去
        val file =
            File(mediaPathResolver.buildFilePath("external_primary", relativePath, fileName))
        // Removes the file only if it is a regular file, so a directory with the same name is left
        // alone.
        if (file.isFile) {
            file.delete()
        }
    }

    @Throws(IOException::class)
    fun parseResponseBody(response: InputStream): DownloadMediaResponseBody? {
        // Only the first line of the stream is parsed as JSON. Returns null when the stream ends
        // before any line.
        val line = multipartReader.readLine(response) ?: return null
        val jsonMapper = Moshi.Builder().add(ResponseAdapter()).build()
        val downloadMediaResult = jsonMapper.adapter(DownloadMediaResult::class.java).fromJson(line)
        return downloadMediaResult?.responseBody
    }

    fun getMediaFileLocation(responseBody: DownloadMediaResponseBody): File {
        // With directory_path "a" and lowest_directory_name "b", this gives
        // "/DCIM/auDatatransfer/a/b". Null parts are skipped.
        val dirPath = (File.separator).let { separator ->
            var path = "$separator${getRelativeBaseDirectory()}"
            if (responseBody.directory_path != null) {
                path = "$path$separator${responseBody.directory_path}"
            }
            if (responseBody.lowest_directory_name != null) {
                path = "$path$separator${responseBody.lowest_directory_name}"
            }
            path
        }
        val baseDir = File(rootPath, "${File.separator}${getRelativeBaseDirectory()}")
        val dir = File(rootPath, dirPath)
        val file = File(dir, responseBody.media_name)
        // The directory may equal the base when neither subdirectory name is set, but the file
        // must lie strictly inside it. The check runs before mkdirs, so no directory is created
        // outside the base.
        if (!isWithin(baseDir, dir, true) || !isWithin(baseDir, file, false)) {
            throw IOException("Invalid media location: $file")
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return file
    }

    /**
     * Compares canonical paths so that ".." segments and symlinks cannot escape the base. Adding
     * the separator stops a sibling such as "auDatatransferX" from passing as inside
     * "auDatatransfer".
     */
    private fun isWithin(base: File, target: File, allowSame: Boolean): Boolean {
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        return (allowSame && targetPath == basePath) ||
            targetPath.startsWith(basePath + File.separator)
    }

    fun getEncodedMediaPath(deliveredSubPath: String?): String {
        if (fileUtils.isBlank(rootPath)) {
            createRootDirectory()
        }
        return (File.separator).let { separator ->
            var rawPath = "$separator${Environment.DIRECTORY_DCIM}"
            if (deliveredSubPath != null) {
                rawPath = "$rawPath${separator}auDatatransfer$separator${deliveredSubPath}"
            }
            // With "x" the hashed string is rootPath + "/DCIM/auDatatransfer/x". With null it is
            // rootPath + "/DCIM".
            Md5Hasher().hashPath("$rootPath$rawPath")
        }
    }

    /**
     * メディアファイルの取得・保存
     */
    suspend fun getMediaFile2(
        responseBody: DownloadMediaResponseBody,
        contentValues: ContentValues,
        mediaType: MediaType
    ): File? {
        var file: File? = null
        try {
            Logger.info("getMediaFile() start")
            val resolver = context.contentResolver

            // ファイルの設定
            file = getMediaFileLocation(responseBody)
            // An existing file is replaced. If its store entry cannot be removed, null is returned
            // and nothing is written.
            if (file.exists()) {
                // すでに存在する場合は一旦削除
                val result = deleteMedia(file, mediaType)
                if (!result) {
                    return null
                }
            }

            // contentValuesの設定
            val filePath = file.absolutePath
            contentValues.put(MediaStore.MediaColumns.DATA, filePath)
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, responseBody.media_name)
            contentValues.put(MediaStore.MediaColumns.SIZE, responseBody.media_size)
            // Store dates are in seconds, so 12_345_000 ms becomes 12_345.
            responseBody.saved_dtime?.let { savedDtime ->
                contentValues.put(
                        MediaStore.MediaColumns.DATE_ADDED,
                        dateUtils.parseDateTimeMillis(savedDtime) / 1000
                )
                contentValues.put(
                        MediaStore.MediaColumns.DATE_MODIFIED,
                        dateUtils.parseDateTimeMillis(savedDtime) / 1000
                )
            }
            contentValues.put(
                MediaStore.MediaColumns.MIME_TYPE, getMimeType(responseBody.media_name)
            )

            when (mediaType) {
                MediaType.PICTURE -> {
                    Logger.info("getMediaFile() picture insert: $filePath")
                    var imageUri = resolver?.insert(MediaUriType.IMAGE.uri, contentValues)
                    Logger.info("getMediaFile() picture insert result: $imageUri")
                    // Makes at most three insert attempts, 200 ms apart, because a null URI means
                    // the store insert failed.
                    var retry = 1
                    while (imageUri == null && retry < 3) {
                        Logger.info("getMediaFile() picture insert db error. retry: $retry")
                        delay(200)
                        retry++
                        imageUri = resolver?.insert(MediaUriType.IMAGE.uri, contentValues)
                        Logger.info("getMediaFile() picture insert result: $imageUri")
                    }
                    imageUri
                        ?: return null // nullまで戻ってきた場合はDB更新エラーのため終了

                    // Writes the same values again to the row just inserted, before the insert is
                    // finished.
                    resolver.update(imageUri, contentValues, null, null)
                    finishImageInsert(responseBody, false, imageUri)
                }

                MediaType.VIDEO -> {
                    Logger.info("getMediaFile() video insert: $filePath")
                    var videoUri = resolver?.insert(MediaUriType.VIDEO.uri, contentValues)
                    Logger.info("getMediaFile() video insert result: $videoUri")
                    var retry = 1
                    while (videoUri == null && retry < 3) {
                        Logger.info("getMediaFile() video insert db error. retry: $retry")
                        delay(200)
                        retry++
                        videoUri = resolver?.insert(MediaUriType.VIDEO.uri, contentValues)
                        Logger.info("getMediaFile() video insert result: $videoUri")
                    }
                    videoUri
                        ?: return null // nullまで戻ってきた場合はDB更新エラーのため終了

                    resolver.update(videoUri, contentValues, null, null)
                    finishVideoInsert(responseBody, false, videoUri)
                }
            }

        } catch (e: Exception) {
            Logger.error("[getMediaFile] $e")
            deleteFailureFile2(file)
            throw e
        }
        return file
    }

}
