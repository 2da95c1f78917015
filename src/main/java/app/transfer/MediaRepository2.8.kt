package app.transfer

import android.content.Context
import app.device.AppConfig
import app.device.DateUtils
import app.device.MediaPathResolver
import com.lanretix.android.datatransfer.model.MediaInfoDatabase
import com.lanretix.android.datatransfer.model.entity.net.downloadMedia.DownloadMediaResponseBody
import deposit.DepositMediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaType
import media.info.MovieInfo
import java.io.File
import java.io.InputStream

class MediaRepositoryImpl(
    private val context: Context,
    private val mediaInfoDatabase: MediaInfoDatabase,
    private val dateConverter: DateUtils,
    private val boundaryChecker: AppConfig,
    private val os: MediaPathResolver,
) : MediaRepository {
    companion object {
        private const val LOWEST_DIRECTORY_NAME = "auDatatransfer"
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
        val separator = File.separator
        var directoryPath = separator + relativeBaseDirectory
        // directory path
        if (entity.directory_path != null) {
            directoryPath = directoryPath + separator + entity.directory_path
        }
        // Lowest directory name
        val lowestDirectoryName: String
        // Without a server lowest directory name, the default name is used for matching only and
        // is not added to the path.
        if (entity.lowest_directory_name != null) {
            directoryPath = directoryPath + separator + entity.lowest_directory_name
            lowestDirectoryName = entity.lowest_directory_name
        } else {
            lowestDirectoryName = LOWEST_DIRECTORY_NAME
        }
        // remote hash path
        val remoteEncodedHasPath: String = getEncodedMediaPath(entity.directory_path)

        return when (mediaType) {
            MediaType.PICTURE -> {
                // Only the first pending item that matches is updated; later matches are never
                // reached.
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
                        // directory_path, lowest_directory_name and displayName all feed the
                        // joined path, so it is checked against the base directory before writing;
                        // a path outside it ends the update with false without trying later
                        // matches.
                        if (!isInsideDirectory(File(this.rootPath, separator + relativeBaseDirectory), file)) {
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
                        if (!isInsideDirectory(File(this.rootPath, separator + relativeBaseDirectory), file)) {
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

    private val cachedItems = arrayListOf<DepositMediaItem>()
    private val depositFiles = arrayListOf<DepositMediaItem>()
    private val failedItems = arrayListOf<DepositMediaItem>()

    private lateinit var pathList: ArrayList<String>
    /**
     * Must be set before updateMediaData builds a file; reading it uninitialised throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootPath: String

    /**
     * Net change in size: with 300 bytes registering and 100 deleting, the result is 200; it is
     * negative when deletions outweigh registrations.
     */
    override suspend fun getExtractDepositFileSize(): Long {
        return withContext(Dispatchers.IO) {
            // Registrations add to the total, deletions subtract from it
            var totalSize = 0L
            for (item in cachedItems) {
                when (item.state) {
                    DepositState.REGISTERING -> {
                        totalSize += item.mediaInfo.fileSize
                    }

                    DepositState.DELETING -> {
                        totalSize -= item.mediaInfo.fileSize
                    }

                    else -> {}
                }
            }
            for (item in depositFiles) {
                when (item.state) {
                    DepositState.REGISTERING -> {
                        totalSize += item.mediaInfo.fileSize
                    }

                    DepositState.DELETING -> {
                        totalSize -= item.mediaInfo.fileSize
                    }

                    else -> {}
                }
            }

            totalSize
        }
    }

    /**
     * Canonical paths resolve "." and ".." segments and symbolic links, then the loop climbs
     * parents; it returns true when file is base itself or lies beneath it, and false once the
     * filesystem root is passed.
     */
    private fun isInsideDirectory(base: File, file: File): Boolean {
        val basePath = base.canonicalFile
        var current: File? = file.canonicalFile
        while (current != null) {
            if (current == basePath) return true
            current = current.parentFile
        }
        return false
    }
}
