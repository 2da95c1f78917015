package app.transfer

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteFullException
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import android.provider.MediaStore
import app.device.DateUtils
import app.device.MediaPathResolver
import app.device.MultipartParser
import com.lanretix.android.datatransfer.model.MediaInfoDatabase
import deposit.DepositMediaItem
import logging.Logger
import media.MediaType
import media.info.MovieInfo
import media.info.MovieTemporaryInfo
import media.info.PictureInfo
import restore.RestoreFile
import java.io.File
import java.io.IOException
import java.io.InputStream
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

// This file holds part of the MediaRepository2 class: the restore helpers, free-space checks,
// display-name lookup, error classification, and the repository operations that forward to the
// database DAOs. Members it uses from other parts of the class:
// suspend fun createDepositList(tempTable: String, infoTable: String, mediaType: MediaType, size: Long, items: List<DepositMediaItem>)
// fun createRootDirectory()
// suspend fun restoreDownloadMedia(stream: InputStream, mediaType: MediaType): Boolean
// suspend fun restoreDownloadMedia2(stream: InputStream, mediaType: MediaType): Boolean
// suspend fun restoreDownloadMediaViaTemporary(stream: InputStream, mediaType: MediaType): Boolean
// suspend fun restoreUpdateMedia(stream: InputStream, mediaType: MediaType): Boolean
internal class MediaRepository2(
    internal val context: Context,
    private var rootPath: String,
    private val mediaInfoDatabase: MediaInfoDatabase,
    private val dateConverter: DateUtils,
    private val apiHelper: ApiHelper,
    private val partReader: MultipartParser,
    private val pathResolver: MediaPathResolver
) : MediaRepository {
    private val cachedItems = arrayListOf<DepositMediaItem>()
    private val depositFiles = arrayListOf<DepositMediaItem>()
    private val mediaItems = arrayListOf<RestoreFile>()
    private val failedItems = arrayListOf<RestoreFile>()

    /**
     * Null means no row, no cursor or a recoverable query error; failures that isUnrecoverable
     * accepts are logged and rethrown. The cursor is closed on every path.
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
     * A null path or a path with no existing ancestor gives 0, so the space check treats it as
     * full.
     */
    @Throws(IOException::class)
    fun getAvailableSpace(path: File?): Long {
        if (path == null) return 0
        // From O, the allocatable byte count can include space the system could free by clearing
        // caches. getUuidForPath throws IOException for a path on no known volume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val uuid = manager.getUuidForPath(path)
            return manager.getAllocatableBytes(uuid)
        }
        // Before O, the target may not exist yet, so this climbs to the nearest existing ancestor.
        // If /a/b/c is missing but /a exists, the usable space of /a is returned.
        var target: File? = path
        while (target != null) {
            if (target.exists()) {
                return target.usableSpace
            }
            target = target.parentFile
        }
        return 0
    }

    /**
     * One volume with room is enough, and the comparison is strict. With appSpace=100,
     * systemSpace=50 and restoreSize=80 this is true; restoreSize=100 gives false.
     */
    @Throws(IOException::class)
    fun hasRestorableSpace(restoreSize: Long): Boolean {
        val appSpace = getAvailableSpace(context.filesDir.parentFile)
        val systemSpace = getAvailableSpace(File(rootPath))
        Logger.appLogger.info("[hasRestorableSpace] appSpace=$appSpace systemSpace=$systemSpace restoreSize=$restoreSize")
        return appSpace > restoreSize || systemSpace > restoreSize
    }

    // True for network, path, parse and security failures; getDisplayName rethrows these.
    fun isUnrecoverable(e: Exception): Boolean {
        return ((((((((((((((e is BindException || e is ConnectException) || e is HttpRetryException) || e is MediaPathResolver.ResolverException) || e is MalformedURLException) || e is NoRouteToHostException) || e is PortUnreachableException) || e is ProtocolException) || e is SocketException) || e is SocketTimeoutException) || e is UnknownHostException) || e is UnknownServiceException) || e is URISyntaxException) || e is SecurityException) || e is MultipartParser.MultipartException) && e !is SQLiteFullException
    }

    /**
     * True only when hash, hash path, directory and name all match exactly, with case counted.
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

    override suspend fun clearCache() {
        mediaInfoDatabase.getCategoryDao().deleteAll()
    }

    override suspend fun deleteAll() {
        mediaInfoDatabase.getItemDao().deleteAll()
    }

    override suspend fun cancelUpload() {
        mediaInfoDatabase.getTagDao().deleteAll()
    }

    override suspend fun resetState() {
        mediaInfoDatabase.getLinkDao().deleteAll()
    }

    /**
     * Builds the picture deposit list from the picture tables into cachedItems, which
     * getUploadList exposes.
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
     * Builds the video deposit list from the movie tables into depositFiles, which getDownloadList
     * exposes.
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

    /**
     * Returns the live list, not a copy, so refresh() also empties what a caller holds.
     */
    override fun getDownloadList(): List<DepositMediaItem> = depositFiles

    suspend fun updateMediaInfo(pictureInfo: PictureInfo) {
        mediaInfoDatabase.getTagDao().update(pictureInfo)
    }

    override suspend fun getPendingMedia(): List<PictureInfo> = mediaInfoDatabase.getTagDao().getAll()

    override suspend fun writeBinary(inputStream: InputStream, mediaType: MediaType): Boolean {
        Logger.appLogger.info("restoreDownloadMediaData start")
        // The root directory is created before every restore path, so the helpers can assume it
        // exists.
        createRootDirectory()
        val sdkInt = Build.VERSION.SDK_INT
        // Q and later use restoreDownloadMedia2 and M through N_MR1 go through a temporary file.
        // Anything below M, and O through P, uses restoreDownloadMedia.
        return when {
            Build.VERSION_CODES.Q <= sdkInt -> restoreDownloadMedia2(inputStream, mediaType)
            Build.VERSION_CODES.M <= sdkInt && sdkInt < Build.VERSION_CODES.O -> restoreDownloadMediaViaTemporary(
                inputStream,
                mediaType
            )
            else -> restoreDownloadMedia(inputStream, mediaType)
        }
    }

    /**
     * Clears only the restore lists. The deposit lists are cleared by refresh().
     */
    override fun release() {
        mediaItems.clear()
        failedItems.clear()
    }

    override suspend fun writeBinaryStream(inputStream: InputStream, mediaType: MediaType): Boolean {
        Logger.appLogger.info("restoreUpdateMediaData start")
        createRootDirectory()
        return restoreUpdateMedia(inputStream, mediaType)
    }

    override fun getUploadList(): List<DepositMediaItem> = cachedItems

    override fun refresh() {
        cachedItems.clear()
        depositFiles.clear()
    }

    override suspend fun updateMedia(pictureInfo: PictureInfo) {
        mediaInfoDatabase.getTagDao().insert(pictureInfo)
    }

    override suspend fun insertRecord(movieTemporaryInfo: MovieTemporaryInfo) {
        mediaInfoDatabase.getCategoryDao().insert(movieTemporaryInfo)
    }

    /**
     * The live failedItems list, emptied by release().
     */
    override fun getSavedMedia(): List<RestoreFile> = failedItems
}
