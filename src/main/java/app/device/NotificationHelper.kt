/*
 * Builds the app's status-bar notifications and their low-importance channel. On Android 8.0 and
 * later, createNotificationChannel (or either alias) must run before a notification built here is
 * shown, because the builder posts to channelId. Every notification built here opens MainActivity.
 * The same PendingIntent backs createNotification and createPendingIntent, so
 * createRemindNotification only swaps that intent after building. showNotification posts through
 * NotificationManager, where reusing an id replaces the earlier notification.
 */
package app.device

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.MainActivity
import androidx.core.app.NotificationCompat

class NotificationHelper(private val context: Context) {
    /**
     * Fixed at 1, so every notification shown with this id replaces the previous one.
     */
    @JvmField
    val notificationId = 1

    private val importance = NotificationManager.IMPORTANCE_LOW

    /**
     * Public so that other code can post to the same channel this class creates.
     */
    val channelId by lazy {
        context.getString(R.string.notification_channel_id)
    }

    private val channelName by lazy {
        context.getString(R.string.notification_channel_name)
    }

    private val channelDescription by lazy {
        context.getString(R.string.notification_channel_text)
    }

    fun createNotification(message: String): Notification {
        Logs.entering("message=$message")

        val resultIntent = Intent(context, MainActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request code 0 with an Intent for the same component matches any earlier PendingIntent
        // from here, and FLAG_UPDATE_CURRENT refreshes it instead of making a new one. SINGLE_TOP
        // reuses an instance already on top of the stack.
        val resultPendingIntent = PendingIntent.getActivity(
            context,
            0,
            resultIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(context, channelId)

        builder.setSmallIcon(R.mipmap.ic_data_transfer_notification)

        builder.setContentText(message)

        // The style shows the whole message when expanded, not just the one-line content text.
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message)
        builder.setStyle(bigTextStyle)

        builder.setContentIntent(resultPendingIntent)

        return builder.build()

    }

    fun createNotificationChannel() {
        // Channels exist only from API 26. Recreating an existing channel changes only its name
        // and description, not its importance.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            val channel = NotificationChannel(
                channelId,
                channelName,
                importance
            )
            channel.description = channelDescription

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    /** Called as initialize() (OnboardingPermissionActivity) and createNotificationChannel2() (SplashActivity). */
    fun initialize() = createNotificationChannel()

    fun createNotificationChannel2() = createNotificationChannel()

    /** Opens MainActivity, as the content intent of createNotification does (DepositLimitAlarmReceiver). */
    fun createPendingIntent(): PendingIntent = PendingIntent.getActivity(
        context, 0, Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    /** The deposit-limit reminder: createNotification's notification with the reminder text, opening pendingIntent. */
    fun createRemindNotification(pendingIntent: PendingIntent): Notification =
        createNotification(context.getString(R.string.notification_deposit_limit_remind)).also { it.contentIntent = pendingIntent }

    /**
     * Posts notification under id. Passing notificationId replaces any earlier one.
     */
    fun showNotification(id: Int, notification: Notification) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id, notification)
    }
}
