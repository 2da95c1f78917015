package app.device;

import android.content.Context;

import com.google.android.gms.internal.gtm.zzbx;
import com.google.android.gms.internal.gtm.zzfs;
import com.google.android.gms.internal.gtm.zzft;
import com.lanretix.android.datatransfer.App;
import com.lanretix.android.datatransfer.R;

import app.analytics.CategoryNames;
import app.analytics.DepositState;
import app.transfer.TransferLookups;
import app.transfer.UiTextResources;
import collections.Iterables;

import java.util.ArrayList;
import java.util.Objects;

import v4.AnalyticsBase;
import v4.AnalyticsService;
import v4.EventHitBuilder;
import v4.HitBuilderBase;
import v4.HitTracker;
import v4.ScreenHitBuilder;

public final class AnalyticsTracker {
    public final Context context;
    public EventHitBuilder eventBuilder;
    public ScreenHitBuilder screenBuilder;
    public final HitTracker tracker;

    public AnalyticsTracker(App app, Context context) {
        this.context = context;
        HitTracker cached;
        // The tracker is created once and cached on the application.
        synchronized (app) {
            if (app.analyticsConfig == null) {
                ArrayList instances = AnalyticsService.instances;
                AnalyticsService service = zzbx.zzg(context).zzc();
                app.analyticsComponent = service;
                if (service != null) {
                    service.core.zzf().zzl(1800);
                }
                AnalyticsBase component = app.analyticsComponent;
                HitTracker created = null;
                if (component != null) {
                    synchronized (component) {
                        created = new HitTracker(component.core);
                        zzft config = (zzft) new zzfs(component.core).zza(R.xml.ga_global_tracker);
                        if (config != null) {
                            created.applyConfig(config);
                        }
                        created.zzW();
                    }
                }
                app.analyticsConfig = created;
            }
            cached = app.analyticsConfig;
        }
        this.tracker = cached;
        this.screenBuilder = new ScreenHitBuilder();
        this.eventBuilder = new EventHitBuilder();
    }

    public final String getResourceString(int resID) {
        return this.context.getString(resID);
    }

    public final String buildMediaTypeLabel(boolean contacts, boolean images, boolean videos, Boolean includesSdCard) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (contacts) {
            arrayList.add("アドレス帳");
        }
        if (images) {
            arrayList.add("画像");
        }
        if (videos) {
            arrayList.add("動画");
        }
        boolean hasMedia = true;
        if (!images && !videos) {
            hasMedia = false;
        }
        if (hasMedia && includesSdCard != null && !includesSdCard.booleanValue()) {
            String string = this.context.getString(R.string.not_include_sd);
            arrayList.add(string);
        }
        if (!(!arrayList.isEmpty())) {
            return "";
        }
        return Iterables.joinToString(arrayList, "・", null, null, null, 62);
    }

    public final void sendEventDetailed(int category, int event, String label, int number, String value) {
        HitTracker tracker = this.tracker;
        if (tracker != null) {
            EventHitBuilder builder = new EventHitBuilder();
            builder.put("&ec", CategoryNames.getCategoryName(category));
            builder.put("&ea", UiTextResources.getDialogText(event));
            builder.put("&el", label);
            builder.setDimension(DepositState.getDimensionIndex(number), value);
            tracker.send(builder.build());
        }
    }

    public final String translateErrorMessage(String message, String fallback) {
        String result;
        if (Objects.equals(message, getResourceString(R.string.error_message_permission_denial))) {
            result = "パーミッション切れ";
        } else {
            result = Objects.equals(message, getResourceString(R.string.error_message_problem_occurred)) ? "その他" : Objects.equals(message, getResourceString(R.string.error_message_insufficient_battery)) ? "電池不足" : Objects.equals(message, getResourceString(R.string.error_message_token_expired)) ? "バックグラウンド認証エラー" : Objects.equals(message, getResourceString(R.string.error_message_over_limit_network_error)) ? "通信上限" : Objects.equals(message, getResourceString(R.string.error_message_insufficient_storage)) ? "ユーザ空き容量不足" : fallback == null ? "" : fallback;
        }
        return result;
    }

    public final void sendEventLabel(int category, int event, String label) {
        HitTracker tracker = this.tracker;
        if (tracker != null) {
            EventHitBuilder builder = new EventHitBuilder();
            builder.put("&ec", CategoryNames.getCategoryName(category));
            builder.put("&ea", UiTextResources.getDialogText(event));
            builder.put("&el", label);
            tracker.send(builder.build());
        }
    }

    public final void sendScreenView(int screenName) {
        HitTracker tracker = this.tracker;
        if (tracker != null) {
            tracker.set("&cd", TransferLookups.getScreenTitle(screenName));
        }
        HitTracker sameTracker = this.tracker;
        if (sameTracker != null) {
            sameTracker.send(this.screenBuilder.build());
        }
        this.screenBuilder = new ScreenHitBuilder();
    }

    public final void sendScreenViewSimple(int screenName) {
        HitTracker tracker = this.tracker;
        if (tracker != null) {
            tracker.set("&cd", TransferLookups.getScreenTitle(screenName));
        }
        HitTracker sameTracker = this.tracker;
        if (sameTracker != null) {
            sameTracker.send(new ScreenHitBuilder().build());
        }
    }

    public final void sendItemEvent(int eventCategory, int event) {
        HitTracker tracker = this.tracker;
        if (tracker != null) {
            EventHitBuilder builder = this.eventBuilder;
            builder.put("&ec", CategoryNames.getCategoryName(eventCategory));
            builder.put("&ea", UiTextResources.getDialogText(event));
            tracker.send(builder.build());
        }
        this.eventBuilder = new EventHitBuilder();
    }

    public final void setScreenDimension(int number, String value) {
        this.screenBuilder.setDimension(DepositState.getDimensionIndex(number), value);
    }

    public final void setItemDimension(int number, String value) {
        this.eventBuilder.setDimension(DepositState.getDimensionIndex(number), value);
    }

    public static void sendEventWithAction(AnalyticsTracker analyticsTracker, int category, String event) {
        HitTracker tracker = analyticsTracker.tracker;
        if (tracker != null) {
            HitBuilderBase<EventHitBuilder> builder = new EventHitBuilder();
            builder.put("&ec", CategoryNames.getCategoryName(category));
            builder.put("&ea", event);
            builder.put("&el", "");
            tracker.send(builder.build());
        }
    }

    public static void sendEventDefault(AnalyticsTracker analyticsTracker, int category, int event) {
        analyticsTracker.sendEventLabel(category, event, "");
    }
}
