package app.transfer

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import app.device.MediaPathResolver
import com.lanretix.android.datatransfer.model.MediaInfoDatabase
import com.lanretix.android.datatransfer.model.entity.net.downloadMedia.DownloadMediaResponseBody
import logging.Logger
import media.MediaType
import java.io.File
import java.io.InputStream

// This file shows part of the class MediaRepository2, the part that restores a downloaded
// media stream from multipart content. The rest of the class, which is declared elsewhere, provides:
//   suspend fun writeStreamToFile(stream: InputStream, file: File, mediaFile: MediaFile): Boolean
//   fun deleteFailureFile2(file: File?)
//   fun parseResponseBody(stream: InputStream): DownloadMediaResponseBody?
//   suspend fun getMediaFile2(body: DownloadMediaResponseBody, values: ContentValues, mediaType: MediaType): File
//   fun hasRestorableSpace(size: Long): Boolean
class MediaRepository2 : MediaRepository {
    override suspend fun restoreDownloadMedia(
        inputStream: InputStream,
        mediaType: MediaType
    ): Boolean {
        var responseBody: DownloadMediaResponseBody? = null
        var result = false
        var file: File? = null
        val mediaInfo = ContentValues()

        try {
            while (true) {
                val line2 = partReader.readLine(inputStream) ?: break

                if (line2.isEmpty()) {
                    continue
                }

                if (line2 == "--__boundary_au_daikiri__--") {
                    break
                }

                // Lines other than a part boundary are skipped
                if (line2 != "--__boundary_au_daikiri__") {
                    continue
                }

                val partHeader =
                    partReader.readPartHeaders(inputStream)

                if (partHeader.contentType.isEmpty()) {
                    return false
                }

                if (partHeader.contentType.contains("application/json")) {

                    responseBody = parseResponseBody(inputStream) ?: return false

                    val hasEnoughSpace = hasRestorableSpace(responseBody.media_size)
                    if (hasEnoughSpace) {
                        file = getMediaFile2(responseBody, mediaInfo, mediaType)
                    } else {
                        // Lack of space is raised as an exception, which is logged and rethrown to
                        // the caller.
                        throw MediaPathResolver.ResolverException()
                    }
                    continue
                }

                // A data part is accepted only after a JSON part has created the target file; a
                // data part arriving first fails the restore.
                file?.let {
                    result = writeStreamToFile(inputStream, it, partHeader)
                } ?: return false
            }

            // The timestamp is restored only above API 21, and only there does a missing JSON part
            // fail at this point.
            if (Build.VERSION.SDK_INT > 21) {
                val body = responseBody ?: return false
                file?.setLastModified(
                    dateConverter.parseDateTimeMillis(
                        body.saved_dtime
                    )
                ) ?: return false
            }

            file?.let {
                MediaScannerConnection.scanFile(context, arrayOf(it.toString()), null, null)
            } ?: return false
            return result
        } catch (e: Exception) {
            Logger.log("[restoreDownloadMedia] $e")
            // Reset so the finally block deletes the file even if the write had already succeeded
            // before a later step threw.
            result = false
            throw e
        } finally {
            // Any false outcome, whether an early return, a missing data part or an exception,
            // deletes the partly restored file; only a true result keeps it.
            if (!result) {
                deleteFailureFile2(file)
            }
        }
    }
}
