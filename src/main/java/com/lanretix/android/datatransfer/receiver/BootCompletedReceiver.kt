/*
 * Keeps the boot receiver enabled only while deposit-limit reminders remain to be rescheduled
 * after a restart. On boot, onReceive asks ReminderScheduler to schedule a reminder for each
 * DepositLimitType. If none was scheduled, it resets the shared count and disables its own
 * component. The count is stored in default shared preferences under
 * BOOT_COMPLETED_RECEIVER_REF_COUNT. decrementRefCount, called from the alarm receiver, lowers it
 * and disables the component once it reaches zero.
 */
package com.lanretix.android.datatransfer.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import logtag.LogTags
import app.util.put
import app.device.ReminderScheduler
import logging.Logger
import app.backup.DepositLimitType
import preference.PreferenceKey
import kotlin.reflect.KClass

class BootCompletedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.debug("[ ${LogTags.tags()[0]} ] : intent=$intent")
        if (intent == null) return
        if (context == null) return
        if (Intent.ACTION_BOOT_COMPLETED != intent.action) return
        var isReminderScheduled = false
        // Every type is scheduled; the receiver stays enabled if any of them was
        for (type in DepositLimitType.values()) {
            // scheduleReminder sits on the left of ||, so it still runs for every type even after
            // an earlier type returned true.
            isReminderScheduled =
                ReminderScheduler(context, PreferenceManager.getDefaultSharedPreferences(context))
                    .scheduleReminder(type)
                    || isReminderScheduled
        }
        // When nothing was scheduled, the count is reset to 0 before the component is disabled, so
        // a later decrement starts from zero.
        if (!isReminderScheduled) {
            clearRefCount(context)
            val receiver = ComponentName(context, BootCompletedReceiver::class.java)
            context.packageManager.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    companion object {
        fun decrementRefCount(context: Context) {
            Logger.debug("[ ${LogTags.tags()[0]} ] : ")
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val key = PreferenceKey.BOOT_COMPLETED_RECEIVER_REF_COUNT
            val defaultValue = key.defaultValue
            val valueType: KClass<*> = Int::class
            // valueType is Int::class, so the count is read with getInt and falls back to the
            // key's default value when nothing is stored.
            var count: Int = when (valueType) {
                String::class -> preferences.getString(
                    "BOOT_COMPLETED_RECEIVER_REF_COUNT",
                    defaultValue as String
                ) as Int
                Int::class -> preferences.getInt(
                    "BOOT_COMPLETED_RECEIVER_REF_COUNT",
                    defaultValue as Int
                )
                Boolean::class -> preferences.getBoolean(
                    "BOOT_COMPLETED_RECEIVER_REF_COUNT",
                    defaultValue as Boolean
                ) as Int
                Long::class -> preferences.getLong(
                    "BOOT_COMPLETED_RECEIVER_REF_COUNT",
                    defaultValue as Long
                ) as Int
                else -> {
                    Logger.error("$defaultValue the type is not supported")
                    defaultValue as Int
                }
            }
            Logger.debug("[ ${LogTags.tags()[0]} ] : count=$count")
            // Example: a stored 2 becomes 1 and the receiver stays enabled. A stored 1 becomes 0
            // and the receiver is disabled. A stored 0 is left as it is but still disables the
            // receiver.
            if (count > 0) {
                preferences.put(key, --count)
            }
            if (count == 0) {
                context.packageManager.setComponentEnabledSetting(
                    ComponentName(context, BootCompletedReceiver::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        }

        /**
         * Sets the count to 0 without changing the component state; onReceive calls it just before
         * disabling the receiver.
         */
        fun clearRefCount(context: Context) {
            Logger.debug("[ ${LogTags.tags()[0]} ] : ")
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.put(PreferenceKey.BOOT_COMPLETED_RECEIVER_REF_COUNT, 0)
        }
    }
}
