/*
 * Handles the deposit-limit reminder alarm. It always posts the reminder notification first. It
 * then resets the stored value for the limit type named in the intent and lowers the boot
 * receiver's count.
 */
package com.lanretix.android.datatransfer.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import logtag.LogTags
import app.util.put
import app.device.NotificationHelper
import logging.Logger
import app.backup.DepositLimitType

/**
 * デポジットの上限に達したことをリマインドするアラーム
 */
class DepositLimitAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.debug("[ ${LogTags.tags()[0]} ] : intent=$intent")
        if (context == null) return
        if (intent == null) return

        val notificationHelper = NotificationHelper(context)
        val notificationId = notificationHelper.notificationId
        val pendingIntent = notificationHelper.createPendingIntent()
        val notification = notificationHelper.createRemindNotification(pendingIntent)
        notificationHelper.showNotification(notificationId, notification)
        // The type is matched by ordinal. A missing extra yields -1, which matches no type, so
        // nothing is reset or decremented.
        val type = run typeSearch@{
            DepositLimitType.values().forEach {
                if (it.ordinal == intent.getIntExtra(KEY_DEPOSIT_LIMIT_TYPE, -1)) {
                    return@typeSearch it
                }
            }
            return@typeSearch null
        }
        if (type != null) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // The type's stored value is set to 0L before the count drops, and the drop disables
            // BootCompletedReceiver when the count reaches zero.
            preferences.put(type.preferenceKey, 0L)
            BootCompletedReceiver.decrementRefCount(context)
        }
    }

    companion object {
        const val KEY_DEPOSIT_LIMIT_TYPE = "DEPOSIT_LIMIT_TYPE"
    }
}
