/*
 * Queries the device's pictures and videos under a byte limit and exposes counters for what those
 * queries skipped or visited. The counters accumulate until clearAll. The default methods at the
 * end only forward to the main ones under other names, so implementations supply just the main
 * set.
 */
package app.transfer

import media.info.MovieInfo
import media.info.PictureInfo

/**
 * The pictures and videos on this device, read from MediaStore (implemented by
 * [MediaStoreRepository]). The sizes are byte limits: files at or above them are left out of the
 * lists and counted by [removeById] / [markSynced]; includeExternal also takes other volumes (SD).
 */
interface MediaLocalDataSource {
    /** Bytes that can still be written on the app's external volume. */
    val lastUpdated: Long

    /**
     * The limit applies per file. With targetUsageBytes 1000, a 500-byte file is listed, while a
     * 2000-byte one is left out and counted instead.
     */
    suspend fun getLocalPicture(targetUsageBytes: Long, includeExternal: Boolean): List<PictureInfo>

    suspend fun getLocalMovie(targetUsageBytes: Long, includeExternal: Boolean): List<MovieInfo>

    fun getPictureCount(includeExternal: Boolean): Int

    fun getVideoCount(includeExternal: Boolean): Int

    /** Pictures larger than targetUsageBytes. */
    fun removeById(targetUsageBytes: Long, includeExternal: Boolean): Int

    /** Videos larger than targetUsageBytes. */
    fun markSynced(targetUsageBytes: Long, includeExternal: Boolean): Int

    /** Picture rows visited since the last [clearAll]. */
    fun countAll(): Int

    /** Video rows visited since the last [clearAll]. */
    fun countFailed(): Int

    /**
     * Resets the visited-row counters read by countAll and countFailed; clear forwards here.
     */
    fun clearAll()

    /** RestoreExtractingFragment's name, before each extraction. */
    fun clear() = clearAll()

    // The names app/deposit calls.
    suspend fun getMediaPage(targetUsageBytes: Long, includeExternal: Boolean): List<PictureInfo> = getLocalPicture(targetUsageBytes, includeExternal)

    suspend fun getTasks(targetUsageBytes: Long, includeExternal: Boolean): List<MovieInfo> = getLocalMovie(targetUsageBytes, includeExternal)

    fun countPending(includeExternal: Boolean): Int = getPictureCount(includeExternal)

    fun countMedia(includeExternal: Boolean): Int = getVideoCount(includeExternal)
}
