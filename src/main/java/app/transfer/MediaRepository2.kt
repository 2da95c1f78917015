/*
 * Restores server media into device storage and MediaStore, works out which server entries need
 * restoring and which local changes need depositing, and wraps the server's search, download,
 * upload, delete and set-info calls. A download arrives as a multipart stream. A JSON part is
 * parsed into a DownloadMediaResponseBody, which fixes the target under the base DCIM directory,
 * and the binary part that follows is written to that file or MediaStore Uri. saveFileStream picks
 * one of three restore paths by SDK level, while writeBinaryStream updates an existing entry in
 * place. The four public lists are shared state: the temporary-info methods and
 * removeMedia/markDone fill them, and release and refresh empty them. Path building reads
 * rootPath, which createRootDirectory sets, and both stream entry points call it first.
 */
package app.transfer

import android.content.Context
import android.database.CursorJoiner
import androidx.sqlite.db.SimpleSQLiteQuery
import com.lanretix.android.datatransfer.model.MediaInfoDatabase
import com.lanretix.android.datatransfer.model.api.MediaApi
import com.lanretix.android.datatransfer.model.entity.net.searchMedia.MediaTemporaryInfo
import app.device.AppConfig
import app.device.DateUtils
import app.device.MediaPathResolver
import app.device.MultipartParser
import logging.Logger
import java.io.File
import java.io.InputStream
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaType
import media.info.MediaInfo
import media.info2.MediaFile
import android.annotation.SuppressLint
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteFullException
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.device.Md5Hasher
import app.device.MediaPathResolver.ResolverException
import com.lanretix.android.datatransfer.model.entity.net.deleteMediaResult.DeleteMediaResponseBody
import com.lanretix.android.datatransfer.model.entity.net.downloadMedia.DownloadMediaResponseBody
import com.lanretix.android.datatransfer.model.entity.net.downloadMedia.DownloadMediaResult
import com.lanretix.android.datatransfer.model.entity.net.setMediaInfoResult.SetMediaInfoResponseBody
import com.lanretix.android.datatransfer.model.entity.net.uploadMediaResult.UploadMediaResponseBody
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.delay
import media.MediaExistsProjection.MEDIA_EXISTS_PROJECTION_LESS_Q
import media.MediaExistsProjection.MEDIA_EXISTS_PROJECTION_THAN_Q
import media.MediaUriType
import media.info.MovieInfo
import media.info.MovieTemporaryInfo
import media.info.PictureInfo
import media.info.PictureTemporaryInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.BindException
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URISyntaxException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Repository that collects restore lists, writes streams to files and builds deposit lists.
class MediaRepository2 constructor(
    val context: Context,
    val mediaApi: MediaApi,
    val mediaInfoDatabase: MediaInfoDatabase,
    val dateConverter: DateUtils,
    val apiHelper: ApiClient,
    val boundaryChecker: AppConfig,
    val partReader: MultipartParser,
    val pathResolver: MediaPathResolver
) : MediaRepository {

    /**
     * Picture deposit list: removeMedia fills it through createDepositList, getUploadList returns
     * it, getRecordCount sums it and refresh clears it.
     */
    val cachedItems = ArrayList<DepositMediaItem>()
    /**
     * Movie deposit list: markDone fills it, getDownloadList returns it, getRecordCount sums it
     * and refresh clears it.
     */
    val depositFiles = ArrayList<DepositMediaItem>()
    /**
     * Picture restore entries added by saveTemporaryInfo through addRestorePicture; getLocalMedia
     * returns this list itself, getTotalSize sums it and release clears it.
     */
    val mediaItems = ArrayList<RestoreFile>()
    /**
     * Movie restore entries added by updateTemporaryInfo through addRestoreMovie; getSavedMedia
     * returns this list itself, getTotalSize sums it and release clears it.
     */
    val failedItems = ArrayList<RestoreFile>()

    lateinit var pathList: ArrayList<String>
    /**
     * Absolute volume root under which every restore path is built. It stays null until
     * createRootDirectory finds an emulated, non-removable root, and it keeps its last value if a
     * later call finds none.
     */
    var rootPath: String? = null
    /**
     * Every root found by createRootDirectory is appended here; calls add to the list and never
     * clear it.
     */
    private var rootDirectories = arrayListOf<String>()

    // Directory names stripped from app-specific storage dirs to reach the volume root
    private val directoryNames: List<String> = listOf("Android", "data", "com.lanretix.android.datatransfer", "files")

    /**
     * Both helpers drop a server entry whose media_id or media_size is null. They pass index
     * through as the first RestoreFile field, and the temporary-info methods set it to 1 (not on
     * the device) or 2 (on the device with different dates).
     */
    companion object {
        // updateMediaData falls back to this name when a response has no lowest_directory_name. It
        // is the same text as the literal fallback in the temporary-info methods and the last
        // segment of getRelativeBaseDirectory, so comparisons made there and here agree.
        private const val LOWEST_DIRECTORY_NAME = "auDatatransfer"
        // Movie entries go to failedItems, the list getSavedMedia returns, not to mediaItems.
        @JvmStatic
        fun addRestoreMovie(repository: MediaRepository2, info: MediaTemporaryInfo, index: Int) {
            if (info.media_id != null && info.media_size != null) {
                Logger.debug("add extractRestoreMovieList media_id: ${info.media_id}, media_name:${info.media_name}")
                repository.failedItems.add(
                    RestoreFile(index, info.media_id, info.media_size, info.media_name, MediaType.VIDEO,
                        repository.dateConverter.parseDateTimeMillis(info.taken_dtime))
                )
            }
        }

        // Picture entries go to mediaItems, the list getLocalMedia returns and getTotalSize
        // counts.
        @JvmStatic
        fun addRestorePicture(repository: MediaRepository2, info: MediaTemporaryInfo, index: Int) {
            if (info.media_id != null && info.media_size != null) {
                Logger.debug("add extractRestorePictureList media_id: ${info.media_id}, media_name:${info.media_name}")
                repository.mediaItems.add(
                    RestoreFile(index, info.media_id, info.media_size, info.media_name, MediaType.PICTURE,
                        repository.dateConverter.parseDateTimeMillis(info.taken_dtime))
                )
            }
        }
    }

    /**
     * Runs BinaryWriteTask as the block on the IO dispatcher and returns its Boolean. The two
     * file-based restore paths call it for each binary part after a JSON part has fixed the target
     * file.
     */
    suspend fun writeStreamToFile(inputStream: InputStream, outputFile: File, mediaFile: MediaFile): Boolean {
        return withContext(Dispatchers.IO, BinaryWriteTask(outputFile, this, mediaFile, inputStream))
    }

    /**
     * Compares a local media table with a server directory table and appends one DepositMediaItem
     * per difference. Local-only rows get state 1, server-only rows state 2, and matches whose
     * name or dates differ state 3; matches with equal values add nothing. Only local rows with
     * sizes in (0, maxFileSize] take part. A zero-byte or oversized local file therefore never
     * gives state 1 or 3, and its server counterpart shows up as state 2.
     */
    suspend fun createDepositList(
        directoryTable: String,
        mediaTable: String,
        mediaType: MediaType,
        maxFileSize: Long,
        list: MutableList<DepositMediaItem>
    ) {
        withContext(Dispatchers.IO) {
            // CursorJoiner needs both cursors sorted ascending on their key columns in the same
            // column order. These ORDER BY clauses supply that, and the two key arrays below must
            // list the columns in the same order as the clauses.
            val dirCursor = mediaInfoDatabase.query(SimpleSQLiteQuery("select * from $directoryTable order by directory_path, lowest_directory_name, hash1"), null)
            // maxFileSize goes into the SQL text as a number. With 1000, a row of size 1000 stays,
            // and rows of size 0 or 1001 are dropped.
            val mediaCursor = mediaInfoDatabase.query(SimpleSQLiteQuery("select * from $mediaTable where 0 < file_size and file_size <= $maxFileSize order by hash_path, last_directory, hash"), null)
            // Right-side keys pair with the left ones by position: directory_path with hash_path,
            // lowest_directory_name with last_directory, hash1 with hash.
            val varargs = arrayOf("directory_path", "lowest_directory_name", "hash1")
            // Local media (left) joined with the directory table (right) on path and hash
            val joiner = CursorJoiner(mediaCursor, arrayOf("hash_path", "last_directory", "hash"), dirCursor, varargs)

            // Each result leaves mediaCursor, dirCursor or both on the current row, so each branch
            // reads only the cursor(s) its result names.
            for (result in joiner) {
                val item: DepositMediaItem?
                item = when (result) {
                    CursorJoiner.Result.LEFT -> {
                        // Local-only row: every field comes from the media cursor, and media_id is
                        // passed as both of the first two arguments.
                        val mediaInfo = MediaInfo(
                            mediaCursor.getLong(mediaCursor.getColumnIndex("media_id")),
                            mediaCursor.getLong(mediaCursor.getColumnIndex("media_id")),
                            mediaCursor.getString(mediaCursor.getColumnIndex("display_name")),
                            mediaCursor.getLong(mediaCursor.getColumnIndex("file_size")),
                            mediaCursor.getLong(mediaCursor.getColumnIndex("date_taken")),
                            mediaCursor.getLong(mediaCursor.getColumnIndex("date_added")),
                            mediaCursor.getLong(mediaCursor.getColumnIndex("date_modified")),
                            mediaCursor.getString(mediaCursor.getColumnIndex("hash")),
                            mediaCursor.getString(mediaCursor.getColumnIndex("hash_path")),
                            mediaCursor.getString(mediaCursor.getColumnIndex("last_directory")),
                            mediaCursor.getInt(mediaCursor.getColumnIndex("restore_not_applicable_flags"))
                        )
                        DepositMediaItem(1, mediaType, mediaInfo)
                    }
                    CursorJoiner.Result.RIGHT -> {
                        // Server-only row: the id, name and size come from the directory cursor,
                        // and the second id is 0 because there is no local row.
                        val mediaInfo = MediaInfo(
                            dirCursor.getLong(dirCursor.getColumnIndex("media_id")),
                            0L,
                            dirCursor.getString(dirCursor.getColumnIndex("name")),
                            dirCursor.getLong(dirCursor.getColumnIndex("media_size")),
                            0L, 0L, 0,
                            // mask: every argument but mediaId, displayName and fileSize takes its default
                            2002
                        )
                        DepositMediaItem(2, mediaType, mediaInfo)
                    }
                    CursorJoiner.Result.BOTH -> {
                        // Unchanged when name, taken time and modified time all match
                        if (mediaCursor.getString(mediaCursor.getColumnIndex("display_name")) == dirCursor.getString(dirCursor.getColumnIndex("name")) &&
                            mediaCursor.getLong(mediaCursor.getColumnIndex("date_taken")) == dateConverter.parseDateTimeMillis(dirCursor.getString(dirCursor.getColumnIndex("taken_dtime"))) &&
                            mediaCursor.getLong(mediaCursor.getColumnIndex("date_modified")) == dateConverter.parseDateTimeMillis(dirCursor.getString(dirCursor.getColumnIndex("saved_dtime")))) {
                            // An unchanged match adds no entry. A null name matches only a null
                            // name on the other side, and the server date texts are converted to
                            // milliseconds before comparing.
                            null
                        } else {
                            // Changed match: the server media_id comes first and the local
                            // media_id second, the name and dates come from the local row, and the
                            // size is 0.
                            val mediaInfo = MediaInfo(
                                dirCursor.getLong(dirCursor.getColumnIndex("media_id")),
                                mediaCursor.getLong(mediaCursor.getColumnIndex("media_id")),
                                mediaCursor.getString(mediaCursor.getColumnIndex("display_name")),
                                0L,
                                mediaCursor.getLong(mediaCursor.getColumnIndex("date_taken")),
                                mediaCursor.getLong(mediaCursor.getColumnIndex("date_modified")),
                                mediaCursor.getInt(mediaCursor.getColumnIndex("restore_not_applicable_flags")),
                                // mask: fileSize, hash, hashPath and lastDirectory take their defaults
                                904
                            )
                            DepositMediaItem(3, mediaType, mediaInfo)
                        }
                    }
                    else -> null
                }
                // The caller's list is never cleared here, so calling again with the same list
                // adds a second set of entries.
                item?.let { list.add(it) }
            }
            // Both cursors are closed only after the join has been walked to its end.
            dirCursor.close()
            mediaCursor.close()
        }
    }

    /**
     * Relative restore base under DCIM, joined with the platform separator. Other path builders
     * append directory_path and lowest_directory_name to it, and insertMediaAndGetUri also adds a
     * trailing separator for RELATIVE_PATH.
     */
    fun getRelativeBaseDirectory(): String {
        return "${Environment.DIRECTORY_DCIM}${File.separator}auDatatransfer"
    }

    /**
     * Removes a file left by a failed restore and asks the media scanner to rescan its path. A
     * null file does nothing, and delete errors are only logged.
     */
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
            // The scan runs whether or not the file existed or was deleted, so the scanner always
            // sees the current state of that path.
            MediaScannerConnection.scanFile(context, arrayOf(it.toString()), null, null)
        }
    }

    /**
     * Removes the MediaStore row whose data path equals the file, then deletes the file and waits
     * for the scanner. It returns false only when deleteMediaFromStore caught an error it does not
     * rethrow. If the store step succeeds but the file is already gone, it returns true without
     * deleting or scanning.
     */
    suspend fun deleteMedia(file: File, mediaType: MediaType): Boolean {
        // ContentProviderからのデータ消去
        val uriType = when (mediaType) {
            MediaType.PICTURE -> MediaUriType.IMAGE
            MediaType.VIDEO -> MediaUriType.VIDEO
        }
        val result = deleteMediaFromStore(file, uriType.uri)

        // The file is deleted only after its store row is gone. Its delete result is ignored, so
        // the returned value stays the store result.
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
                        // This callback is the only place that resumes the suspended caller, so
                        // deleteMedia returns only after the scan of the deleted path has
                        // completed.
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
     * Looks up the row by the DATA column and deletes it. It returns true when no row matches as
     * well, so a missing entry counts as removed. Errors that isUnrecoverable accepts are
     * rethrown, and other errors are logged and give false.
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
            // The first projection column is appended to the collection Uri as the row segment of
            // the Uri that is deleted.
            val uri = if (cursor?.moveToFirst() == true) {
                Uri.withAppendedPath(
                    mediaUri,
                    cursor.getString(0)
                )
            } else null

            uri?.let {
                resolver.delete(it, null, null)
            }
            // Reached both when a row was deleted and when nothing matched.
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

    /**
     * Scoped-storage counterpart of deleteMediaFromStore: it finds the row on the primary external
     * volume by RELATIVE_PATH and DISPLAY_NAME, deletes it, then deletes the file at the path
     * pathResolver builds. relativePath must match the stored form, which the callers end with a
     * separator. Nothing is caught here, so a RecoverableSecurityException from the delete reaches
     * the caller.
     */
    @SuppressLint("InlinedApi", "CheckResult")
    fun deleteMediaByRelativePath(relativePath: String, fileName: String, collection: Uri) {
        Logger.info("[deleteMediaBySpecifyingUri] relativePath=$relativePath name=$fileName")

        // ContentProviderからのデータ消去
        val resolver = context.contentResolver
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
            File(pathResolver.buildFilePath("external_primary", relativePath, fileName))
        // The file is removed only when it is a regular file, so a directory of that name stays.
        // The delete result is ignored.
        if (file.isFile) {
            file.delete()
        }
    }

    /**
     * Reads one line from the stream as the JSON part body, maps it into DownloadMediaResult with
     * Moshi and returns its response field. It returns null when no line is left or the JSON maps
     * to null, and Moshi throws on malformed JSON. Only one readLine is done, so the JSON must be
     * on a single line.
     */
    @Throws(IOException::class)
    fun parseResponseBody(response: InputStream): DownloadMediaResponseBody? {
        val line = partReader.readLine(response) ?: return null
        // A new Moshi instance with the Kotlin reflection adapter is built on every call.
        val jsonMapper = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val downloadMediaResult = jsonMapper.adapter(DownloadMediaResult::class.java).fromJson(line)
        return downloadMediaResult?.response
    }

    /**
     * Builds root/DCIM/<base>[/directory_path][/lowest_directory_name]/media_name, refuses results
     * outside the base and creates missing directories. With directory_path a/b, lowest c and name
     * x.jpg the file is <base>/a/b/c/x.jpg. With both directory fields null and name ../y.jpg it
     * resolves to DCIM/y.jpg and throws IOException.
     */
    fun getMediaFileLocation(responseBody: DownloadMediaResponseBody): File {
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
        // The directory may equal the base when both directory fields are null, but the file must
        // lie strictly below it.
        if (!isWithin(baseDir, dir, true) || !isWithin(baseDir, file, false)) {
            throw IOException("Invalid media location: $file")
        }
        // The mkdirs result is not checked.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return file
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the prefix
     * test. The appended separator stops a sibling such as base2 from passing as inside base.
     * canonicalPath can throw IOException, which reaches the caller.
     */
    private fun isWithin(base: File, target: File, allowSame: Boolean): Boolean {
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        return (allowSame && targetPath == basePath) ||
            targetPath.startsWith(basePath + File.separator)
    }

    /**
     * Hashes the absolute device path that a server directory_path maps to; the temporary-info
     * methods and updateMediaData use it as serverHashPath. Without a sub path the hashed text is
     * <root>/DCIM; with sub path s it is <root>/DCIM/<base>/s. It runs createRootDirectory first
     * when rootPath is blank.
     */
    fun getEncodedMediaPath(deliveredSubPath: String?): String {
        if (boundaryChecker.isBlank(rootPath)) {
            createRootDirectory()
        }
        return (File.separator).let { separator ->
            var rawPath = "$separator${Environment.DIRECTORY_DCIM}"
            if (deliveredSubPath != null) {
                rawPath = "$rawPath${separator}auDatatransfer$separator${deliveredSubPath}"
            }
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
        // Resolves the target file, removes any existing file and its row, inserts a new
        // MediaStore row with path, name, size, dates and MIME type, then records the item in the
        // local database. It returns the file for the caller to fill, or null when the old file
        // could not be removed or every insert returned null. Both callers run only below Q, where
        // the DATA column carries the path.
        var file: File? = null
        try {
            Logger.info("getMediaFile() start")
            val resolver = context.contentResolver

            // ファイルの設定
            file = getMediaFileLocation(responseBody)
            // An existing file is removed through deleteMedia first; if that returns false, the
            // method stops with null before inserting anything.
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
            // parseDateTimeMillis gives milliseconds, but these MediaStore columns take seconds,
            // so 5000 ms is stored as 5. Without saved_dtime both date columns are left unset.
            contentValues.put(MediaStore.MediaColumns.SIZE, responseBody.media_size)
            responseBody.saved_dtime?.let { savedDtime ->
                contentValues.put(
                        MediaStore.MediaColumns.DATE_ADDED,
                        dateConverter.parseDateTimeMillis(savedDtime) / 1000
                )
                contentValues.put(
                        MediaStore.MediaColumns.DATE_MODIFIED,
                        dateConverter.parseDateTimeMillis(savedDtime) / 1000
                )
            }
            contentValues.put(
                MediaStore.MediaColumns.MIME_TYPE, getMimeType(responseBody.media_name)
            )

            when (mediaType) {
                MediaType.PICTURE -> {
                    Logger.info("getMediaFile() picture insert: $filePath")
                    // The insert is tried up to three times, 200 ms apart: retry runs 1, 2, 3, so
                    // the loop body runs at most twice after the first attempt.
                    var imageUri = resolver?.insert(MediaUriType.IMAGE.uri, contentValues)
                    Logger.info("getMediaFile() picture insert result: $imageUri")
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

                    resolver.update(imageUri, contentValues, null, null)
                    // The picture is recorded with isDeleteFailed false, so its stored name is
                    // media_name and its flag is 0.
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
                    // Movies are recorded the same way through finishVideoInsert and addTask.
                    finishVideoInsert(responseBody, false, videoUri)
                }
            }

        } catch (e: Exception) {
            // On any error the partly created file is removed and rescanned before the error is
            // rethrown.
            Logger.error("[getMediaFile] $e")
            deleteFailureFile2(file)
            throw e
        }
        return file
    }


    /**
     * Q and later: checks that the relative target stays under the base, removes an earlier entry
     * with the same path and name, inserts a pending row with the response metadata, and records
     * it locally. It returns the new Uri, or null when all three inserts failed or threw. If the
     * old entry belongs to another app, the delete throws RecoverableSecurityException. The new
     * row is still inserted, and it is recorded with the store's display name and flag 1.
     */
    suspend fun insertMediaAndGetUri(
        item: DownloadMediaResponseBody,
        contentValues: ContentValues,
        mediaType: MediaType,
        pendingKeyName: String,
    ): android.net.Uri? {
        Logger.info("getMediaUri() start")

        var isDeleteFailed = false
        val resolver = context.contentResolver
        val directoryName = item.lowest_directory_name
        // targetPath ends with a separator, the form RELATIVE_PATH values take; with
        // directory_path a and lowest c it is DCIM/<base>/a/c/.
        var targetPath = getRelativeBaseDirectory()
        item.directory_path?.also { targetPath += "${File.separator}${it}" }
        directoryName?.also { targetPath += "${File.separator}${it}" }
        targetPath += "${File.separator}"
        // Same containment rule as getMediaFileLocation, checked before anything is deleted or
        // inserted.
        if (!isWithin(File(rootPath, getRelativeBaseDirectory()), File(File(rootPath, targetPath), item.media_name), false)) {
            throw IOException("Invalid media location: $targetPath${item.media_name}")
        }

        Logger.info("[getMediaUri] response=${item} restorePath=${targetPath}")
        try {
            val displayName = item.media_name
            if (mediaType == MediaType.PICTURE) {
                deleteMediaByRelativePath(targetPath, displayName, MediaUriType.IMAGE.uri)
            } else if (MediaType.VIDEO == mediaType) {
                deleteMediaByRelativePath(targetPath, displayName, MediaUriType.VIDEO.uri)
            }
        } catch (e: RecoverableSecurityException) {
            // Only this exception is absorbed; any other delete error leaves the method before an
            // insert.
            isDeleteFailed = true
        }

        contentValues.apply {
            put(MediaStore.MediaColumns.RELATIVE_PATH, targetPath)
            put(MediaStore.MediaColumns.DISPLAY_NAME, item.media_name)
            put(MediaStore.MediaColumns.SIZE, item.media_size)
            item.taken_dtime?.also { put(MediaStore.MediaColumns.DATE_TAKEN, dateConverter.parseDateTimeMillis(it)) }
            item.saved_dtime?.also {
                val savedTime = dateConverter.parseDateTimeMillis(it)
                put(MediaStore.MediaColumns.DATE_ADDED, savedTime / 1000)
                put(MediaStore.MediaColumns.DATE_MODIFIED, dateConverter.parseDateTimeMillis(it) / 1000)
            }
            put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(item.media_name))
            // The pending key is set to 1 so the row stays pending while the binary part is
            // written; restoreDownloadMedia2 sets it back to 0 in its finally block.
            put(pendingKeyName, 1)
        }

        var result: android.net.Uri? = null

        // get uri
        try {
            val queryUrl: android.net.Uri?
            if (mediaType == MediaType.PICTURE) {
                queryUrl = MediaUriType.IMAGE.uri
                Logger.info("[getMediaUri] picture insert: ${item.media_name} ")
            } else if (MediaType.VIDEO == mediaType) {
                queryUrl = MediaUriType.VIDEO.uri
                Logger.info("[getMediaUri] video insert: ${item.media_name} ")
            } else {
                queryUrl = null
            }

            if (queryUrl != null) {
                // Up to three attempts, 200 ms apart
                val retryMax = 3
                // retry runs from 1 to 3. Each pass inserts and stops on success, waits 200 ms
                // only when another pass follows, and stops after the third pass, giving at most
                // three inserts and two waits.
                var retry = 1
                while (true) {
                    result = resolver?.insert(queryUrl, contentValues)
                    if (mediaType == MediaType.PICTURE) {
                        Logger.info("[getMediaUri] picture insert result: ${result}")
                    } else {
                        Logger.info("[getMediaUri] video insert result: ${result}")
                    }
                    if (result != null) {
                        break
                    }
                    if (retry < retryMax) {
                        if (mediaType == MediaType.PICTURE) {
                            Logger.info("[getMediaUri] picture insert db error. retry: $retry")
                        } else {
                            Logger.info("[getMediaUri] video insert db error. retry: $retry")
                        }
                        delay(200)
                    }
                    if (retry == retryMax) {
                        break
                    }
                    retry++
                }
            }
        } catch (error: Exception) {
            // An insert exception is only logged and leaves result null, so the caller gets null
            // instead of the exception.
            Logger.error("[getMediaUri] insert exception: $error")
        }

        Logger.info("[getMediaUri] uri:" + result)
        // If recording fails, the inserted row is deleted so no pending entry stays behind, and
        // the error is rethrown.
        if (result != null) {
            try {
                if (mediaType == MediaType.PICTURE) {
                    finishImageInsert(item, isDeleteFailed, result)
                } else if (MediaType.VIDEO == mediaType) {
                    finishVideoInsert(item, isDeleteFailed, result)
                }
            } catch (error: Exception) {
                Logger.error("[getMediaUri] $error")
                context.contentResolver.delete(result, null, null)
                throw error
            }
        }

        return result.also { Logger.info("getMediaUri() end") }
    }

    /**
     * Takes the text after the last dot, lowercases it with the default locale and looks it up in
     * MimeTypeMap. IMG.JPG gives jpg and then image/jpeg. A blank name, a name without a dot or
     * ending in a dot, or an unknown extension gives an empty string, and the temporary-info
     * methods skip such entries.
     */
    fun getMimeType(filePath: String): String {
        val ext = if (boundaryChecker.isBlank(filePath) ||
            !filePath.contains(".")
        ) {
            ""
        } else {
            filePath.split(".").let { it[it.size - 1] }
        }

        var mime = ""
        if (!boundaryChecker.isBlank(ext)) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase(Locale.getDefault())) ?: ""
        }

        Logger.info("getMimeType() fileName: $filePath, ext: $ext, mime: $mime")
        return mime
    }

    /**
     * Derives volume roots from the app-specific external files dirs by walking up while the
     * directory name is one of directoryNames. For example, <volume>/Android/data/<listed
     * package>/files becomes <volume>. Every root is added to rootDirectories. rootPath becomes
     * the last root that is emulated and not removable.
     */
    fun createRootDirectory() {

        val carList = arrayListOf<File>()
        val strList = context.getExternalFilesDirs(null)
        for (str in strList) {
            // getExternalFilesDirs can return null entries for volumes that are not available, and
            // those are skipped.
            if (str != null) {
                var directory: File? = str

                // The walk stops at the first ancestor whose name is not in the list.
                while (directory != null && directoryNames.contains(directory.name)
                ) directory =
                    directory.parentFile
                if (directory != null) {
                    carList.add(directory)
                }
            }
        }

        for (str in carList) {
            val rootPath = str.absolutePath
            rootDirectories.add(rootPath)
            // These Environment checks throw IllegalArgumentException for a path that is not on a
            // known storage volume.
            if (Environment.isExternalStorageEmulated(
                    str
                )
                && !Environment.isExternalStorageRemovable(
                    str
                )
            ) {
                this.rootPath = rootPath
            }

        }
    }

    /**
     * Builds a MovieInfo from the response and inserts it through addTask. When isDeleteFailed is
     * set, the name is read back from the inserted row instead of using media_name, and the last
     * argument is 1. Missing taken or saved times become 0. The fifth argument takes the saved
     * time in seconds and the sixth in milliseconds.
     */
    suspend fun finishVideoInsert(
        item: DownloadMediaResponseBody,
        isDeleteFailed: Boolean,
        result: android.net.Uri
    ) {
        Logger.info("insertMovieInfo() start")
        val fileName: String? = if (isDeleteFailed) {
            getDisplayName(result)
        } else {
            null
        }
        val movieInfo = MovieInfo(
            item.media_id,
            fileName ?: item.media_name,
            item.media_size,
            item.taken_dtime?.let { dateConverter.parseDateTimeMillis(it) } ?: 0L,
            item.saved_dtime?.let { dateConverter.parseDateTimeMillis(it) / 1000 } ?: 0L,
            dateConverter.parseDateTimeMillis(item.saved_dtime),
            item.hash1,
            item.directory_path ?: "",
            item.lowest_directory_name ?: "",
            if (isDeleteFailed) 1 else 0
        )
        addTask(movieInfo)
        Logger.info("insertMovieInfo() end")
    }

    /**
     * Same record for pictures, stored through updateMedia, which inserts into the tag DAO; name,
     * flag and time rules match finishVideoInsert.
     */
    suspend fun finishImageInsert(
        item: DownloadMediaResponseBody,
        isDeleteFailed: Boolean,
        result: android.net.Uri
    ) {
        Logger.info("insertPictureInfo() start")

        var fileName: String? = if (isDeleteFailed) {
            getDisplayName(result)
        } else {
            null
        }
        val pictureInfo = PictureInfo(
            item.media_id,
            fileName ?: item.media_name,
            item.media_size,
            item.taken_dtime?.let { dateConverter.parseDateTimeMillis(it) } ?: 0L,
            item.saved_dtime?.let { dateConverter.parseDateTimeMillis(it) / 1000 } ?: 0L,
            dateConverter.parseDateTimeMillis(item.saved_dtime),
            item.hash1,
            item.directory_path ?: "",
            item.lowest_directory_name ?: "",
            if (isDeleteFailed) 1 else 0
        )

        updateMedia(pictureInfo)

        Logger.info("insertPictureInfo() end")
    }

    /**
     * Buffers the input and copies the part into media through partReader.writePart with the given
     * part headers. Any exception gives false instead of propagating.
     */
    suspend fun writeMediaFile(
        stream: InputStream,
        media: File,
        boundary: MediaFile
    ): Boolean {
        Logger.debug("downloadVideoFromMediaPart")
        return try {
            val inputStream = BufferedInputStream(stream)
            val outStream = FileOutputStream(media)
            partReader.writePart(inputStream, outStream, boundary)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Used by recoveryDownloadMedia below Q. It puts DATE_TAKEN from saved_dtime, inserts values
     * into the image or video collection, and returns the file location only when the insert
     * produced a Uri. That caller passes empty values, so the inserted row carries only
     * DATE_TAKEN.
     */
    suspend fun getMediaFile(
        body: DownloadMediaResponseBody,
        values: ContentValues,
        type: MediaType
    ): File? {
        Logger.debug("getMediaFile")
        val uri = if(type == MediaType.PICTURE) {
            values.put(MediaStore.Images.Media.DATE_TAKEN, dateConverter.parseDateTimeMillis(body.saved_dtime))
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }
        else {
            values.put(MediaStore.Video.Media.DATE_TAKEN, dateConverter.parseDateTimeMillis(body.saved_dtime))
            context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        }
        return uri?.let { getMediaFileLocation(body) }
    }

    /**
     * Used by recoveryDownloadMediaThanQ2. It sets RELATIVE_PATH with a trailing separator, name,
     * MIME type, IS_PENDING 1 and DATE_TAKEN from saved_dtime, then inserts into the matching
     * collection and returns the Uri, which may be null.
     */
    suspend fun insertMedia(
        body: DownloadMediaResponseBody,
        values: ContentValues,
        type: MediaType,
        pending: String
    ): Uri? {

        Logger.debug("insertImageMedia")
        var relativePath = getRelativeBaseDirectory()
        body.directory_path?.also { relativePath += "${File.separator}${it}" }
        body.lowest_directory_name?.also { relativePath += "${File.separator}${it}" }
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "$relativePath${File.separator}")
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, body.media_name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(body.media_name))
        return when(type) {
            MediaType.PICTURE -> {
                values.put(MediaStore.Images.Media.IS_PENDING, 1)
                values.put(MediaStore.Images.Media.DATE_TAKEN, dateConverter.parseDateTimeMillis(body.saved_dtime))
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
            MediaType.VIDEO -> {
                values.put(MediaStore.Images.Media.IS_PENDING, 1)
                values.put(MediaStore.Video.Media.DATE_TAKEN, dateConverter.parseDateTimeMillis(body.saved_dtime))
                context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            }
        }
    }

    /**
     * Below Q, re-downloads an entry that has no MediaStore row: it inserts a row, writes the
     * binary part, sets the modified time and scans. On 23 to 25 the data is written to an
     * external cache file and renamed onto the media location; on 21 and 26 to 28 it is written in
     * place. On any other level nothing happens and the result is false. A false result deletes
     * both files in finally, and exceptions are rethrown after that.
     */
    suspend fun recoveryDownloadMedia(
        body: DownloadMediaResponseBody,
        type: MediaType,
        stream: InputStream
    ): Boolean {
        val values = ContentValues()
        var imageMedia: File? = null
        var result = false
        var video: File? = null
        try {
            if (Build.VERSION.SDK_INT in 23..25) {
                // Written to the external cache first, then moved onto the media file
                imageMedia = getMediaFile(body, values, type)
                // A cache name that resolves outside the cache dir returns false before the stream
                // is read.
                video = resolveCacheFile(body.media_name) ?: return false
                result = writeMediaFile(
                    stream,
                    video,
                    partReader.readBoundary(stream)
                )
                // The modified time is set from saved_dtime in milliseconds; its Boolean is not
                // checked.
                video.setLastModified(
                    dateConverter.parseDateTimeMillis(body.saved_dtime)
                )
                if (imageMedia != null) {
                    // The rename result is not checked, so the returned value reflects only the
                    // write.
                    video.renameTo(imageMedia)
                    MediaScannerConnection.scanFile(context,
                        arrayOf<String>(imageMedia.toString()), null, null)
                } else return false
            } else if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT in 26..28) {
                imageMedia = getMediaFile(body, values, type)
                if (imageMedia != null){
                    result = writeMediaFile(stream, imageMedia, partReader.readBoundary(stream))
                    // The modified time is set only above 21.
                    if (Build.VERSION.SDK_INT > 21) imageMedia.setLastModified(
                        dateConverter.parseDateTimeMillis(body.saved_dtime)
                    )
                    MediaScannerConnection.scanFile(context,
                        arrayOf<String>(imageMedia.toString()), null, null)
                }
            }
        } catch (e: Exception) {
            Logger.error("[recoveryDownloadMedia] $e")
            throw e
        } finally {
            if (!result) {
                deleteFailureFile2(imageMedia)
                deleteFailureFile2(video)
            }
        }
        return result
    }

    /**
     * Q and later: inserts a pending row through insertMedia and streams the binary part into it.
     * In finally it clears the pending flag, then either updates the row, sets the file time and
     * scans (success) or deletes the row (failure). When no Uri was created it returns false
     * before reading.
     */
    suspend fun recoveryDownloadMediaThanQ2(
        body: DownloadMediaResponseBody,
        type: MediaType,
        stream: InputStream
    ): Boolean {
        var result = false
        val values = ContentValues()
        val pendingColumn = when (type) {
            MediaType.PICTURE -> MediaStore.Images.Media.IS_PENDING
            MediaType.VIDEO -> MediaStore.Video.Media.IS_PENDING
        }
        var uri: Uri? = null

        try {
            uri = insertMedia(body, values, type, pendingColumn)
            uri?.let {
                val boundary = partReader.readBoundary(stream)
                // The write runs on the IO dispatcher and its Boolean decides what finally does
                // with the row.
                result = withContext(Dispatchers.IO) {
                    writeBinaryBySpecifyingUri(context, it, boundary, stream)
                }
            } ?: return false
        } catch (e: Exception) {
            Logger.error("[recoveryDownloadMediaThanQ] $e")
            result = false
            throw e
        } finally {
            // Clear the pending flag; keep the entry on success, remove it otherwise
            values.put(pendingColumn, 0)

            if (uri != null) {
                Logger.info("recoveryDownloadMediaThanQ() result: $result")
                if (result) {
                    context.contentResolver.update(uri, values, null, null)
                    // The file path is rebuilt from the response, so the containment check runs
                    // again here; an IOException it throws leaves from the finally block.
                    val media = getMediaFileLocation(body)
                    media.setLastModified(
                        dateConverter.parseDateTimeMillis(body.saved_dtime)
                    )
                    MediaScannerConnection.scanFile(context,
                        arrayOf<String>(media.toString()), null, null)
                } else {
                    context.contentResolver.delete(uri, null, null)
                }
            }
        }
        return result
    }

    /**
     * Restores without scoped storage. It walks the multipart stream, parses each JSON part,
     * checks free space, prepares the file with getMediaFile2 and writes each following binary
     * part into it. After the last part it sets the modified time (above 21) and scans. Any false
     * outcome, including an early return, deletes the file in finally.
     */
    suspend fun restoreDownloadMedia(
        inputStream: InputStream,
        mediaType: MediaType
    ): Boolean {
        var responseBody: DownloadMediaResponseBody? = null
        var result = false
        var file: File? = null
        val mediaInfo = ContentValues()

        try {
            while (true) {
                // A null line means the stream ended, and the loop leaves to the post-processing
                // below.
                val line2 = partReader.readLine(inputStream) ?: break

                if (line2.isEmpty()) {
                    continue
                }

                // The closing delimiter ends the loop; any other line except the part delimiter is
                // ignored.
                if (line2 == "--__boundary_au_daikiri__--") {
                    break
                }

                // Lines other than a part boundary are skipped
                if (line2 != "--__boundary_au_daikiri__") {
                    continue
                }

                val partHeader =
                    partReader.readPartHeaders(inputStream)

                // An empty content type ends the restore with false.
                if (partHeader.contentType.isEmpty()) {
                    return false
                }

                // contains also accepts a type with parameters, such as application/json;
                // charset=utf-8.
                if (partHeader.contentType.contains("application/json")) {

                    responseBody = parseResponseBody(inputStream) ?: return false

                    val hasEnoughSpace = hasRestorableSpace(responseBody.media_size)
                    // A space shortage throws ResolverException instead of returning false, so the
                    // caller sees it as an exception.
                    if (hasEnoughSpace) {
                        file = getMediaFile2(responseBody, mediaInfo, mediaType)
                    } else {
                        throw MediaPathResolver.ResolverException()
                    }
                    continue
                }

                // A binary part before any JSON part returns false, and result keeps the outcome
                // of the last part written.
                file?.let {
                    result = writeStreamToFile(inputStream, it, partHeader)
                } ?: return false
            }

            if (Build.VERSION.SDK_INT > 21) {
                val body = responseBody ?: return false
                // The false from a failed setLastModified is ignored; only a null file or a
                // missing response ends with false here.
                file?.setLastModified(
                    dateConverter.parseDateTimeMillis(
                        body.saved_dtime
                    )
                ) ?: return false
            }

            file?.let {
                MediaScannerConnection.scanFile(context, arrayOf(it.toString()), null, null)
            } ?: return false
            // True only when the last binary write succeeded; the finally block then keeps the
            // file.
            return result
        } catch (e: Exception) {
            Logger.log("[restoreDownloadMedia] $e")
            result = false
            throw e
        } finally {
            if (!result) {
                deleteFailureFile2(file)
            }
        }
    }

    /**
     * Q and later: each JSON part is parsed, space is checked and a pending row is created through
     * insertMediaAndGetUri; each other part is written into that Uri on the IO dispatcher. In
     * finally the pending flag is cleared. The row is then updated, timestamped and scanned on
     * success, or deleted on failure.
     */
    suspend fun restoreDownloadMedia2(input: InputStream, mediaType: MediaType): Boolean {
        // Both media types use the same pending column key.
        val isPendingKey = when (mediaType) {
            MediaType.PICTURE, MediaType.VIDEO -> "is_pending"
        }
        val contentValues = ContentValues()

        var result = false
        var uri: Uri? = null
        var metaData: DownloadMediaResponseBody? = null

        try {
            var line = partReader.readLine(input)

            while (line != null) {
                // The next line must be read before continue; otherwise the loop would test the
                // same blank line forever.
                if (boundaryChecker.isBlank(line)) {
                    line = partReader.readLine(input)
                    continue
                }
                if (line == "--__boundary_au_daikiri__--") {
                    break
                }
                if (line == "--__boundary_au_daikiri__") {
                    val headers = partReader.readPartHeaders(input)
                    // The type must equal application/json exactly, ignoring case, so a type with
                    // parameters is treated as binary data.
                    if (headers.contentType.equals("application/json", ignoreCase = true)) {
                        parseResponseBody(input).also {
                            metaData = it
                            // A null response returns false, and finally then removes any row left
                            // by an earlier part.
                            if (it == null) return false
                            if (!hasRestorableSpace(it.media_size))
                                throw MediaPathResolver.ResolverException()
                            // insertMediaAndGetUri can return null, and the next binary part then
                            // ends the restore with false.
                            uri = insertMediaAndGetUri(it, contentValues, mediaType, isPendingKey)
                        }
                    } else {
                        // A binary part with no row to write into ends the restore with false.
                        val writingUri = uri ?: return false
                        result = withContext(Dispatchers.IO) {
                            writeBinaryBySpecifyingUri(
                                context = context,
                                uri = writingUri,
                                headers = headers,
                                input = input,
                            )
                        }
                    }
                }
                line = partReader.readLine(input)
            }
        } catch (e: Exception) {
            Logger.error("[restoreDownloadMediaThanQ] $e")
            throw e
        } finally {
            // contentValues is the object insertMediaAndGetUri filled, so the update rewrites all
            // those columns with the pending key at 0.
            contentValues.put(isPendingKey, 0)
            uri?.also { u ->
                Logger.debug("restoreDownloadMediaThanQ() result: $result")
                if (result) {
                    context.contentResolver.update(u, contentValues, null, null)
                    metaData?.also {
                        // The file is located again from the response metadata, and its modified
                        // time is set from saved_dtime in milliseconds.
                        val file = getMediaFileLocation(it)
                        file.setLastModified(dateConverter.parseDateTimeMillis(it.saved_dtime))
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(file.toString()),
                            null,
                            null
                        )
                    }
                } else {
                    context.contentResolver.delete(u, null, null)
                }
            }
        }

        return result
    }

    /**
     * Sums size over both restore lists, counting only entries whose type has ordinal 0.
     */
    override suspend fun getTotalSize(): Long {
        return withContext(Dispatchers.IO) {
            var totalSize = 0L

            mediaItems.forEach {
                val state = it.type.ordinal
                if (state == 0) totalSize += it.size
            }
            failedItems.forEach {
                val state = it.type.ordinal
                if (state == 0) totalSize += it.size
            }

            return@withContext totalSize
        }
    }

    /**
     * Used from M up to below O. Each binary part is written to a cache file named after
     * media_name, and once the stream ends that file is renamed onto the location getMediaFile2
     * prepared and scanned. A false result deletes both files in finally.
     */
    private suspend fun restoreDownloadMediaViaTemporary(inputStream: InputStream, mediaType: MediaType): Boolean {
        var ret = false
        var destFile: File? = null
        var tempFile: File? = null
        var body: DownloadMediaResponseBody? = null
        val dummyContentValues = ContentValues()

        try {
            while (true) {
                when (val line = partReader.readLine(inputStream)) {
                    null -> break
                    else -> {
                        // continue goes back to the readLine in the when, so the stream still
                        // advances past blank lines.
                        if (boundaryChecker.isBlank(line)) {
                            continue
                        }

                        if (line == "--__boundary_au_daikiri__--") {
                            break
                        } else if (line == "--__boundary_au_daikiri__") {
                            val h = partReader.readPartHeaders(inputStream)
                            if (boundaryChecker.isBlank(h.contentType)) {
                                return false
                            }

                            // startsWith also accepts a JSON type with parameters.
                            if (h.contentType.startsWith("application/json", ignoreCase = true)) {
                                val rspBody = parseResponseBody(inputStream)
                                if (rspBody == null) {
                                    return false
                                } else {
                                    body = rspBody

                                    // check disk free space
                                    if (!hasRestorableSpace(rspBody.media_size)) {
                                        throw ResolverException()
                                    }

                                    // the media data is written to a cache file first and moved to destFile afterwards
                                    destFile = getMediaFile2(rspBody, dummyContentValues, mediaType)
                                    // A name that leaves the cache dir returns false, and finally
                                    // then removes the prepared destFile.
                                    tempFile = resolveCacheFile(rspBody.media_name) ?: return false
                                }
                            } else {
                                // A binary part before any JSON part returns false.
                                if (tempFile == null) {
                                    return false
                                }

                                ret = writeStreamToFile(inputStream, tempFile, h)
                            }
                        }
                    }
                }
            }

            // setLastModified returns a non-null Boolean, so this test fails only when body or
            // tempFile is null; a false from setLastModified still goes on to the rename.
            if (body != null && tempFile?.setLastModified(dateConverter.parseDateTimeMillis(body.saved_dtime)) != null) {
                if (destFile == null) {
                    return false
                }
                // The rename result is not checked; ret stays the outcome of the last write.
                tempFile.renameTo(destFile)
                MediaScannerConnection.scanFile(context, arrayOf(destFile.toString()), null, null)
            } else {
                return false
            }
        } catch (e: Exception) {
            Logger.instance.log("[restoreDownloadMediaViaTemporary] ${e}")
            ret = false
            throw e
        } finally {
            if (!ret) {
                deleteFailureFile2(tempFile)
                deleteFailureFile2(destFile)
            }
        }
        return ret
    }

    /**
     * Returns the named file in the external cache dir, or null when its canonical path is not
     * below that dir; ../x resolves to the parent and gives null. With no external cache dir the
     * base is the canonical working directory. canonicalFile can throw IOException to the caller.
     */
    private fun resolveCacheFile(name: String): File? {
        val base = context.externalCacheDir
        val file = File(base, name)
        val basePath = (base ?: File("")).canonicalFile.path
        val filePath = file.canonicalFile.path
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return if (filePath.startsWith(prefix)) file else null
    }

    /**
     * Reads up to the first JSON part, checks space and passes the rest of the stream to
     * updateMediaData. Lines of any earlier non-JSON part are read and dropped. A stream with no
     * JSON part returns false.
     */
    private suspend fun restoreUpdateMedia(inputStream: InputStream, mediaType: MediaType): Boolean {
        var ret = false

        try {
            while (true) {
                when (val line = partReader.readLine(inputStream)) {
                    null -> break
                    else -> {
                        if (boundaryChecker.isBlank(line)) {
                            continue
                        }

                        if (line == "--__boundary_au_daikiri__--") {
                            break
                        } else if (line == "--__boundary_au_daikiri__") {
                            val h = partReader.readPartHeaders(inputStream)
                            if (boundaryChecker.isBlank(h.contentType)) {
                                return false
                            }
                            if (h.contentType.startsWith("application/json", ignoreCase = true)) {
                                val body = parseResponseBody(inputStream) ?: return false

                                // check disk free space
                                if (!hasRestorableSpace(body.media_size)) {
                                    throw ResolverException()
                                }

                                ret = updateMediaData(body, mediaType, inputStream)
                                // Processing stops at the first JSON part; the stream after it is
                                // left for the recovery downloads that updateMediaData may start.
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.instance.log("[restoreUpdateMedia] ${e}")
            throw e
        }

        return ret
    }

    /**
     * Recovery data update
     *
     * @param entity Server data
     * @param mediaType Media type
     * @param inputStream Content to write
     * @return true:update and write successful; false:update and write failed
     */
    suspend fun updateMediaData(
        entity: DownloadMediaResponseBody,
        mediaType: MediaType,
        inputStream: InputStream,
    ): Boolean {
        // Builds the expected directory and hash path, then searches the local rows of the type
        // for one matching hash, hash path, lowest directory and name through isUpdateRestoreFile.
        // The first match is handed to updatePictureInfo or updateMovieInfo, with the file located
        // by its local display name. No match returns false.
        val separator = File.separator
        var directoryPath = separator + getRelativeBaseDirectory()
        // directory path
        if (entity.directory_path != null) {
            directoryPath = directoryPath + separator + entity.directory_path
        }
        // Lowest directory name
        val lowestDirectoryName: String
        if (entity.lowest_directory_name != null) {
            directoryPath = directoryPath + separator + entity.lowest_directory_name
            // Falls back to LOWEST_DIRECTORY_NAME, the same fallback the temporary-info methods
            // use, so entries they found still match here.
            lowestDirectoryName = entity.lowest_directory_name!!
        } else {
            lowestDirectoryName = LOWEST_DIRECTORY_NAME
        }
        // remote hash path
        val remoteEncodedHasPath: String = getEncodedMediaPath(entity.directory_path)

        return when (mediaType) {
            MediaType.PICTURE -> {
                // Pictures come from the tag DAO, movies below from the item DAO.
                for (picture in getPendingMedia()) {
                    if (isUpdateRestoreFile(
                            entity.hash1,
                            remoteEncodedHasPath,
                            lowestDirectoryName,
                            entity.media_name,

                            picture.hash,
                            picture.hashPath,
                            picture.lastDirectory,
                            picture.displayName
                        )
                    ) {
                        val file = File(File(this.rootPath, directoryPath), picture.displayName)
                        // A local display name that resolves outside the base gives false before
                        // any change.
                        if (!isInsideDirectory(File(this.rootPath, separator + getRelativeBaseDirectory()), file)) {
                            return false
                        }
                        return updatePictureInfo(picture, entity, file, mediaType, inputStream)
                    }
                }
                false
            }
            MediaType.VIDEO -> {
                for (movie: MovieInfo in getAllUploadTasks()) {
                    if (isUpdateRestoreFile(
                            entity.hash1,
                            remoteEncodedHasPath,
                            lowestDirectoryName,
                            entity.media_name,

                            movie.hash,
                            movie.hashPath,
                            movie.lastDirectory,
                            movie.displayName
                        )
                    ) {
                        val file = File(File(this.rootPath, directoryPath), movie.displayName)
                        if (!isInsideDirectory(File(this.rootPath, separator + getRelativeBaseDirectory()), file)) {
                            return false
                        }
                        return updateMovieInfo(movie, entity, file, mediaType, inputStream)
                    }
                }
                false
            }
            else -> false
        }
    }


    /**
     * Net byte total of both deposit lists: UPLOAD_LOCAL_FILE sizes are added and
     * DELETE_SERVER_FILE sizes subtracted. Uploads of 300 and 200 with a deletion of 100 give 400.
     * Other states count nothing, and the total can go below zero.
     */
    override suspend fun getRecordCount(): Long {
        return withContext(Dispatchers.IO) {
            // Registrations add to the total, deletions subtract from it
            var totalSize = 0L
            for (item in cachedItems) {
                when (item.state) {
                    DepositState.UPLOAD_LOCAL_FILE -> {
                        totalSize += item.mediaInfo.fileSize
                    }

                    DepositState.DELETE_SERVER_FILE -> {
                        totalSize -= item.mediaInfo.fileSize
                    }

                    else -> {}
                }
            }
            for (item in depositFiles) {
                when (item.state) {
                    DepositState.UPLOAD_LOCAL_FILE -> {
                        totalSize += item.mediaInfo.fileSize
                    }

                    DepositState.DELETE_SERVER_FILE -> {
                        totalSize -= item.mediaInfo.fileSize
                    }

                    else -> {}
                }
            }

            totalSize
        }
    }

    /**
     * Renames an existing movie to the server's media_name and refreshes its store row and local
     * record. The row is found by scanning all video rows for movieInfo.mediaId; if none matches,
     * the movie is downloaded again through the recovery path for the SDK level. Below O it
     * updates name and MIME type; from O to below Q it also sets dates and the file time; from Q
     * it works by relative path.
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
            // All video rows are read, and the id comparison is done in Kotlin.
            cursor =
                context.contentResolver.query(
                    MediaUriType.VIDEO.getUri(),
                    null, null, null, null
                )
            if (cursor != null && cursor.count > 0) {
                val imgIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                while (cursor.moveToNext()) {
                    val mediaId = cursor.getLong(imgIdIndex)
                    if (movieInfo.mediaId == mediaId) {
                        uri =
                            Uri.withAppendedPath(
                                MediaUriType.VIDEO.getUri(),
                                mediaId.toString()
                            )
                    }
                }
            }
        } catch (e: Exception) {
            Logger.instance.log("[updatePictureInfo] $e")
            // Errors that isUnrecoverable accepts are rethrown; any other lookup error gives
            // false.
            return if (isUnrecoverable(e)) {
                throw e
            } else {
                false
            }
        } finally {
            cursor?.close()
        }
        if (uri == null) {
            //登録されていなかった場合 or mediaIdが合わない場合は新しく追加する
            //idが登録されていれば更新する
            return if (Build.VERSION.SDK_INT >= 29) {
                // The stream is still positioned after the JSON part, so the recovery reads the
                // binary part next.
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
        // A media_name that leaves the current directory, such as ../x, gives false before
        // anything is renamed.
        if (!isInsideDirectory(tmpFile.parentFile, newTmpFile)) {
            Logger.instance.log("[updatePictureInfo] invalid media name")
            return false
        }
        val success: Boolean
        val result: Int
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
                if (newTmpFile != tmpFile && result > 0) {
                    deleteMedia(tmpFile, mediaType)
                }
                // One-argument overload: updates the record in the item DAO.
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
            // Both the rename and the time change must succeed before the store and record are
            // touched.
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
                    cv.put(
                        MediaStore.Files.FileColumns.DATE_ADDED,
                        dateConverter.parseDateTimeMillis(downloadMediaResponseBody.saved_dtime) / 1000
                    )
                    // The record keeps milliseconds while the store columns get seconds.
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
        try {
            // Builds the relative path with a trailing separator, the same form
            // insertMediaAndGetUri uses, for deleteMediaByRelativePath.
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
                deleteMediaByRelativePath(workFilePath, tmpFile.name, MediaUriType.VIDEO.getUri())
            }
        } catch (e: RecoverableSecurityException) {
            // Flag 1 makes the temporary-info methods skip this entry on later listings; a new
            // copy is then downloaded through the Q recovery path.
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
        // Every Q-and-later case reaches this point and returns true, whatever happened above.
        updateMovieInfo(movieInfo)
        return true
    }

    /**
     * Canonical-path prefix test like isWithin, but it never accepts the directory itself. A null
     * dir is treated as the working directory, and it answers false when canonicalization throws.
     */
    private fun isInsideDirectory(dir: File?, file: File): Boolean {
        return try {
            val basePath = (dir ?: File("")).canonicalFile.path.let {
                if (it.endsWith(File.separator)) it else it + File.separator
            }
            file.canonicalFile.path.startsWith(basePath)
        } catch (e: java.io.IOException) {
            false
        }
    }

    /**
     * Builds the search query for the media type code and calls searchMedia on the IO dispatcher.
     * The raw Response is returned without status mapping, and exceptions reach the caller.
     */
    override suspend fun requestUpload(mediaType: MediaType): Response<ResponseBody> {
        return withContext(Dispatchers.IO) {
            val param = apiHelper.QueryBuilder()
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

    /**
     * Picture counterpart of updateMovieInfo: it looks up the row by mediaId, falls back to
     * recovery when none is found, and renames and updates by SDK level. Below Q the new name must
     * pass isPlainFileName. From Q the record is always updated and true is returned.
     */
    suspend fun updatePictureInfo(fileInfo: PictureInfo, body: DownloadMediaResponseBody, file: File, type: MediaType, attachment: InputStream):Boolean{
        var cursor: Cursor? = null
        var contentUri: Uri? = null
        val contentResolver: ContentResolver = context.contentResolver
        try {
            // 画像メディア全量取得
            cursor = contentResolver.query(MediaUriType.IMAGE.uri, null, null, null, null)

            if (cursor != null) {
                if (cursor.count > 0) {
                    val idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    while (cursor.moveToNext()) {
                        val fileId = cursor.getLong(idColumnIndex)
                        if (fileInfo.mediaId == fileId) {
                            contentUri =
                                Uri.withAppendedPath(MediaUriType.IMAGE.uri, fileId.toString())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.instance.log("[updatePictureInfo] $e")
            if(isUnrecoverable(e)){
                throw e
            }else{
                return false
            }
        }finally {
            cursor?.close()
        }

        when{
            // 保存済み画像を取得できなかった場合のことを考慮しリカバリーを実行する
            contentUri == null -> {
                // Recovery reads the remaining binary part from attachment, which is still
                // positioned after the JSON part.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return recoveryDownloadMediaThanQ2(body, type, attachment)
                }else{
                    return recoveryDownloadMedia(body, type, attachment)
                }
            }
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> { //[Android8.0未満]
                // Names with separators or equal to . or .. are refused, so changeFile stays in
                // file's directory.
                if (!isPlainFileName(body.media_name)) {
                    return false
                }
                val changeFile =
                    File(file.parentFile, body.media_name)
                if (changeFile != file) {
                    // 同一ファイル名が存在する場合は削除
                    if (changeFile.exists()) {
                        deleteMedia(changeFile, type)
                    }
                }
                // リネーム
                if (file.renameTo(changeFile)) {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, body.media_name)
                        put(MediaStore.Images.Media.MIME_TYPE, getMimeType(changeFile.name))
                    }
                    // MediaStore更新
                    fileInfo.setDisplayName(body.media_name)
                    val updateCount = contentResolver.update(contentUri, contentValues, null, null)
                    // ダウンロード取得したメディア情報の更新完了 更新前ファイルは削除
                    if (changeFile != file && updateCount > 0) {
                        deleteMedia(file, type)
                    }
                    // Updates the picture record in the tag DAO.
                    updateMediaInfo(fileInfo)
                    MediaScannerConnection.scanFile(
                        context, arrayOf(changeFile.toString()), null, null)
                    return true
                }
                return false
            }
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> { //[Android8.0〜9.0]
                if (!isPlainFileName(body.media_name)) {
                    return false
                }
                val changeFile =
                    File(file.parentFile, body.media_name)
                val renamedFlag: Boolean
                if (changeFile != file) {
                    // 同一ファイル名が存在する場合は削除
                    if (changeFile.exists()) {
                        deleteMedia(changeFile, type)
                    }
                }
                // リネーム
                renamedFlag = file.renameTo(changeFile)
                val renamedFlag2 =
                    changeFile.setLastModified(dateConverter.parseDateTimeMillis(body.saved_dtime))
                // Both the rename and the time change must succeed; otherwise nothing in the store
                // or record changes.
                if (renamedFlag && renamedFlag2) {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, body.media_name)
                        put(MediaStore.Images.Media.MIME_TYPE, getMimeType(changeFile.name))
                    }

                    if (body.saved_dtime != null) {
                        contentValues.put(
                            MediaStore.Images.Media.DATE_ADDED,
                            dateConverter.parseDateTimeMillis(body.saved_dtime) / 1000
                        )
                        fileInfo.dateAdded = dateConverter.parseDateTimeMillis(body.saved_dtime)
                        contentValues.put(
                            MediaStore.Images.Media.DATE_MODIFIED,
                            dateConverter.parseDateTimeMillis(body.saved_dtime) / 1000
                        )
                        fileInfo.dateModified = dateConverter.parseDateTimeMillis(body.saved_dtime)
                    }
                    // MediaStore更新
                    fileInfo.setDisplayName(body.media_name)

                    val updateCount = contentResolver.update(contentUri, contentValues, null, null)
                    // ダウンロード取得したメディア情報の更新完了 更新前ファイルは削除
                    if (changeFile != file && updateCount > 0) {
                        deleteMedia(file, type)
                    }
                    updateMediaInfo(fileInfo)
                    MediaScannerConnection.scanFile(
                        context, arrayOf(changeFile.toString()), null, null)
                    return true
                }
                return false
            }
            else -> {  //[Android10.0以上]
                try {
                    // No File.renameTo happens in this branch; only the row's name, MIME type and
                    // dates are updated.
                    val updateFile =
                        File(file.parentFile, body.media_name)
                    var directory: String = getRelativeBaseDirectory()
                    if(body.directory_path != null)
                        directory += File.separator + body.directory_path
                    if(body.lowest_directory_name != null)
                        directory += File.separator + body.lowest_directory_name
                    directory += File.separator

                    if (updateFile != file) {
                        // 同一ファイル名が存在する場合は削除
                        if (updateFile.exists()) {
                            deleteMediaByRelativePath(
                                directory,
                                updateFile.name,
                                MediaUriType.IMAGE.uri
                            )
                        }
                    }
                    val values = ContentValues().apply {
                        if (body.saved_dtime != null) {
                            put(
                                MediaStore.Images.Media.DATE_ADDED,
                                dateConverter.parseDateTimeMillis(body.saved_dtime) / 1000
                            )
                            fileInfo.dateAdded = dateConverter.parseDateTimeMillis(body.saved_dtime)
                            put(
                                MediaStore.Images.Media.DATE_MODIFIED,
                                dateConverter.parseDateTimeMillis(body.saved_dtime) / 1000
                            )
                            fileInfo.dateModified =
                                dateConverter.parseDateTimeMillis(body.saved_dtime)
                        }
                        put(MediaStore.Images.Media.DISPLAY_NAME, body.media_name)
                        put(MediaStore.Images.Media.MIME_TYPE, getMimeType(updateFile.name))
                    }

                    // MediaStore更新
                    fileInfo.setDisplayName(body.media_name)
                    val updateCount = contentResolver.update(contentUri, values, null, null)
                    // ダウンロード取得したメディア情報の更新完了 更新前ファイルは削除
                    if (updateFile != file && updateCount > 0) {
                        deleteMediaByRelativePath(directory, file.name, MediaUriType.IMAGE.uri)
                    }
                } catch (e: RecoverableSecurityException) {
                    // 更新権限が無い場合はリカバリーを実行する
                    fileInfo.restoreNotApplicableFlag = 1
                    // The recovery result is not used; the finally block decides the return value.
                    recoveryDownloadMediaThanQ2(body, type, attachment)
                } finally {
                    // どの経路でもメディア情報を更新して成功扱いとする
                    updateMediaInfo(fileInfo)
                    // Because of this return in finally, an exception from the update or the
                    // recovery call does not reach the caller.
                    return true
                }
            }
        }
    }

    /**
     * True only for a single non-empty name segment: no '/' or platform separator, not . or ..,
     * and unchanged by File.name. a.jpg passes, while dir/a.jpg and .. fail.
     */
    private fun isPlainFileName(name: String?): Boolean {
        if (name.isNullOrEmpty() || name == "." || name == "..") return false
        if (name.contains('/') || name.contains(File.separatorChar)) return false
        return File(name).name == name
    }
    /**
     * For each server picture with a known MIME type, decides whether to restore it by comparing
     * it with every local picture row through isUpdateRestoreFile. No match records it with index
     * 1. The first match with different dates records it with index 2. A match with equal dates,
     * or with restoreNotApplicableFlag 1, records nothing.
     */
    override suspend fun saveTemporaryInfo(tempInfoList: List<MediaTemporaryInfo?>) {
        withContext(Dispatchers.IO) {
            val localPictureList = getPendingMedia()
            tempInfoList.filterNotNull().forEach { tempInfo ->
                val mime_type = getMimeType(tempInfo.media_name)
                if (mime_type.isEmpty()) {
                    Logger.instance.log("${tempInfo.media_name} is not supported for restore.")
                    return@forEach
                }

                // Hash of the server directory, compared with each local hashPath.
                val directoryPath = getEncodedMediaPath(tempInfo.directory_path)

                // When a file is not registered on the device, it is recorded as a restore target.
                // When the first matching file on the device has dates different from the server side, it is recorded as well.
                // 1: not on the device, 2: on the device with different dates
                var existFlag: Int = 1
                for (localPicture in localPictureList) {
                    // 取得先ディレクトリ名が未設定の場合は、初期値とする
                    val dirName =
                        tempInfo.lowest_directory_name ?: "auDatatransfer"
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

                    // A matching device entry with status 1 ends the search without recording
                    if (localPicture.restoreNotApplicableFlag == 1) {
                        return@forEach
                    }

                    val existPictureDateTaken =
                        dateConverter.parseDateTimeMillis(tempInfo.taken_dtime)
                    val existPictureDateSaved =
                        dateConverter.parseDateTimeMillis(tempInfo.saved_dtime)
                    val pictureDateTaken = localPicture.dateTaken
                    val pictureDateSaved = localPicture.dateModified
                    Logger.instance.log("isPictureDateDifferent ServerInfo(takenDate:$existPictureDateTaken, savedDate:$existPictureDateSaved), DeviceInfo(takenDate:$pictureDateTaken, savedDate:$pictureDateSaved)")
                    // The saved time is always compared with the local dateModified. From Q, taken
                    // times count only when both are non-zero. Below Q only the server value must
                    // be non-zero, so server 5000 against device 0, with equal saved times, counts
                    // as different and gives index 2.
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

                    if (!isPictureDateDifferent) {
                        // 同じファイルが有れば、何もせず次のファイルへ
                        return@forEach
                    }

                    existFlag = 2
                    break
                }

                addRestorePicture(this@MediaRepository2, tempInfo, existFlag)
            }
        }
    }
    /**
     * Movie counterpart of saveTemporaryInfo: it compares against the item DAO rows and records
     * through addRestoreMovie into failedItems, using the same 1/2 index rule.
     */
    override suspend fun updateTemporaryInfo(tempInfoList: List<MediaTemporaryInfo?>) {
        withContext(Dispatchers.IO){
            val localMovieList = getAllUploadTasks()
            tempInfoList.filterNotNull().forEach { tempInfo ->
                val mime_type = getMimeType(tempInfo.media_name)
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

                    // A matching device entry with status 1 ends the search without recording
                    if (localMovie.restoreNotApplicableFlag == 1) {
                        return@forEach
                    }

                    // 同じパスに、同じファイル名のファイルがある場合
                    val existVideoDateTaken =
                        dateConverter.parseDateTimeMillis(tempInfo.taken_dtime)
                    val existVideoDateSaved =
                        dateConverter.parseDateTimeMillis(tempInfo.saved_dtime)
                    val videoDateTaken = localMovie.dateTaken
                    val videoDateSaved = localMovie.dateModified
                    Logger.instance.log("isVideoDateDifferent ServerInfo(takenDate:$existVideoDateTaken, savedDate:$existVideoDateSaved), DeviceInfo(takenDate:$videoDateTaken, savedDate:$videoDateSaved)")
                    // From Q, taken times count only when both are non-zero. Below Q only the
                    // device value must be non-zero, so server 0 against device 5000, with equal
                    // saved times, counts as different.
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

                    if (!isVideoDateDifferent) {
                        // 同じファイルが有れば、何もせず次のファイルへ
                        return@forEach
                    }

                    existFlag = 2
                    break
                }

                addRestoreMovie(this@MediaRepository2, tempInfo, existFlag)
            }
        }
    }

    /**
     * Sends the id, display name, modified time and, only when positive, the taken time. The
     * response status is mapped by toApiCallResultByStatus, and any exception, network errors
     * included, becomes ApiResult.Failure.
     */
    override suspend fun setMediaInfo(mediaInfo: MediaInfo): ApiResult<SetMediaInfoResponseBody> {
        return withContext(Dispatchers.IO) {
            try {
                val queryMap = apiHelper.BodyBuilder()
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
                        if (taken > 0) addBodyField(
                            23,
                            dateConverter.formatDateTime(taken)
                        )
                    } // Date taken, only when set
                    .addBodyField(
                        24,
                        dateConverter.formatDateTime(mediaInfo.dateModified)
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
     * Returns the raw response whose body saveFileStream or writeBinaryStream later parses. Unlike
     * setMediaInfo and the server deleteMedia, exceptions are not wrapped.
     */
    override suspend fun downloadMedia(mediaId: Long): Response<ResponseBody> {
        return withContext(Dispatchers.IO) {
            val queryMap = apiHelper.QueryBuilder()
                .setMethod("daikiri.api.media.downloadMedia")
                .addAuthParams()
                .addSessionId()
                .addQuery(8, mediaId.toString())
                .build()

            mediaApi.downloadMedia(
                queryMap,
                apiHelper.getServerUrl(),
                apiHelper.getUserAgent()
            )
        }
    }
    /**
     * Server-side delete by id, an overload separate from the local deleteMedia(File, MediaType).
     * Exceptions become ApiResult.Failure.
     */
    override suspend fun deleteMedia(mediaId: Long): ApiResult<DeleteMediaResponseBody> {
        return withContext(Dispatchers.IO) {
            try {
                val queryMap = apiHelper.BodyBuilder()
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
     * Looks up the file path for the media id through apiHelper.queryMedia, then sends a multipart
     * form with the metadata and a MediaContentSource built from context, type and id as the file
     * part. The taken time is sent only when positive. Any exception, including from the lookups,
     * becomes ApiResult.Failure.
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

                val formFieldsMap = apiHelper.FormBuilder()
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
                        apiHelper.getDeviceId()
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
                        val taken = mediaInfo.dateTaken
                        if (taken > 0) addField(
                            23,
                            dateConverter.formatDateTime(taken)
                        )
                    }
                    .addField(
                        24,
                        dateConverter.formatDateTime(mediaInfo.dateModified)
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
                            dataSource = apiHelper.queryMedia(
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
     * Inserts the given record into the link DAO, which resetState empties.
     */
    override suspend fun updateUploadProgress(videoInfo: PictureTemporaryInfo) {
        mediaInfoDatabase.getLinkDao().insert(videoInfo)
    }
    /**
     * Returns the mediaItems list itself, so release empties what callers hold.
     */
    override fun getLocalMedia(): List<RestoreFile> {
        return mediaItems
    }
    override suspend fun getAllUploadTasks(): List<MovieInfo> {
        return mediaInfoDatabase.getItemDao().getAll()
    }


    /**
     * Reads the row's DISPLAY_NAME. It returns null when no row is found or a recoverable error
     * occurs, and rethrows errors that isUnrecoverable accepts.
     */
    fun getDisplayName(contentUri: Uri): String? {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                contentUri,
                arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
                null,
                null,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0)
            }
        } catch (e: Exception) {
            Logger.appLogger.error("[getOtherAppFileName] $e")
            if (!isUnrecoverable(e)) {
                return null
            }
            throw e
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * From O, asks StorageManager for the allocatable bytes of the volume holding path, which may
     * include cached data the system can clear; getUuidForPath throws IOException for a path on no
     * known volume. Earlier levels use usableSpace of the nearest existing ancestor. A null path
     * gives 0.
     */
    @Throws(IOException::class)
    fun getAvailableSpace(path: File?): Long {
        if (path == null) return 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val uuid = manager.getUuidForPath(path)
            return manager.getAllocatableBytes(uuid)
        }
        var target: File? = path
        while (target != null) {
            if (target.exists()) {
                return target.usableSpace
            }
            target = target.parentFile
        }
        return 0
    }

    @Throws(IOException::class)
    fun hasRestorableSpace(restoreSize: Long): Boolean {
        val appSpace = getAvailableSpace(context.filesDir.parentFile)
        val systemSpace = getAvailableSpace(File(rootPath))
        Logger.appLogger.info("[hasRestorableSpace] appSpace=$appSpace systemSpace=$systemSpace restoreSize=$restoreSize")
        return appSpace > restoreSize || systemSpace > restoreSize
    }

    // True for network, path, parse and security failures; getDisplayName rethrows these.
    fun isUnrecoverable(e: Exception): Boolean {
        // deleteMediaFromStore, updateMovieInfo and updatePictureInfo also rethrow when this is
        // true, and otherwise report failure with a return value.
        return ((((((((((((((e is BindException || e is ConnectException) || e is HttpRetryException) || e is MediaPathResolver.ResolverException) || e is MalformedURLException) || e is NoRouteToHostException) || e is PortUnreachableException) || e is ProtocolException) || e is SocketException) || e is SocketTimeoutException) || e is UnknownHostException) || e is UnknownServiceException) || e is URISyntaxException) || e is SecurityException) || e is MultipartParser.MultipartException) && e !is SQLiteFullException
    }

    /**
     * True only when all four server/device pairs are equal, compared as strings.
     */
    fun isUpdateRestoreFile(
        serverHash: String,
        serverHashPath: String,
        serverDirectory: String,
        serverName: String,
        deviceHash: String,
        deviceHashPath: String,
        deviceDirectory: String,
        deviceName: String
    ): Boolean {
        Logger.appLogger.info("isUpdateRestoreFile ServerInfo(name:$serverName, hash:$serverHash, hashPath:$serverHashPath, directory:$serverDirectory), DeviceInfo(name:$deviceName, hash:$deviceHash, hashPath:$deviceHashPath, directory:$deviceDirectory)")
        return serverHash == deviceHash && serverHashPath == deviceHashPath && serverDirectory == deviceDirectory && serverName == deviceName
    }

    /**
     * Empties the category DAO, which insertRecord fills.
     */
    override suspend fun clearCache() {
        mediaInfoDatabase.getCategoryDao().deleteAll()
    }

    /**
     * Empties the item DAO of movie records, which addTask fills and updateTemporaryInfo reads.
     */
    override suspend fun deleteAll() {
        mediaInfoDatabase.getItemDao().deleteAll()
    }

    /**
     * Empties the tag DAO of picture records, which updateMedia fills and saveTemporaryInfo reads.
     */
    override suspend fun cancelUpload() {
        mediaInfoDatabase.getTagDao().deleteAll()
    }

    /**
     * Empties the link DAO, which updateUploadProgress fills.
     */
    override suspend fun resetState() {
        mediaInfoDatabase.getLinkDao().deleteAll()
    }

    /**
     * count is used as maxFileSize; builds the picture deposit list into cachedItems without
     * clearing it first.
     */
    override suspend fun removeMedia(count: Long) {
        createDepositList(
            "picture_temporary_info",
            "picture_info",
            MediaType.PICTURE,
            count,
            cachedItems
        )
    }

    override suspend fun addTask(movieInfo: MovieInfo) {
        mediaInfoDatabase.getItemDao().insert(movieInfo)
    }

    /**
     * count is used as maxFileSize; builds the movie deposit list into depositFiles without
     * clearing it first.
     */
    override suspend fun markDone(count: Long) {
        createDepositList(
            "movie_temporary_info",
            "movie_info",
            MediaType.VIDEO,
            count,
            depositFiles
        )
    }

    suspend fun updateMovieInfo(movieInfo: MovieInfo) {
        mediaInfoDatabase.getItemDao().update(movieInfo)
    }

    override fun getDownloadList(): List<DepositMediaItem> = depositFiles

    suspend fun updateMediaInfo(pictureInfo: PictureInfo) {
        mediaInfoDatabase.getTagDao().update(pictureInfo)
    }

    override suspend fun getPendingMedia(): List<PictureInfo> = mediaInfoDatabase.getTagDao().getAll()

    /**
     * Q and later use restoreDownloadMedia2, M up to below O the cache-file variant, and all other
     * levels restoreDownloadMedia. createRootDirectory runs on every call so that rootPath is set
     * before any path is built.
     */
    override suspend fun saveFileStream(inputStream: InputStream, mediaType: MediaType): Boolean {
        Logger.appLogger.info("restoreDownloadMediaData start")
        createRootDirectory()
        val sdkInt = Build.VERSION.SDK_INT
        return when {
            Build.VERSION_CODES.Q <= sdkInt -> restoreDownloadMedia2(inputStream, mediaType)
            Build.VERSION_CODES.M <= sdkInt && sdkInt < Build.VERSION_CODES.O -> restoreDownloadMediaViaTemporary(
                inputStream,
                mediaType
            )
            else -> restoreDownloadMedia(inputStream, mediaType)
        }
    }

    override fun release() {
        mediaItems.clear()
        failedItems.clear()
    }

    /**
     * Updates an existing entry instead of adding a new one, after rootPath has been set.
     */
    override suspend fun writeBinaryStream(inputStream: InputStream, mediaType: MediaType): Boolean {
        Logger.appLogger.info("restoreUpdateMediaData start")
        createRootDirectory()
        return restoreUpdateMedia(inputStream, mediaType)
    }

    override fun getUploadList(): List<DepositMediaItem> = cachedItems

    /**
     * Empties both deposit lists; the restore lists are emptied by release.
     */
    override fun refresh() {
        cachedItems.clear()
        depositFiles.clear()
    }

    /**
     * Inserts the picture record into the tag DAO, which updatePictureInfo later updates through
     * updateMediaInfo.
     */
    override suspend fun updateMedia(pictureInfo: PictureInfo) {
        mediaInfoDatabase.getTagDao().insert(pictureInfo)
    }

    override suspend fun insertRecord(movieTemporaryInfo: MovieTemporaryInfo) {
        mediaInfoDatabase.getCategoryDao().insert(movieTemporaryInfo)
    }

    /**
     * Returns the failedItems list itself, the movie restore entries.
     */
    override fun getSavedMedia(): List<RestoreFile> = failedItems
}
