/*
 * Runs deposits in the background by filling in the hooks of BaseExtractionService. Each hook
 * forwards to one DepositUseCase, resolved lazily from Koin and shared by all calls.
 * waitForNetwork, cleanup and updateStatus launch their call in a new main-thread coroutine. The
 * extraction and pause hooks call the use case directly. Each build*Notification override wraps
 * one string resource in a notification from getNotificationBuilder.
 */
package com.lanretix.android.datatransfer.service

import android.app.Notification
import com.lanretix.android.datatransfer.R
import app.deposit.DepositUseCase
import extraction.service.BaseExtractionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.backup.ProcessAction
import org.koin.android.ext.android.inject

/**
 * バックグラウンドでデポジットを行うサービス.
 */

class DepositService : BaseExtractionService() {
    /**
     * The use case is created on the first getProcessor call, and the same instance is returned on
     * every later call.
     */
    private val processorLazy: Lazy<DepositUseCase> = inject<DepositUseCase>()

    override fun waitForNetwork() {
        // launch returns at once, so waitForNetwork finishes before canUpload runs. The new scope
        // is not tied to the service's lifetime.
        CoroutineScope(Dispatchers.Main).launch {
            val processor = getProcessor()
            processor.canUpload()
        }
    }

    override fun startAddressExtraction() {
        getProcessor().depositingAddress()
    }

    override fun startPictureExtraction() {
        getProcessor().depositingPicture()
    }

    override fun startVideoExtraction() {
        getProcessor().depositingVideo()
    }

    override fun cleanup() {
        CoroutineScope(Dispatchers.Main).launch {
            val processor = getProcessor()
            processor.finished()
        }
    }

    override fun updateStatus() {
        CoroutineScope(Dispatchers.Main).launch {
            val processor = getProcessor()
            processor.notifyUploadCompleted()
        }
    }

    override fun pauseExtraction() {
        // Unlike the coroutine-based hooks, cancel runs synchronously on the caller's thread.
        getProcessor().cancel()
    }

    override fun buildFinishedNotification(): Notification {
        return getNotificationBuilder()
            .createNotification(resources.getString(R.string.notification_deposited))
    }

    override fun buildErrorNotification(): Notification {
        return getNotificationBuilder()
            .createNotification(resources.getString(R.string.notification_process_cancel))
    }

    override fun buildInvalidDataNotification(): Notification {
        return getNotificationBuilder()
            .createNotification(resources.getString(R.string.notification_deposit_fail))
    }

    override fun buildBatteryLowNotification(): Notification {
        return getNotificationBuilder()
            .createNotification(resources.getString(R.string.notification_low_battery_suspend))
    }

    override fun buildMobileSuspendedNotification(): Notification {
        return getNotificationBuilder()
            .createNotification(resources.getString(R.string.notification_mobile_suspend))
    }

    override fun buildExtractNotification(): Notification {
        return getNotificationBuilder()
            .createNotification(resources.getString(R.string.notification_deposit_extracting))
    }

    /**
     * processAction does not change the text; the result uses the same cancel message as
     * buildErrorNotification.
     */
    override fun buildStatusNotification(processAction: ProcessAction): Notification {
        return getNotificationBuilder()
            .createNotification(resources.getString(R.string.notification_process_cancel))
    }

    override fun buildWifiResumedNotification(): Notification {
        return getNotificationBuilder()
            .createNotification(resources.getString(R.string.notification_depositing))
    }

    override fun buildWifiSuspendedNotification(): Notification {
        return getNotificationBuilder()
            .createNotification(resources.getString(R.string.notification_wifi_suspend))
    }

    /**
     * Reads processorLazy, which triggers the Koin lookup on first use. The method is public, so
     * code outside the service can also call it.
     */
    fun getProcessor(): DepositUseCase = processorLazy.value
}
