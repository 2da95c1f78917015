package app.transfer

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.device.AppConfig
import app.device.DateUtils
import app.device.MediaPathResolver
import app.device.MultipartParser
import com.lanretix.android.datatransfer.model.MediaInfoDatabase
import com.lanretix.android.datatransfer.model.entity.net.downloadMedia.DownloadMediaResponseBody
import logging.Logger
import media.MediaType
import media.info2.MediaFile
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class MediaRepository2(
    private val context: Context,
    private val mediaInfoDatabase: MediaInfoDatabase,
    private val dateConverter: DateUtils,
    private val apiHelper: ApiClient,
    private val boundaryChecker: AppConfig,
    private val partReader: MultipartParser,
    private val httpClient: MediaPathResolver,
    private val failedItems: ArrayList<ContentValues>,
    private var pathList: ArrayList<String>
) : MediaRepository {



    suspend fun writeMediaFile(
        stream: InputStream,
        media: File,
        boundary: MediaFile
    ): Boolean {
        Logger.debug("downloadVideoFromMediaPart")
        // Any failure in writing is reported as false rather than thrown.
        return try {
            val inputStream = BufferedInputStream(stream)
            val outStream = FileOutputStream(media)
            partReader.writePart(inputStream, outStream, boundary)
            true
        } catch (e: Exception) {
            false
        }
    }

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
        // The file is resolved only when the MediaStore insert returned a uri.
        return uri?.let { resolveMediaFile(body) }
    }

    suspend fun insertMedia(
        body: DownloadMediaResponseBody,
        values: ContentValues,
        type: MediaType,
        pending: String
    ): Uri? {

        Logger.debug("insertImageMedia")
        return when(type) {
            MediaType.PICTURE -> {
                values.put(MediaStore.Images.Media.IS_PENDING, 1)
                values.put(MediaStore.Images.Media.DATE_TAKEN, dateConverter.parseDateTimeMillis(body.saved_dtime))
                // IS_PENDING = 1 keeps the entry hidden until it is cleared by the update after a
                // successful write.
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
            MediaType.VIDEO -> {
                values.put(MediaStore.Images.Media.IS_PENDING, 1)
                values.put(MediaStore.Video.Media.DATE_TAKEN, dateConverter.parseDateTimeMillis(body.saved_dtime))
                context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            }
        }
    }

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
            // Only API 23–25 and API 21 or 26–28 write anything. Other levels, such as 22, leave
            // result false and return false.
            if (Build.VERSION.SDK_INT in 23..25) {
                // Written to the external cache first, then moved onto the media file
                imageMedia = getMediaFile(body, values, type)
                video = cacheFileFor(body.media_name) ?: return false
                result = writeMediaFile(
                    stream,
                    video,
                    partReader.readBoundary(stream)
                )
                // The timestamp is set on the cache file before the rename, so the moved file
                // carries saved_dtime.
                video.setLastModified(
                    dateConverter.parseDateTimeMillis(body.saved_dtime)
                )
                // If no media row was inserted, the finally block deletes the cache file that was
                // just written.
                if (imageMedia != null) {
                    video.renameTo(imageMedia)
                    MediaScannerConnection.scanFile(context,
                        arrayOf<String>(imageMedia.toString()), null, null)
                } else return false
            } else if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT in 26..28) {
                imageMedia = getMediaFile(body, values, type)
                if (imageMedia != null){
                    result = writeMediaFile(stream, imageMedia, partReader.readBoundary(stream))
                    // On API 21 the modification time is left as written.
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
            // This also runs when an exception is rethrown, so a partial media file or cache file
            // is removed. On success the cache file has already been renamed onto the media file.
            if (!result) {
                deleteMediaFile(imageMedia)
                deleteMediaFile(video)
            }
        }
        return result
    }


    private fun cacheFileFor(name: String?): File? {
        val dir = context.externalCacheDir
        val file = File(dir, name)
        val basePath = (dir ?: File("")).canonicalPath
        val targetPath = file.canonicalPath
        // The separator is appended so a sibling folder whose name merely starts with the cache
        // folder's name fails the check. A name containing ".." that resolves outside
        // externalCacheDir yields null.
        return if (targetPath.startsWith(basePath + File.separator)) file else null
    }

    suspend fun recoveryDownloadMediaThanQ(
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
                // The boundary is read from the same stream first, so the part body is written
                // from where that read stopped.
                val boundary = partReader.readBoundary(stream)
                result = withContext(ce.i0_2.b) {
                    writeBinaryBySpecifyingUri(this@MediaRepository2, it, boundary, stream)
                }
            } ?: return false
        } catch (e: Exception) {
            Logger.error("[recoveryDownloadMediaThanQ] $e")
            result = false
            // result is forced to false before rethrowing, so the finally block deletes the
            // inserted row.
            throw e
        } finally {
            // Clear the pending flag; keep the entry on success, remove it otherwise
            values.put(pendingColumn, 0)

            // A null uri means nothing was inserted, so there is nothing to update or delete.
            if (uri != null) {
                Logger.info("recoveryDownloadMediaThanQ() result: $result")
                if (result) {
                    context.contentResolver.update(uri, values, null, null)
                    val media = resolveMediaFile(body)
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

}
