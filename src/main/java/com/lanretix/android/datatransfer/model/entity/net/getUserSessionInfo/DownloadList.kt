/*
 * Holds one device's download record from a user session response as mutable, nullable fields,
 * with a toString that prints every field for logging.
 */
package com.lanretix.android.datatransfer.model.entity.net.getUserSessionInfo

data class DownloadList(
    var download_device: String?,
    var download_device_id: String?,
    var download_os: Int?,
    var download_os_version: String?,
    var download_status: Int?,
    var latest_download_dtime: String?
) {
    /**
     * Fields that are null print as the text null.
     */
    override fun toString(): String {
        return "DownloadList(download_device=$download_device, download_device_id=$download_device_id, download_os=$download_os, download_os_version=$download_os_version, download_status=$download_status, latest_download_dtime=$latest_download_dtime)"
    }
}
