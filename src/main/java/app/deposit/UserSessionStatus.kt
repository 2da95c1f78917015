/*
 * Turns the numeric upload and download status codes in a UserSessionInfo into status enums. It
 * uses the device id stored in SharedPreferences to pick this device's download entry.
 */
package app.deposit

import android.content.Context
import android.content.SharedPreferences
import com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo.DownloadList
import com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo.UserSessionInfo
import logging.Logger
import preference.PreferenceKey
import status.TransferStatus
import status.UlStatusInfo

class UserSessionStatus(val context: Context, val preference: SharedPreferences) {

    val tutorialKey = PreferenceKey.RESTORE_TUTORIAL

    /**
     * Codes 0, 1 and 2 map to not started, in progress and completed; any other code falls back to
     * NOT_STARTED.
     */
    fun mapUploadStatus(userSessionInfo: UserSessionInfo): UlStatusInfo {
        Logger.d("upload_status:${userSessionInfo.upload_status}")
        return when(userSessionInfo.upload_status) {
            0 -> UlStatusInfo.NOT_STARTED
            1 -> UlStatusInfo.IN_PROGRESS
            2 -> UlStatusInfo.COMPLETED
            else -> UlStatusInfo.NOT_STARTED
        }
    }

    fun getDeviceId(): String = preference.getString("DEVICE_ID", "") as String

    /**
     * Returns the first download_list entry whose device id matches the stored one, or null when
     * the list is null or no entry matches.
     */
    fun findDownloadList(userSessionInfo: UserSessionInfo): DownloadList? {
        val deviceId = getDeviceId()
        return userSessionInfo.download_list?.find { it.download_device_id == deviceId }
    }

    fun mapDownloadStatus(userSessionInfo: UserSessionInfo): TransferStatus {
        // A missing entry counts as NOT_STARTED, the same as an unknown status code.
        val downloadList = findDownloadList(userSessionInfo) ?: run {
            Logger.d("download_status is null")
            return TransferStatus.NOT_STARTED
        }
        Logger.d("download_status:${downloadList.download_status}")
        return when(downloadList.download_status) {
            0 -> TransferStatus.NOT_STARTED
            1 -> TransferStatus.IN_PROGRESS
            2 -> TransferStatus.COMPLETED
            else -> TransferStatus.NOT_STARTED
        }
    }

    // The names MainViewModel calls.
    val restoreTutorialKey: PreferenceKey
        get() = tutorialKey

    /**
     * These are thin aliases that delegate to findDownloadList and mapDownloadStatus.
     */
    fun getDownloadList(userSessionInfo: UserSessionInfo): DownloadList? = findDownloadList(userSessionInfo)

    fun getDownloadStatus(userSessionInfo: UserSessionInfo): TransferStatus = mapDownloadStatus(userSessionInfo)
}
