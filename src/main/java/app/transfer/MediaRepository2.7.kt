package app.transfer

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import app.device.AppConfig
import app.device.DateUtils
import app.device.MultipartParser
import app.device.RestoreErrors.ResolverException
import com.lanretix.android.datatransfer.model.MediaInfoDatabase
import com.lanretix.android.datatransfer.model.entity.net.downloadMedia.DownloadMediaResponseBody
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaType
import r.DepositStateMapper
import y9.RestoreFile
import java.io.File
import java.io.InputStream
import javax.inject.Inject

class MediaRepository2 @Inject constructor(
    private val context: Context,
    private val mediaInfoDatabase: MediaInfoDatabase,
    private val dateConverter: DateUtils,
    private val apiHelper: ApiClient,
    private val boundaryChecker: AppConfig,
    private val partReader: MultipartParser,
) : MediaRepository {

    private val backupMediaMetaDatas = arrayListOf<RestoreFile>()
    private val failureSteps = arrayListOf<RestoreFile>()
    private var mediaItems = ArrayList<String>()

    /**
     * Counts only entries whose state code is 0, across both lists. If no entry qualifies, the
     * total is 0.
     */
    override suspend fun getTotalSize(): Long {
        return withContext(Dispatchers.IO) {
            var totalSize = 0L

            backupMediaMetaDatas.forEach {
                val state = DepositStateMapper.toCode(it.state)
                if (state == 0) totalSize += it.size
            }
            failureSteps.forEach {
                val state = DepositStateMapper.toCode(it.state)
                if (state == 0) totalSize += it.size
            }

            return@withContext totalSize
        }
    }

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
                        if (boundaryChecker.isBlank(line)) {
                            continue
                        }

                        // The delimiter ending in "--" closes the multipart body.
                        if (line == "--__boundary_au_daikiri__--") {
                            break
                        } else if (line == "--__boundary_au_daikiri__") {
                            val h = partReader.readPartHeaders(inputStream)
                            if (boundaryChecker.isBlank(h.contentType)) {
                                return false
                            }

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
                                    // A media_name that escapes the cache dir fails the restore;
                                    // the finally block then deletes any destFile already set.
                                    tempFile = resolveCacheFile(rspBody.media_name) ?: return false
                                }
                            } else {
                                // A data part that arrives before the JSON part has no target
                                // file, so the restore fails.
                                if (tempFile == null) {
                                    return false
                                }

                                ret = writeStreamToFile(inputStream, tempFile, h)
                            }
                        }
                    }
                }
            }

            // Passes whenever both body and tempFile are set, whatever setLastModified returns.
            // The temp file takes the saved_dtime timestamp before it is moved.
            if (body != null && tempFile?.setLastModified(dateConverter.parseDateTimeMillis(body.saved_dtime)) != null) {
                if (destFile == null) {
                    return false
                }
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
            // Runs on every early return and on exceptions (ret is forced to false before
            // rethrow), so no partial temp or destination file is left behind.
            if (!ret) {
                deleteFailureFile2(tempFile)
                deleteFailureFile2(destFile)
            }
        }
        return ret
    }

    /**
     * Resolves the name inside the external cache dir and returns null if its canonical path
     * leaves that dir. The separator is appended so a sibling such as "cache2" does not pass a
     * prefix check against "cache". For example, with base /x/cache, "../a" resolves to /x/a and
     * is rejected.
     */
    private fun resolveCacheFile(name: String): File? {
        val base = context.externalCacheDir
        val file = File(base, name)
        val basePath = (base ?: File("")).canonicalFile.path
        val filePath = file.canonicalFile.path
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return if (filePath.startsWith(prefix)) file else null
    }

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
                                // Only the first JSON part is handled here. The rest of the stream
                                // is passed to updateMediaData.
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

}
