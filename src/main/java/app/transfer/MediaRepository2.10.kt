package app.transfer

import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.device.AppConfig
import app.device.DateUtils
import app.device.MultipartParser
import com.lanretix.android.datatransfer.model.MediaInfoDatabase
import com.lanretix.android.datatransfer.model.entity.net.downloadMedia.DownloadMediaResponseBody
import logging.Logger
import media.MediaType
import media.MediaUriType
import media.info.PictureInfo
import java.io.File
import java.io.InputStream

class MediaRepository2 (
    private val context: Context,
    private val mediaInfoDatabase: MediaInfoDatabase,
    private val dateConverter: DateUtils,
    private val apiHelper: ApiClient,
    private val boundaryChecker: AppConfig,
    private val partReader: MultipartParser): MediaRepository {
    private val failedItems: ArrayList<Any> = arrayListOf()
    var pathList = ArrayList<String>()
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
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return recoveryDownloadMediaThanQ2(body, type, attachment)
                }else{
                    return recoveryDownloadMedia(body, type, attachment)
                }
            }
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> { //[Android8.0未満]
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
                        put(MediaStore.Images.Media.MIME_TYPE, mimeTypeOf(changeFile.name))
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
                if (renamedFlag && renamedFlag2) {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, body.media_name)
                        put(MediaStore.Images.Media.MIME_TYPE, mimeTypeOf(changeFile.name))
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
                        put(MediaStore.Images.Media.MIME_TYPE, mimeTypeOf(updateFile.name))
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
                    recoveryDownloadMediaThanQ2(body, type, attachment)
                } finally {
                    // どの経路でもメディア情報を更新して成功扱いとする
                    updateMediaInfo(fileInfo)
                    return true
                }
            }
        }
    }

    private fun isPlainFileName(name: String?): Boolean {
        if (name.isNullOrEmpty() || name == "." || name == "..") return false
        if (name.contains('/') || name.contains(File.separatorChar)) return false
        return File(name).name == name
    }

}
