/*
 * Schedules the alarm for one deposit-limit type at the time stored in preferences. The alarm
 * fires a broadcast to DepositLimitAlarmReceiver carrying the type's ordinal. Each type has its
 * own request code, so scheduling a type again replaces that type's previous alarm.
 */
package app.device

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.util.get
import com.lanretix.android.datatransfer.receiver.DepositLimitAlarmReceiver
import app.backup.DepositLimitType
import java.util.Calendar

/**
 * 預け入れ上限データのアラームをスケジューリングするクラスです
 */
class ReminderScheduler (
    private val context: Context,
    private val preference: SharedPreferences) {

    /**
     * Looked up once, when this object is created.
     */
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun buildAlarmIntent(type: DepositLimitType): PendingIntent {
        val intent = Intent(context, DepositLimitAlarmReceiver::class.java)
        // The receiver must decode the ordinal with the same enum order.
        intent.putExtra("DEPOSIT_LIMIT_TYPE", type.ordinal)
        return PendingIntent.getBroadcast(
                context,
                type.requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /** The name MainViewModel calls. */
    fun setAlarm(type: DepositLimitType): Boolean = scheduleReminder(type)

    fun scheduleReminder(type: DepositLimitType): Boolean {
        val reminderDate: Long = preference[type.preferenceKey]
        Logs.entering("type=$type reminderDate=$reminderDate")
        // A value of zero or less means nothing to schedule.
        if (reminderDate > 0) {
            // 提醒訊息的發送時間窗口延伸至當日 22:00，如果提醒訊息的日期超過 22:00 則窗口為 0
            val validPeriodEnd = Calendar.getInstance()
            // The window end is set in the default time zone. For example, a reminder at 20:30 has
            // its end at 22:00 the same day, a window of 5,400,000 ms.
            validPeriodEnd.timeInMillis = reminderDate
            validPeriodEnd.set(Calendar.HOUR_OF_DAY, 22)
            validPeriodEnd.set(Calendar.MINUTE, 0)
            validPeriodEnd.set(Calendar.SECOND, 0)

            var windowMillis = validPeriodEnd.timeInMillis - reminderDate
            // windowMillis 如果是負數會當作 0 處理
            if (windowMillis < 0) {
                // For example, a reminder at 23:00 gives an end of 22:00 earlier that day, a
                // negative difference, so the alarm gets a zero-length window.
                windowMillis = 0
            }

            Logs.entering("windowTime=$windowMillis")
            // The RTC alarm does not wake a sleeping device. It fires within [reminderDate,
            // reminderDate + windowMillis].
            alarmManager.setWindow(
                AlarmManager.RTC,
                reminderDate,
                windowMillis,
                buildAlarmIntent(type))
            return true
        }
        return false
    }
}
