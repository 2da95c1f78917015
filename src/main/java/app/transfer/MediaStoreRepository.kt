/*
 * Reads image and video rows from the shared media store and turns them into picture and movie
 * records carrying size, display name, timestamps, a content digest, a hashed parent path and a
 * folder name. The two list loaders and the two size-threshold counters all get their cursor from
 * queryMedia, which picks the content URI and an optional volume or path filter, and then each
 * walks the cursor itself. The picture and movie scan counters are shared mutable state: the
 * loaders add to them, countAll and countFailed read them, and only clearAll resets them.
 * Free-space reporting and plain row counts sit alongside.
 */
package app.transfer

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.MediaStore
import app.device.Md5Hasher
import app.device.MediaPathResolver
import app.device.StorageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import media.MediaType
import media.info.MovieInfo
import media.info.PictureInfo
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException

/**
 * context supplies the content resolver and storage access, mediaStoreUtils gives the path, parent
 * path and folder name for the current cursor row, and exifUtils gives a picture's taken time from
 * the row.
 */
internal class MediaStoreRepository(
        private val context: Context,
        private val mediaStoreUtils: MediaPathResolver,
        private val exifUtils: StorageProvider)
    : MediaLocalDataSource {

    /**
     * Grows by one for each picture row the loop reaches, whether the row is collected, skipped
     * for size or dropped on FileNotFoundException; repeated loads keep adding until clearAll.
     */
    private var scannedPictureCount = 0
    /**
     * Same counting rule as scannedPictureCount, applied to video rows in getLocalMovie.
     */
    private var scannedMovieCount = 0

    /**
     * One hasher serves both loaders, for content digests and for parent-path digests.
     */
    private val fileDigester = Md5Hasher()

    /**
     * 条件にあうPictureを取得
     */
    override suspend fun getLocalPicture(targetUsageBytes: Long, includeExternal: Boolean): List<PictureInfo> = withContext(Dispatchers.IO) {
        Timber.d("getLocalPicture() start")
        val pictureList = ArrayList<PictureInfo>()
        // A null cursor skips the whole block, so the result is an empty list.
        val cursor = queryMedia(MediaType.PICTURE, includeExternal)
        cursor?.apply {
            if (count > 0) {
                while (moveToNext()) {
                    // Checked once per row so a cancelled coroutine stops walking; rows after the
                    // break are not counted, and the cursor is still closed below.
                    if (!isActive) {
                        Timber.d("get local picture canceled.")
                        break
                    }
                    // A row whose size equals targetUsageBytes fails the test below, so it is only
                    // counted, never collected.
                    val fileSize = getLong(getColumnIndex(MediaStore.MediaColumns.SIZE))
                    // Only files smaller than the target size are collected
                    if (targetUsageBytes > fileSize) {
                        try {
                            val path = mediaStoreUtils.getPathFromCursor(this)
                            val file = File(path)
                            val id = getLong(getColumnIndex(MediaStore.MediaColumns._ID))

                            // From Q the name comes from the DISPLAY_NAME column; earlier versions
                            // take the last segment of the resolved path.
                            val displayName =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                    getString(getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                                else
                                    file.name

                            val takenAt = exifUtils.getMediaDateMillis(this)
                            // DATE_ADDED is stored in seconds, so multiplying by 1000 gives
                            // milliseconds, e.g. 1600 becomes 1600000.
                            val dateAdded =
                                getLong(getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)) * 1000
                            // File.lastModified returns 0 when the file cannot be read, and then
                            // the DATE_MODIFIED column, in seconds, is scaled to milliseconds
                            // instead.
                            val lastModifiedAt = if (file.lastModified() != 0L)
                                file.lastModified()
                            else
                                getLong(getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)) * 1000

                            // From Q the bytes are read through the row's content URI; opening can
                            // throw FileNotFoundException, which the catch below handles, and a
                            // null stream gives an empty digest. Earlier versions read the file at
                            // the resolved path.
                            val digest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                openMediaStream(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)?.let {
                                    fileDigester.sampledHash(fileSize, it)
                                } ?: ""
                            } else {
                                computeFileDigest(file)
                            }

                            // An absent parent path gives an empty string instead of a hash.
                            val parentPathDigest = mediaStoreUtils.getParentPath(this)?.let {
                                fileDigester.hashPath(it)
                            } ?: ""
                            val bucketId = mediaStoreUtils.getParentFolderName(this) ?: ""

                            pictureList.add(
                                    PictureInfo(
                                            id,
                                            displayName,
                                            fileSize,
                                            takenAt,
                                            dateAdded,
                                            lastModifiedAt,
                                            digest,
                                            parentPathDigest,
                                            bucketId,
                                            0
                                    )
                            )
                            scannedPictureCount++
                        } catch (e: FileNotFoundException) {
                            // A FileNotFoundException from opening the content or the file drops
                            // this row from the list but still counts it; other exceptions leave
                            // the loop.
                            Timber.d("continue for FileNotFoundException!!")
                            scannedPictureCount++
                        }
                    } else {
                        scannedPictureCount++
                    }
                }
            }
            // Reached after the last row or after the cancellation break.
            close()
        }
        return@withContext pictureList
    }

    /**
     * Walks video rows with the same size test, counter rules, timestamps and digest choice as
     * getLocalPicture; only the taken time is worked out differently.
     */
    override suspend fun getLocalMovie(targetUsageBytes: Long, includeExternal: Boolean): List<MovieInfo> = withContext(Dispatchers.IO) {
        Timber.d("getLocalMovie() start")
        val movieList = ArrayList<MovieInfo>()
        val cursor = queryMedia(MediaType.VIDEO, includeExternal)
        cursor?.apply {
            if (count > 0) {
                while (moveToNext()) {
                    if (!isActive) {
                        Timber.d("get local movie canceled.")
                        break
                    }
                    val fileSize = getLong(getColumnIndex(MediaStore.MediaColumns.SIZE))
                    if (targetUsageBytes > fileSize) {
                        try {
                            val path = mediaStoreUtils.getPathFromCursor(this)
                            val file = File(path)
                            val id = getLong(getColumnIndex(MediaStore.MediaColumns._ID))

                            val displayName =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                    getString(getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                                else
                                    file.name

                            // From Q, dividing DATE_TAKEN by 1000 and multiplying again drops the
                            // sub-second part, e.g. 1234567 becomes 1234000; earlier versions use
                            // 0.
                            val takenAt = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                getLong(getColumnIndex(MediaStore.Video.Media.DATE_TAKEN)) / 1000
                            else
                                0L) * 1000

                            val dateAdded =
                                getLong(getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)) * 1000
                            val lastModifiedAt = if (file.lastModified() != 0L)
                                file.lastModified()
                            else
                                getLong(getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)) * 1000

                            val digest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                openMediaStream(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)?.let {
                                    fileDigester.sampledHash(fileSize, it)
                                } ?: ""
                            } else {
                                computeFileDigest(file)
                            }

                            val parentPathDigest = mediaStoreUtils.getParentPath(this)?.let {
                                fileDigester.hashPath(it)
                            } ?: ""
                            val bucketId = mediaStoreUtils.getParentFolderName(this) ?: ""

                            movieList.add(
                                    MovieInfo(
                                            id,
                                            displayName,
                                            fileSize,
                                            takenAt,
                                            dateAdded,
                                            lastModifiedAt,
                                            digest,
                                            parentPathDigest,
                                            bucketId,
                                            0
                                    )
                            )
                            scannedMovieCount++
                        } catch (e: FileNotFoundException) {
                            Timber.d("continue for FileNotFoundException!!")
                            scannedMovieCount++
                        }
                    } else {
                        scannedMovieCount++
                    }
                }
            }
            close()
        }
        return@withContext movieList
    }

    /**
     * Appends the row's _ID to the collection URI, e.g. ending in /42, and opens it through the
     * content resolver; the caller gets the stream or null.
     */
    private fun openMediaStream(cursor: Cursor, mediaUri: Uri) =
            context.contentResolver.openInputStream(
                    Uri.withAppendedPath(
                            /* baseUri = */ mediaUri,
                            /* path = */ cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                    )
            )

    /**
     * Resets the counters that the loaders keep adding to.
     */
    override fun clearAll() {
        scannedPictureCount = 0
        scannedMovieCount = 0
    }

    /**
     * Counts picture rows strictly larger than targetUsageBytes, the rows getLocalPicture does not
     * collect, except that a row exactly at the threshold is counted by neither. A null cursor
     * gives 0.
     */
    override fun removeById(
            targetUsageBytes: Long,
            includeExternal: Boolean
    ) = with(queryMedia(MediaType.PICTURE, includeExternal)) {
        var missingPictureCount = 0
        this?.apply {
            if (count > 0) {
                while (moveToNext()) {
                    val fileSize = getLong(getColumnIndex(MediaStore.MediaColumns.SIZE))
                    if (targetUsageBytes < fileSize) {
                        missingPictureCount++
                    }
                }
            }
            close()
        }
        missingPictureCount
    }

    /**
     * Counts every video row that passes the volume filter, regardless of size; use closes the
     * cursor, and a null cursor gives 0.
     */
    override fun getVideoCount(includeExternal: Boolean): Int {
        Timber.d("getVideoCount() start")
        val videoCount = queryMedia(MediaType.VIDEO, includeExternal)
            ?.use { it.count }
            ?: 0
        Timber.d("getVideoCount() result: $videoCount")
        return videoCount
    }

    /**
     * Yields a byte count: from O, the allocatable bytes on the volume that holds the app's
     * external files directory, and before O that directory's free space; 0 when the directory is
     * unavailable.
     */
    override val lastUpdated: Long
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                (context.getSystemService(Context.STORAGE_SERVICE) as StorageManager).run {
                    context.getExternalFilesDir(null)?.let { getAllocatableBytes(getUuidForPath(it)) }
                } ?: 0
            else
                context.getExternalFilesDir(null)?.freeSpace ?: 0

    override fun getPictureCount(includeExternal: Boolean): Int {
        Timber.d("getPictureCount() start")
        val pictureCount = queryMedia(MediaType.PICTURE, includeExternal)
            ?.use { it.count }
            ?: 0
        Timber.d("getPictureCount() result: $pictureCount")
        return pictureCount
    }

    /**
     * Same threshold count as removeById, run over video rows.
     */
    override fun markSynced(
            targetUsageBytes: Long,
            includeExternal: Boolean
    ) = with(queryMedia(MediaType.VIDEO, includeExternal)) {
        var missingVideoCount = 0
        this?.apply {
            if (count > 0) {
                while (moveToNext()) {
                    val fileSize = getLong(getColumnIndex(MediaStore.MediaColumns.SIZE))
                    if (targetUsageBytes < fileSize) {
                        missingVideoCount++
                    }
                }
            }
            close()
        }
        missingVideoCount
    }

    /**
     * Returns the picture scan counter, accumulated since the last clearAll.
     */
    override fun countAll(): Int = scannedPictureCount

    /**
     * Returns the video scan counter, accumulated since the last clearAll.
     */
    override fun countFailed(): Int = scannedMovieCount

    /**
     * Both media types query the external collection; includeExternal drops every filter,
     * otherwise rows are limited to primary shared storage.
     */
    private fun queryMedia(
            mediaType: MediaType,
            includeExternal: Boolean,
    ): Cursor? {
        val contentUri = when (mediaType) {
            MediaType.PICTURE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        // From Q the filter matches the volume_name column; earlier versions match file paths by
        // prefix in the _data column.
        val condition = if (includeExternal) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "volume_name =?"
        } else {
            "_data like ?"
        }
        val values = if (includeExternal) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf("external_primary")
        } else {
            // The trailing % makes LIKE match any path under the external storage root.
            arrayOf("${Environment.getExternalStorageDirectory().absolutePath}%")
        }
        // A null projection returns all columns, which the loaders need because they read several
        // columns by name; no sort order is given.
        return context.contentResolver.query(
                contentUri,
                null,
                condition,
                values,
                null
        )
    }

    /**
     * Hashes only an existing, readable regular file, passing its length with the stream; anything
     * else logs an error and yields an empty string.
     */
    private fun computeFileDigest(file: File) =
        (if (file.exists() && file.isFile && file.canRead())
            fileDigester.sampledHash(
                    file.length(),
                    file.inputStream()
            )
        else {
            Timber.e("file is invalid.")
            null
        }) ?: ""

}
