/*
 * Forwards the extraction service's lifecycle hooks to an injected RestoreUseCase and supplies the
 * restore-specific notifications that the base class asks for. Three hooks (waitForNetwork,
 * updateStatus, cleanup) launch the controller call in a new main-dispatcher coroutine and return
 * before it runs. The extraction, pause and other hooks call the controller directly on whatever
 * thread invoked them. Each notification builder turns one string resource into a Notification
 * through the inherited notificationBuilder.
 */
package com.lanretix.android.datatransfer.service

import android.app.Notification
import app.backup.ProcessAction
import app.deposit.RestoreUseCase
import com.lanretix.android.datatransfer.R
import extraction.service.BaseExtractionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class RestoreService : BaseExtractionService() {

    /**
     * Koin resolves this lazily on first access, so Koin must already be started with a
     * RestoreUseCase definition before any hook runs.
     */
    val controller: RestoreUseCase by inject()

    override fun waitForNetwork() {
        // Each call builds a fresh scope on the main dispatcher, so canDownload runs later on the
        // main thread, after this method has returned.
        CoroutineScope(Dispatchers.Main).launch {
            controller.canDownload()
        }
    }

    override fun startAddressExtraction() {
        // Runs synchronously on the caller's thread, like the picture and video starters below.
        controller.restoringAddress()
    }

    override fun startPictureExtraction() {
        controller.restoringPicture()
    }

    override fun startVideoExtraction() {
        controller.restoringVideo()
    }

    override fun updateStatus() {
        // Like waitForNetwork, completion is reported asynchronously on the main thread; callers must
        // not assume it has happened when this returns.
        CoroutineScope(Dispatchers.Main).launch {
            controller.notifyDownloadCompleted()
        }
    }

    override fun cleanup() {
        // The finishing call is deferred to the main thread, so the controller may still be
        // finishing after cleanup returns.
        CoroutineScope(Dispatchers.Main).launch {
            controller.finished()
        }
    }

    override fun pauseExtraction() {
        // Pausing is mapped to cancelling the restore.
        controller.cancelRestoring()
    }

    override fun buildInvalidDataNotification(): Notification {
        // The text comes from a localized string resource, so it follows the device locale at the
        // moment the notification is built.
        var message = getString(R.string.notification_restore_fail)
        return notificationBuilder.createNotification(message)
    }

    override fun buildExtractNotification(): Notification {
        var message = getString(R.string.notification_restore_extracting)
        return notificationBuilder.createNotification(message)
    }

    override fun buildFinishedNotification(): Notification {
        var message = getString(R.string.notification_restored)
        return notificationBuilder.createNotification(message)
    }

    override fun buildErrorNotification(): Notification {
        var message = getString(R.string.notification_process_cancel)
        return notificationBuilder.createNotification(message)
    }

    override fun buildBatteryLowNotification(): Notification {
        var message = getString(R.string.notification_low_battery_suspend)
        return notificationBuilder.createNotification(message)
    }

    override fun buildMobileSuspendedNotification(): Notification {
        var message = getString(R.string.notification_mobile_suspend)
        return notificationBuilder.createNotification(message)
    }

    override fun buildStatusNotification(action: ProcessAction): Notification {
        var message = getString(R.string.notification_process_cancel)
        return notificationBuilder.createNotification(message)
    }

    override fun buildWifiResumedNotification(): Notification {
        // A resumed Wi-Fi connection reuses the ordinary in-progress restoring text.
        var message = getString(R.string.notification_restoring)
        return notificationBuilder.createNotification(message)
    }

    override fun buildWifiSuspendedNotification(): Notification {
        var message = getString(R.string.notification_wifi_suspend)
        return notificationBuilder.createNotification(message)
    }
}
