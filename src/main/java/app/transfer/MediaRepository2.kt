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
import deposit.DepositMediaItem
import logging.Logger
import java.io.File
import java.io.InputStream
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaType
import media.info.MediaInfo
import media.info2.MediaFile
import restore.RestoreFile

// Repository that collects restore lists, writes streams to files and builds deposit lists.
class MediaRepository2 constructor(
    val context: Context,
    val mediaApi: MediaApi,
    val mediaInfoDatabase: MediaInfoDatabase,
    val dateConverter: DateUtils,
    val apiHelper: ApiClient,
    val boundaryChecker: AppConfig,
    val partReader: MultipartParser,
    val httpClient: MediaPathResolver
) : MediaRepository {

    val cachedItems = ArrayList<MediaInfo>()
    val depositFiles = ArrayList<MediaFile>()
    val mediaItems = ArrayList<RestoreFile>()
    val failedItems = ArrayList<RestoreFile>()

    lateinit var pathList: ArrayList<String>
    lateinit var rootPath: String
    lateinit var directoryNames: List<String>

    companion object {
        @JvmStatic
        fun addRestoreMovie(repository: MediaRepository2, info: MediaTemporaryInfo, index: Int) {
            // Rows with a null media_id or media_size are dropped without logging.
            if (info.media_id != null && info.media_size != null) {
                Logger.debug("add extractRestoreMovieList media_id: ${info.media_id}, media_name:${info.media_name}")
                // Videos are collected in failedItems, while pictures go to mediaItems.
                repository.failedItems.add(
                    RestoreFile(index, info.media_id, info.media_size, info.media_name, MediaType.VIDEO,
                        repository.dateConverter.parseDateTimeMillis(info.taken_dtime))
                )
            }
        }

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

    suspend fun writeStreamToFile(inputStream: InputStream, outputFile: File, mediaFile: MediaFile): Boolean {
        // The write runs on the IO dispatcher, and the Boolean returned is whatever
        // BinaryWriteTask yields.
        return withContext(Dispatchers.IO, BinaryWriteTask(outputFile, this, mediaFile, inputStream))
    }

    suspend fun createDepositList(
        directoryTable: String,
        mediaTable: String,
        mediaType: MediaType,
        maxFileSize: Long,
        list: MutableList<DepositMediaItem>
    ) {
        withContext(Dispatchers.IO) {
            val dirCursor = mediaInfoDatabase.query(SimpleSQLiteQuery("select * from $directoryTable order by directory_path, lowest_directory_name, hash1"), null)
            // Only rows with 0 < file_size <= maxFileSize take part. With maxFileSize 100, sizes 1
            // to 100 are joined, while 0-byte and 101-byte files never show up as LEFT or BOTH.
            val mediaCursor = mediaInfoDatabase.query(SimpleSQLiteQuery("select * from $mediaTable where 0 < file_size and file_size <= $maxFileSize order by hash_path, last_directory, hash"), null)
            // CursorJoiner only works when both cursors are sorted ascending on their key columns,
            // in the same order as the keys given. So these three names must stay aligned with
            // both ORDER BY clauses and with the media key array below.
            val varargs = arrayOf("directory_path", "lowest_directory_name", "hash1")
            // Local media (left) joined with the directory table (right) on path and hash
            val joiner = CursorJoiner(mediaCursor, arrayOf("hash_path", "last_directory", "hash"), dirCursor, varargs)

            for (result in joiner) {
                val item: DepositMediaItem?
                item = when (result) {
                    // A media row with no matching directory row gives kind 1. Its mediaId and
                    // localMediaId both take the local media_id.
                    CursorJoiner.Result.LEFT -> {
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
                    // A directory row with no matching media row gives kind 2, carrying only the
                    // directory's media_id, name and media_size.
                    CursorJoiner.Result.RIGHT -> {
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
                    // When a key matches on both sides, kind 3 is emitted only if name, taken time
                    // or modified time differ. The remote times are parsed from strings before
                    // they are compared with the stored millis.
                    CursorJoiner.Result.BOTH -> {
                        // Unchanged when name, taken time and modified time all match
                        if (mediaCursor.getString(mediaCursor.getColumnIndex("display_name")) == dirCursor.getString(dirCursor.getColumnIndex("name")) &&
                            mediaCursor.getLong(mediaCursor.getColumnIndex("date_taken")) == dateConverter.parseDateTimeMillis(dirCursor.getString(dirCursor.getColumnIndex("taken_dtime"))) &&
                            mediaCursor.getLong(mediaCursor.getColumnIndex("date_modified")) == dateConverter.parseDateTimeMillis(dirCursor.getString(dirCursor.getColumnIndex("saved_dtime")))) {
                            // null marks an unchanged pair, which is never added to the list.
                            null
                        } else {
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
                // The list only grows here; entries already in it are kept and the new ones are
                // appended in join order.
                item?.let { list.add(it) }
            }
            // The cursors are closed only after the whole join has been walked.
            dirCursor.close()
            mediaCursor.close()
        }
    }
}
