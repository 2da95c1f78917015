/*
 * Abstract Android service that turns intent actions into extraction work, foreground
 * notifications and local broadcasts, while subclasses supply the actual work and the notification
 * contents. onStartCommand dispatches on the action string. A status check registers the WiFi and
 * mobile network callbacks and a battery receiver; those listeners later pause extraction, swap
 * the notification and broadcast a suspended or resumed action. Every notification change goes
 * through updateNotification, which stops posting once notificationState is 2 after an error or
 * finish action. Terminate and suspend actions pause the work and remove the listeners, and
 * registration flags keep register and unregister calls paired.
 */
package extraction.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.BatteryManager;
import android.os.IBinder;

import app.device.NetworkStatus;
import app.device.NotificationHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import formatting.LogFormatter;

import logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import app.backup.ProcessAction;

import logtag.LogTags;

import kotlin.reflect.KProperty;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseExtractionService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so other code can tell whether the service is
     * alive; being static, it is shared by every instance.
     */
    public static boolean running;
    
    /**
     * Kotlin property metadata for startId, passed to the notNull delegate in onStartCommand;
     * index 0 is its only entry.
     */
    public static final KProperty<Object>[] propertyDelegates = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(BaseExtractionService.class, "startId", "getStartId()I", 0))};
    public static final Companion companion = new Companion();
    
    /**
     * NetworkStatus is resolved from Koin on first use and then cached; SYNCHRONIZED mode runs the
     * provider on only one thread even if several threads ask at once.
     */
    public final Lazy connectivity = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ConnectivityProvider(this));

    public final Lazy notificationBuilderLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new NotificationBuilderProvider(this));

    /**
     * Holds the last startId given to onStartCommand; as with any notNull delegate, reading it
     * before the first start command throws IllegalStateException.
     */
    public final ReadWriteProperty<Object, Integer> startIdProperty = Delegates.INSTANCE.notNull();

    /**
     * True while wifiCallback and mobileCallback are registered; unregisterNetworkCallbacks checks
     * it so the callbacks are not unregistered twice.
     */
    public boolean networkCallbackRegistered;
    /**
     * True while batteryReceiver is registered on the application context; the terminate and
     * suspend branches check it before unregisterReceiver.
     */
    public boolean receiverRegistered;
    /**
     * Set each time updateNotification calls startForeground, and cleared in onDestroy.
     */
    public boolean foregroundStarted;

    /**
     * Stays true until a STATUS_CHECK_START intent supplies NETWORK_WIFI_ONLY; when false, losing
     * WiFi is tolerated while a cellular network is connected.
     */
    public boolean isWifiOnly = true;
    /**
     * Set when the battery is low and not charging, so BATTERY_RESUMED is broadcast only after
     * this receiver suspended, and once per suspension.
     */
    public boolean batterySuspended;
    /**
     * At 1, updateNotification calls startForeground; the error, finished, server-status and
     * invalid-data actions set it to 2 after posting their own notification, so that notification
     * stays and later updates return early.
     */
    public int notificationState = 1;

    /**
     * Built lazily from the application context, using Kotlin's default synchronized mode.
     */
    public final Lazy localBroadcastManagerLazy = LazyKt.lazy(new LocalBroadcastManagerProvider());

    /**
     * When WiFi becomes available, only WiFi-only mode changes the notification and broadcasts
     * WIFI_RESUMED; nothing in this callback restarts extraction.
     */
    public final ConnectivityManager.NetworkCallback wifiCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public final void onAvailable(Network network) {
            Logger.Companion.log("wifi network is available. : " + network + " isWifiOnly: " + isWifiOnly);
            if (isWifiOnly) {
                updateNotification(buildWifiResumedNotification());
                getLocalBroadcastManager().sendBroadcast(new Intent("WIFI_RESUMED"));
            }
        }

        @Override
        public final void onLost(Network network) {
            Logger.Companion.log("wifi network is lost. : " + network);
            // Losing WiFi only matters when mobile data is not allowed or not connected.
            if (!isWifiOnly && getConnectivity().isCellular()) {
                Logger.Companion.log("mobile network is still available");
                return;
            }
            // WiFi 끊김 -> 추출을 직접 중단시킨다.
            pauseExtraction();
            updateNotification(buildWifiSuspendedNotification());
            getLocalBroadcastManager().sendBroadcast(new Intent("WIFI_SUSPENDED"));
        }
    };

    /**
     * Availability is only logged; on loss, extraction pauses unless WiFi is still connected,
     * whatever isWifiOnly holds.
     */
    public final ConnectivityManager.NetworkCallback mobileCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public final void onAvailable(Network network) {
            Logger.Companion.log("mobile network is available. : " + network + " isWifiOnly: " + isWifiOnly);
        }

        @Override
        public final void onLost(Network network) {
            Logger.Companion.log("mobile network is lost. : " + network);
            if (getConnectivity().isWifi()) {
                // 현재 WiFi 접속 상태. WiFi로 전환. 할 일 없음.
                Logger.Companion.log("wifi network is still available");
            } else {
                // 5G/LTE 접속 차단. 추출을 직접 중단시킨다.
                pauseExtraction();
                updateNotification(buildMobileSuspendedNotification());
                getLocalBroadcastManager().sendBroadcast(new Intent("MOBILE_SUSPENDED"));
            }
        }
    };

    /**
     * Both checks run on every battery update, but the first needs a status other than charging
     * and the second needs charging, so one intent never both suspends and resumes.
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
      @Override
      public final void onReceive(Context context, Intent intent) {
        // A null intent or a missing action gives null, which fails the equals check below.
        String action = (intent == null) ? null : intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // Both extras default to -1 when absent; a level of -1 is below 10, so with a
            // non-charging status it suspends.
            int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int chargeStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            Logger.Companion.log("batteryLevel: " + batteryLevel);
            Logger.Companion.log("chargeStatus: " + chargeStatus);
            // Example: level 8 while discharging suspends, level 8 while charging does not, and
            // level 10 never does because the test is strictly below 10.
            if (batteryLevel < 10 && chargeStatus != BatteryManager.BATTERY_STATUS_CHARGING) {
                batterySuspended = true;
                pauseExtraction();
                updateNotification(buildBatteryLowNotification());
                getLocalBroadcastManager().sendBroadcast(new Intent("BATTERY_SUSPENDED"));
            }
            // The battery resume reuses the WiFi-resumed notification.
            if (batterySuspended && chargeStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
                batterySuspended = false;
                updateNotification(buildWifiResumedNotification());
                getLocalBroadcastManager().sendBroadcast(new Intent("BATTERY_RESUMED"));
            }
        }
      }
    };

    /**
     * The build methods supply each notification that updateNotification posts; the void hooks
     * below do the work that the start actions and the listeners trigger.
     */
    public abstract Notification buildStatusNotification(ProcessAction error);

    public abstract Notification buildWifiResumedNotification();

    public abstract Notification buildErrorNotification();

    public abstract Notification buildWifiSuspendedNotification();

    public abstract Notification buildMobileSuspendedNotification();

    public abstract Notification buildBatteryLowNotification();

    public abstract Notification buildFinishedNotification();

    public abstract Notification buildExtractNotification();

    public abstract Notification buildInvalidDataNotification();

    /**
     * Called by the network and battery listeners as well as by the TERMINATE_SERVICE and
     * SUSPEND_SERVICE branches.
     */
    public abstract void pauseExtraction();

    public abstract void updateStatus();

    public abstract void startAddressExtraction();

    public abstract void startPictureExtraction();

    public abstract void startVideoExtraction();

    /**
     * Called at the end of a status check, only once the required network is connected.
     */
    public abstract void waitForNetwork();

    /**
     * Called only by TERMINATE_SERVICE, after the listeners are removed and before the service
     * stops itself.
     */
    public abstract void cleanup();

    @Override
    public final IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final void onCreate() {
        Logger.Companion.log("onCreate");
        running = true;
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        Logger.Companion.log("onDestroy");
        running = false;
        foregroundStarted = false;
        super.onDestroy();
    }


    /**
     * Every branch returns START_NOT_STICKY, so the system does not recreate the service after
     * killing it; a null intent falls through to the invalid-action branch.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Stores startId through the delegate before dispatch; TERMINATE_SERVICE passes the same
        // startId to stopSelf.
        this.startIdProperty.setValue(this, propertyDelegates[0], startId);
        String action = intent != null ? intent.getAction() : null;
        Logger.Companion.log("action: " + action);
        if ("EXTRACT_START".equals(action)) {
            updateNotification(buildExtractNotification());
        } else if ("EXTRACT_ERROR".equals(action)) {
            Notification notification = buildErrorNotification();
            updateNotification(notification);
            // Set after the update so that this error notification is still posted and later
            // updates are ignored.
            notificationState = 2;
        } else if ("STATUS_CHECK_START".equals(action)) {
            // Defaults to true when the extra is absent.
            isWifiOnly = intent.getBooleanExtra("NETWORK_WIFI_ONLY", true);
            // 상태 확인(Wifi oonly) 시작
            updateNotification(buildWifiResumedNotification());
            Logger.Companion.log("registerNetworkCallback isRegistered: " + networkCallbackRegistered + " isWifiOnly: " + isWifiOnly);
            // Unregistering first keeps each callback registered at most once when status checks
            // repeat.
            if (networkCallbackRegistered) {
                unregisterNetworkCallbacks();
            }
            networkCallbackRegistered = true;
            getConnectivity().registerNetworkCallback(ConnectivityManager.TYPE_WIFI, wifiCallback);
            getConnectivity().registerNetworkCallback(ConnectivityManager.TYPE_MOBILE, mobileCallback);
            // The receiver is registered once until a terminate or suspend clears the flag;
            // ACTION_BATTERY_CHANGED is sticky, so the current battery state arrives right after
            // registering.
            if (!receiverRegistered) {
                getApplicationContext().registerReceiver(
                    batteryReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                );
                receiverRegistered = true;
            }
            // Defaults to true, so a caller must pass false to skip the immediate WiFi check.
            boolean confirmWifiConnection = intent.getBooleanExtra("CONFIRM_WIFI_CONNECTION", true);
            // Example: in WiFi-only mode with only LTE up, the suspended notice is posted and the
            // method returns without waitForNetwork, while the callbacks stay registered to report
            // a later WiFi onAvailable.
            if (confirmWifiConnection && isWifiOnly && !getConnectivity().isWifi()) {
                updateNotification(buildWifiSuspendedNotification());
                getLocalBroadcastManager().sendBroadcast(new Intent("WIFI_SUSPENDED"));
                return START_NOT_STICKY;
            }
            NetworkStatus connectivity = getConnectivity();
            // With mobile data allowed, either transport is enough; it suspends only when both are
            // down.
            if (!isWifiOnly && !(connectivity.isWifi() || connectivity.isCellular())) {
                updateNotification(buildMobileSuspendedNotification());
                getLocalBroadcastManager().sendBroadcast(new Intent("MOBILE_SUSPENDED"));
                return START_NOT_STICKY;
            }
            waitForNetwork();
            return START_NOT_STICKY;
        } else if ("ADDRESS_START".equals(action)) {
            startAddressExtraction();
            return START_NOT_STICKY;
        } else if ("PICTURE_START".equals(action)) {
            startPictureExtraction();
            return START_NOT_STICKY;
        } else if ("VIDEO_START".equals(action)) {
            startVideoExtraction();
            return START_NOT_STICKY;
        } else if ("UPDATE_STATUS_START".equals(action)) {
            updateStatus();
            return START_NOT_STICKY;
        } else if ("UPDATE_STATUS_FINISHED".equals(action)) {
            Notification notification = buildFinishedNotification();
            updateNotification(notification);
            notificationState = 2;
        } else if ("SERVER_BUSY".equals(action) || "SESSION_ERROR_STOPPED".equals(action) || "ERROR_STOPPED".equals(action) || "STATUS_ERROR_STOPPED".equals(action) || "STORAGE_FULL".equals(action)) {
            Notification notification = buildStatusNotification(ProcessAction.valueOf(action));
            updateNotification(notification);
            notificationState = 2;
        } else if ("INVALID_DATA_ERROR".equals(action)) {
            Notification notification = buildInvalidDataNotification();
            updateNotification(notification);
            notificationState = 2;
        } else if ("TERMINATE_SERVICE".equals(action)) {
            // Work is paused first, then the listeners are removed, then the subclass cleans up,
            // and only then does the service stop.
            pauseExtraction();
            unregisterNetworkCallbacks();
            // The flag is cleared before unregistering, so a later terminate or suspend skips
            // unregisterReceiver.
            if (receiverRegistered) {
                receiverRegistered = false;
                getApplicationContext().unregisterReceiver(batteryReceiver);
            }
            cleanup();
            Logger.Companion.log("isStartForeground:" + foregroundStarted);
            // If startForeground has not been called yet, it is called here with an empty-text
            // notification, and stopForeground(true) then removes that notification.
            if (!foregroundStarted) {
                updateNotification(getNotificationBuilder().createNotification(""));
                stopForeground(true);
            }
            // stopSelf(startId) stops the service only if no newer start command has arrived since
            // this one.
            stopSelf(startId);
            return START_NOT_STICKY;
        } else if ("SUSPEND_SERVICE".equals(action)) {
            pauseExtraction();
            unregisterNetworkCallbacks();
            if (receiverRegistered) {
                receiverRegistered = false;
                getApplicationContext().unregisterReceiver(batteryReceiver);
            }
            return START_NOT_STICKY;
        } else {
            Logger.Companion.log("invalid action: " + action);
        }
        return START_NOT_STICKY;
    }

    /**
     * Each getter resolves its lazy on the first call and casts to the type its provider returns.
     */
    public final NetworkStatus getConnectivity() {
        return (NetworkStatus) this.connectivity.getValue();
    }

    public final LocalBroadcastManager getLocalBroadcastManager() {
        return (LocalBroadcastManager) this.localBroadcastManagerLazy.getValue();
    }

    public final NotificationHelper getNotificationBuilder() {
        return (NotificationHelper) this.notificationBuilderLazy.getValue();
    }

    /**
     * Posts through startForeground under the helper's single notification id, so each update
     * replaces the previous notification and keeps the service in the foreground.
     */
    public final void updateNotification(Notification notification) {
        Logger.Companion.log(LogFormatter.tagMethod(LogTags.getTags()[0], new StringBuilder("[ "), " ] : ", "notificationState=" + String.valueOf(notificationState)));
        // 오류인 경우는 메시지만 표시
        if (notificationState == 2) {
            return;
        }
        this.startForeground(getNotificationBuilder().notificationId, notification);
        foregroundStarted = true;
    }

    /**
     * Does nothing while the flag is false, so a terminate after a suspend does not unregister the
     * callbacks twice.
     */
    public final void unregisterNetworkCallbacks() {
        Logger.Companion.log("unregisterNetworkCallback isRegistered: " + networkCallbackRegistered + " isWifiOnly: " + isWifiOnly);
        if (networkCallbackRegistered) {
            networkCallbackRegistered = false;
            getConnectivity().unregisterNetworkCallback(wifiCallback);
            getConnectivity().unregisterNetworkCallback(mobileCallback);
        }
    }

    // Supplies the local broadcast manager for the application context.
    private final class LocalBroadcastManagerProvider extends Lambda implements Function0 {
        LocalBroadcastManagerProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return LocalBroadcastManager.getInstance(getApplicationContext());
        }
    }

    public static final class Companion {}

}
