package app.transfer

import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.device.AppConfig
import app.device.DateUtils
import app.device.MultipartParser
import com.lanretix.android.datatransfer.model.MediaInfoDatabase
import com.lanretix.android.datatransfer.model.entity.net.downloadMedia.DownloadMediaResponseBody
import logging.Logger
import media.MediaType
import media.MediaUriType
import media.info.MovieInfo
import media.info.PictureInfo
import kotlinx.coroutines.delay
import java.io.File
import java.util.Locale

class MediaRepository2(
    private val context: Context,
    private val mediaInfoDb: MediaInfoDatabase,
    private val date: DateUtils,
    private val api: RestoreDaos,
    private val appConfig: AppConfig,
    private val multipartParser: MultipartParser
) : MediaRepository {

    private var rootDirectories = arrayListOf<String>()
    private lateinit var primaryStoragePath: String

    // Directory names stripped from app-specific storage dirs to reach the volume root
    private val storageDirNames: List<String>

    override suspend fun insertMediaAndGetUri(
        item: DownloadMediaResponseBody,
        contentValues: ContentValues,
        mediaType: MediaType,
        pendingKeyName: String,
    ): android.net.Uri? {
        Logger.info("getMediaUri() start")

        var isDeleteFailed = false
        val resolver = context.contentResolver
        val directoryName = item.lowest_directory_name
        var targetPath = getRelativeBaseDirectory()
        item.directory_path?.also { targetPath += "${File.separator}${it}" }
        directoryName?.also { targetPath += "${File.separator}${it}" }
        // With directory_path "a" and lowest_directory_name "b" the result is the base directory +
        // "/a/b/"; missing parts are skipped and the trailing separator is always added.
        targetPath += "${File.separator}"

        Logger.info("[getMediaUri] response=${item} restorePath=${targetPath}")
        try {
            val displayName = item.media_name
            if (mediaType == MediaType.PICTURE) {
                deleteMediaByRelativePath(targetPath, displayName, MediaUriType.IMAGE.uri)
            } else if (MediaType.VIDEO == mediaType) {
                deleteMediaByRelativePath(targetPath, displayName, MediaUriType.VIDEO.uri)
            }
        } catch (e: RecoverableSecurityException) {
            // The existing file belongs to another app and could not be deleted, so the new row
            // may be stored under a different display name; the flag makes the finish step read
            // the stored name back from the URI.
            isDeleteFailed = true
        }

        contentValues.apply {
            put(MediaStore.MediaColumns.RELATIVE_PATH, targetPath)
            put(MediaStore.MediaColumns.DISPLAY_NAME, item.media_name)
            put(MediaStore.MediaColumns.SIZE, item.media_size)
            item.taken_dtime?.also { put(MediaStore.MediaColumns.DATE_TAKEN, date.parseDateTimeMillis(it)) }
            item.saved_dtime?.also {
                val savedTime = date.parseDateTimeMillis(it)
                // DATE_ADDED and DATE_MODIFIED are in seconds while DATE_TAKEN is in milliseconds,
                // e.g. 1700000000123 ms becomes 1700000000.
                put(MediaStore.MediaColumns.DATE_ADDED, savedTime / 1000)
                put(MediaStore.MediaColumns.DATE_MODIFIED, date.parseDateTimeMillis(it) / 1000)
            }
            put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(item.media_name))
            // Marks the row pending, so it stays hidden from other apps until the flag is cleared
            // after the content is written.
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
                // Types other than Picture and Video are never inserted, so the method returns
                // null for them.
                queryUrl = null
            }

            if (queryUrl != null) {
                // Up to three attempts, 200 ms apart
                val retryMax = 3
                var retry = 1
                // Attempts run with retry 1, 2, 3; the 200 ms wait follows only attempts 1 and 2,
                // so at most 400 ms is spent waiting before giving up with a null result.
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
            // Insert failures are logged and not rethrown; the method then returns null.
            Logger.error("[getMediaUri] insert exception: $error")
        }

        Logger.info("[getMediaUri] uri:" + result)
        if (result != null) {
            try {
                if (mediaType == MediaType.PICTURE) {
                    finishImageInsert(item, isDeleteFailed, result)
                } else if (MediaType.VIDEO == mediaType) {
                    finishVideoInsert(item, isDeleteFailed, result)
                }
            } catch (error: Exception) {
                Logger.error("[getMediaUri] $error")
                // Removes the just-inserted row so a failed info record leaves no orphan
                // MediaStore entry; the error is still rethrown to the caller.
                context.contentResolver.delete(result, null, null)
                throw error
            }
        }

        return result.also { Logger.info("getMediaUri() end") }
    }

    fun getMimeType(filePath: String): String {
        val ext = if (appConfig.isBlank(filePath) ||
            !filePath.contains(".")
        ) {
            ""
        } else {
            // Takes only the text after the last dot: "clip.tar.GZ" gives "GZ", looked up as "gz".
            filePath.split(".").let { it[it.size - 1] }
        }

        var mime = ""
        if (!appConfig.isBlank(ext)) {
            // Unknown extensions map to an empty string rather than null.
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase(Locale.getDefault())) ?: ""
        }

        Logger.info("getMimeType() fileName: $filePath, ext: $ext, mime: $mime")
        return mime
    }

    fun createRootDirectory() {

        val carList = arrayListOf<File>()
        val strList = context.getExternalFilesDirs(null)
        for (str in strList) {
            // getExternalFilesDirs returns null for a volume that is not currently available.
            if (str != null) {
                var directory: File? = str

                // Climbs from each app-specific dir while its name is in storageDirNames, leaving
                // the volume root.
                while (directory != null && storageDirNames.contains(directory.name)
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
            if (Environment.isExternalStorageEmulated(
                    str
                )
                && !Environment.isExternalStorageRemovable(
                    str
                )
            ) {
                // If several volumes are emulated and non-removable, the last one listed wins.
                primaryStoragePath = rootPath
            }

        }
    }

    suspend fun finishVideoInsert(
        item: DownloadMediaResponseBody,
        isDeleteFailed: Boolean,
        result: android.net.Uri
    ) {
        Logger.info("insertMovieInfo() start")
        // Read back the name MediaStore actually stored, since it can differ from media_name after
        // a failed delete.
        val fileName: String? = if (isDeleteFailed) {
            getDisplayName(result)
        } else {
            null
        }
        val movieInfo = MovieInfo(
            item.media_id,
            fileName ?: item.media_name,
            item.media_size,
            item.taken_dtime?.let { date.parseDateTimeMillis(it) } ?: 0L,
            item.saved_dtime?.let { date.parseDateTimeMillis(it) / 1000 } ?: 0L,
            date.parseDateTimeMillis(item.saved_dtime),
            item.hash1,
            item.directory_path ?: "",
            item.lowest_directory_name ?: "",
            if (isDeleteFailed) 1 else 0
        )
        addTask(movieInfo)
        Logger.info("insertMovieInfo() end")
    }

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
            item.taken_dtime?.let { date.parseDateTimeMillis(it) } ?: 0L,
            item.saved_dtime?.let { date.parseDateTimeMillis(it) / 1000 } ?: 0L,
            date.parseDateTimeMillis(item.saved_dtime),
            item.hash1,
            item.directory_path ?: "",
            item.lowest_directory_name ?: "",
            if (isDeleteFailed) 1 else 0
        )

        updateMedia(pictureInfo)

        Logger.info("insertPictureInfo() end")
    }
}
