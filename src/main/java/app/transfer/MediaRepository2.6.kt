package app.transfer

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import app.device.AppConfig
import app.device.DateUtils
import app.device.MediaPathResolver
import app.device.MultipartParser
import com.lanretix.android.datatransfer.model.MediaInfoDatabase
import com.lanretix.android.datatransfer.model.entity.net.downloadMedia.DownloadMediaResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import media.MediaType
import java.io.InputStream

// Repository that restores downloaded media from a multipart response stream, writes the media
// content, and finalizes the pending media entry.
class MediaRepository private constructor(
    private val context: Context,
    private val mediaInfoDatabase: MediaInfoDatabase,
    private val dateConverter: DateUtils,
    private val apiHelper: ApiClient,
    private val boundaryChecker: AppConfig,
    private val partReader: MultipartParser,
    private val httpClient: MediaPathResolver,
) : IMediaRepository {
    private val failedItems = arrayListOf<MediaInfoViewItem>()
    var fileLocations = arrayListOf<String>()

    suspend fun restoreDownloadMediaThanQ(input: InputStream, mediaType: MediaType): Boolean {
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
                if (boundaryChecker.isBlank(line)) {
                    line = partReader.readLine(input)
                    continue
                }
                if (line == "--__boundary_au_daikiri__--") {
                    break
                }
                if (line == "--__boundary_au_daikiri__") {
                    val headers = partReader.readPartHeaders(input)
                    if (headers.contentType.equals("application/json", ignoreCase = true)) {
                        parseResponseBody(input).also {
                            metaData = it
                            // Returning here still runs the finally block. A row inserted by an
                            // earlier JSON part would be deleted, since result is still false.
                            if (it == null) return false
                            if (!hasRestorableSpace(it.media_size))
                                // Not enough space aborts before any row is inserted.
                                throw MediaPathResolver.ResolverException()
                            uri = insertMediaAndGetUri(it, contentValues, mediaType, isPendingKey)
                        }
                    } else {
                        // A binary part arriving before any JSON part has no target row, so
                        // restoring stops with false.
                        val writingUri = uri ?: return false
                        // Only the last binary part's outcome decides the result.
                        result = withContext(Dispatchers.IO) {
                            BinaryWriteBySpecifyingUriCoroutine(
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
            // The exception is rethrown to the caller. If no write succeeded yet, the finally
            // block removes the inserted row.
            Logger.error("[restoreDownloadMediaThanQ] $e")
            throw e
        } finally {
            // Always runs, even on an early return or exception. The row ends up either published
            // (is_pending cleared) when the write succeeded, or deleted otherwise, so no pending
            // entry is left behind.
            contentValues.put(isPendingKey, 0)
            uri?.also { u ->
                Logger.debug("restoreDownloadMediaThanQ() result: $result")
                if (result) {
                    context.contentResolver.update(u, contentValues, null, null)
                    metaData?.also {
                        val file = getMediaFileLocation(it)
                        // Applies the saved time from the metadata as the file's modification time
                        // before the media scan.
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
}
