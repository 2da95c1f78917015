/*
 * Sends Google Analytics hits for screens and events, turning int codes into category, action and
 * screen names through CategoryNames, UiTextResources and TransferLookups. One Tracker is built
 * lazily and cached on the App, so every instance shares it. When none can be built, every send
 * method does nothing. Custom dimensions for the next screen view and the next item event are
 * collected in the two mutable builders. sendScreenView and sendItemEvent send those builders and
 * then replace them, so dimensions must be set before the send they belong to. The many one-line
 * methods are alternate names that route to these few operations.
 */
package app.device;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.HitBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.Tracker;
import com.lanretix.android.datatransfer.App;
import com.lanretix.android.datatransfer.R;

import app.transfer.TransferLookups;
import app.transfer.UiTextResources;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Objects;

public final class AnalyticsTracker {
    /**
     * Used to read string resources for the media label and for error-message matching.
     */
    public final Context context;
    /**
     * Collects item-event dimensions from setItemDimension until sendItemEvent sends it and swaps
     * in a fresh builder.
     */
    public EventBuilder eventBuilder;
    /**
     * Collects screen-view dimensions and fields from setScreenDimension and sendOtherDataStatus
     * until sendScreenView sends it and swaps in a fresh builder.
     */
    public ScreenViewBuilder screenBuilder;
    /**
     * Null when GoogleAnalytics could not supply a tracker; every send checks this before building
     * a hit.
     */
    public final Tracker tracker;

    public AnalyticsTracker(App app, Context context) {
        this.context = context;
        Tracker cached;
        // The tracker is created once and cached on the application.
        synchronized (app) {
            if (app.tracker == null) {
                GoogleAnalytics service = GoogleAnalytics.getInstance(context);
                app.googleAnalytics = service;
                if (service != null) {
                    // Queued hits are dispatched every 1800 seconds, since the GoogleAnalytics API
                    // takes this period in seconds.
                    service.setLocalDispatchPeriod(1800);
                }
                GoogleAnalytics component = app.googleAnalytics;
                Tracker created = null;
                if (component != null) {
                    synchronized (component) {
                        // Tracker settings come from the ga_global_tracker XML resource, and
                        // newTracker is called while holding the service's lock.
                        created = component.newTracker(R.xml.ga_global_tracker);
                    }
                }
                app.tracker = created;
            }
            cached = app.tracker;
        }
        this.tracker = cached;
        this.screenBuilder = new ScreenViewBuilder();
        this.eventBuilder = new EventBuilder();
    }

    public final String getResourceString(int resID) {
        return this.context.getString(resID);
    }

    /**
     * Joins the selected media names with "・" in a fixed order: contacts, images, videos, then the
     * not_include_sd note. The note appears only when images or videos are chosen and
     * includesSdCard is exactly false; null adds nothing. Example: (true, true, false, false)
     * gives the contacts label, the images label and the note, joined by two "・". (true, false,
     * false, false) gives only the contacts label, and all false gives "".
     */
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
        // A limit of -1 means every item is joined, so the "..." truncation text is never used.
        return CollectionsKt.joinToString(arrayList, "・", "", "", -1, "...", null);
    }

    /**
     * Builds a fresh builder, so dimensions queued by setItemDimension are neither sent nor
     * cleared; only the one dimension given here is attached.
     */
    public final void sendEventDetailed(int category, int event, String label, int number, String value) {
        Tracker tracker = this.tracker;
        if (tracker != null) {
            EventBuilder builder = new EventBuilder();
            builder.set("&ec", CategoryNames.getCategoryName(category));
            builder.set("&ea", UiTextResources.getDialogText(event));
            builder.set("&el", label);
            builder.setCustomDimension(CategoryNames.getDimensionIndex(number), value);
            tracker.send(builder.build());
        }
    }

    /**
     * Maps a known error message, compared by exact text with the error string resources, to a
     * fixed analytics label. Anything else, including a null message, returns fallback, or "" when
     * fallback is null.
     */
    public final String translateErrorMessage(String message, String fallback) {
        String result;
        if (Objects.equals(message, getResourceString(R.string.error_message_permission_denial))) {
            result = "パーミッション切れ";
        } else {
            result = Objects.equals(message, getResourceString(R.string.error_message_problem_occurred)) ? "その他" : Objects.equals(message, getResourceString(R.string.error_message_insufficient_battery)) ? "電池不足" : Objects.equals(message, getResourceString(R.string.error_message_token_expired)) ? "バックグラウンド認証エラー" : Objects.equals(message, getResourceString(R.string.error_message_over_limit_network_error)) ? "通信上限" : Objects.equals(message, getResourceString(R.string.error_message_insufficient_storage)) ? "ユーザ空き容量不足" : fallback == null ? "" : fallback;
        }
        return result;
    }

    /**
     * Same as sendEventDetailed without a dimension; the queued eventBuilder is left untouched.
     */
    public final void sendEventLabel(int category, int event, String label) {
        Tracker tracker = this.tracker;
        if (tracker != null) {
            EventBuilder builder = new EventBuilder();
            builder.set("&ec", CategoryNames.getCategoryName(category));
            builder.set("&ea", UiTextResources.getDialogText(event));
            builder.set("&el", label);
            tracker.send(builder.build());
        }
    }

    /**
     * Setting "&cd" on the tracker itself rather than on the hit keeps that screen name on the
     * tracker for later hits, including events.
     */
    public final void sendScreenView(int screenName) {
        Tracker tracker = this.tracker;
        if (tracker != null) {
            tracker.set("&cd", TransferLookups.getScreenTitle(screenName));
        }
        Tracker sameTracker = this.tracker;
        if (sameTracker != null) {
            sameTracker.send(this.screenBuilder.build());
        }
        // The reset happens even with no tracker, so queued screen dimensions never carry into a
        // later screen view.
        this.screenBuilder = new ScreenViewBuilder();
    }

    /**
     * Sends a bare screen view and leaves screenBuilder, with its queued dimensions, for the next
     * sendScreenView.
     */
    public final void sendScreenViewSimple(int screenName) {
        Tracker tracker = this.tracker;
        if (tracker != null) {
            tracker.set("&cd", TransferLookups.getScreenTitle(screenName));
        }
        Tracker sameTracker = this.tracker;
        if (sameTracker != null) {
            sameTracker.send(new ScreenViewBuilder().build());
        }
    }

    public final void sendItemEvent(int eventCategory, int event) {
        Tracker tracker = this.tracker;
        if (tracker != null) {
            // Uses the shared builder so dimensions set through setItemDimension go out with this
            // event.
            EventBuilder builder = this.eventBuilder;
            builder.set("&ec", CategoryNames.getCategoryName(eventCategory));
            builder.set("&ea", UiTextResources.getDialogText(event));
            tracker.send(builder.build());
        }
        // Replaced even when no tracker exists, so queued item dimensions are discarded either
        // way.
        this.eventBuilder = new EventBuilder();
    }

    public final void setScreenDimension(int number, String value) {
        // CategoryNames maps the caller's number to the analytics dimension index; setting the
        // same index twice before a send keeps the last value.
        this.screenBuilder.setCustomDimension(CategoryNames.getDimensionIndex(number), value);
    }

    public final void setItemDimension(int number, String value) {
        this.eventBuilder.setCustomDimension(CategoryNames.getDimensionIndex(number), value);
    }

    /**
     * Unlike the other event sends, the action is the given text used as is, and the label is
     * always empty.
     */
    public static void sendEventWithAction(AnalyticsTracker analyticsTracker, int category, String event) {
        Tracker tracker = analyticsTracker.tracker;
        if (tracker != null) {
            HitBuilder<EventBuilder> builder = new EventBuilder();
            builder.set("&ec", CategoryNames.getCategoryName(category));
            builder.set("&ea", event);
            builder.set("&el", "");
            tracker.send(builder.build());
        }
    }

    public static void sendEventDefault(AnalyticsTracker analyticsTracker, int category, int event) {
        analyticsTracker.sendEventLabel(category, event, "");
    }

    // The names callers use for the members above.
    // Screen views (int screen) = sendScreenView.
    public final void trackScreen(int screen) { sendScreenView(screen); }
    public final void sendScreen(int screen) { sendScreenView(screen); }
    public final void logScreen(int screen) { sendScreenView(screen); }
    public final void logPage(int screen) { sendScreenView(screen); }
    public final void logPageView(int screen) { sendScreenView(screen); }
    public final void sendPageView(int screen) { sendScreenView(screen); }
    public final void trackPage(int screen) { sendScreenView(screen); }
    public final void sendAction(int screen) { sendScreenView(screen); }
    /**
     * The argument types decide the effect: track(int) sends a screen view, track(int, int) sends
     * an event, and track(int, String) and track(int, long) queue item dimensions.
     */
    public final void track(int screen) { sendScreenView(screen); }
    public final void sendAnalytics(int screen) { sendScreenView(screen); }
    public final void endTry(int screen) { sendScreenView(screen); }
    public final void trackEvent(int screen) { sendScreenView(screen); }
    public final void trackAction(int screen) { sendScreenView(screen); }
    public final void sendEvent(int screen) { sendScreenView(screen); }
    public final void send(int screen) { sendScreenView(screen); }

    // Events (category, event): after item dimensions = sendItemEvent; otherwise sendEventDefault (empty label).
    public final void sendEvent(int category, int event) { sendItemEvent(category, event); }
    public final void logEvent(int category, int event) { sendItemEvent(category, event); }
    /**
     * These go through sendEventDefault with an empty label, so dimensions queued in eventBuilder
     * stay queued, unlike sendEvent and logEvent with two ints.
     */
    public final void track(int category, int event) { sendEventDefault(this, category, event); }
    public final void trackEvent(int category, int event) { sendEventDefault(this, category, event); }
    public final void sendAction(int category, int event) { sendEventDefault(this, category, event); }
    public final void logClick(int category, int event) { sendEventDefault(this, category, event); }
    /**
     * trackPage with two ints sends an event, whereas trackPage(int) sends a screen view.
     */
    public final void trackPage(int category, int event) { sendEventDefault(this, category, event); }
    public final void sendActionDetail(int category, int event) { sendEventDefault(this, category, event); }
    public static void sendEvent(AnalyticsTracker analyticsTracker, int category, int event) { sendEventDefault(analyticsTracker, category, event); }
    public final void trackEvent(int category, int event, String label) { sendEventLabel(category, event, label); }
    public final void logEventWithId(int category, int event, String label) { sendEventLabel(category, event, label); }
    public final void logEvent(int category, int event, String label, int number, String value) { sendEventDetailed(category, event, label, number, value); }

    // Dimensions (number, value): before an item event = setItemDimension, before a screen view = setScreenDimension.
    public final void track(int number, String value) { setItemDimension(number, value); }
    public final void putValue(int number, String value) { setItemDimension(number, value); }
    /**
     * These fill screenBuilder, which only sendScreenView consumes; a sendScreenViewSimple in
     * between leaves them waiting.
     */
    public final void setDimension(int number, String value) { setScreenDimension(number, value); }
    public final void putDimension(int number, String value) { setScreenDimension(number, value); }
    public final void init(int number, String value) { setScreenDimension(number, value); }
    public final void trackValue(int number, String value) { setScreenDimension(number, value); }
    public final void setParam(int number, String value) { setScreenDimension(number, value); }
    public final void setParameter(int number, String value) { setScreenDimension(number, value); }
    public final void setUserIdAndEndDate(int number, String value) { setScreenDimension(number, value); }
    // RestoringFragment's name (the restore size before its screen view).
    public final void trackScreen(int number, String value) { setScreenDimension(number, value); }
    public final void logEvent(int number, String value) { setScreenDimension(number, value); }
    // The deposit screens' names (DepositingFragment, DepositExtractingFragment).
    public final void setCustomDimension(int number, String value) { setScreenDimension(number, value); }
    public final void setProperty(int number, String value) { setScreenDimension(number, value); }
    /**
     * Sends an event with an empty label, not a dimension, even though it sits among the dimension
     * setters.
     */
    public final void trackTransferEvent(int category, int event) { sendEventDefault(this, category, event); }
    /** DepositConfirmationFragment: the deposit's start time (epoch millis) as a dimension. */
    public final void track(int number, long value) { setItemDimension(number, String.valueOf(value)); }

    // Labels: media selection = buildMediaTypeLabel, error label = translateErrorMessage.
    public final String formatSelection(boolean contacts, boolean images, boolean videos, Boolean includesSdCard) { return buildMediaTypeLabel(contacts, images, videos, includesSdCard); }
    public final String getDepositValue(boolean contacts, boolean images, boolean videos, Boolean includesSdCard) { return buildMediaTypeLabel(contacts, images, videos, includesSdCard); }
    public final String getTransferPeriod(String message, String fallback) { return translateErrorMessage(message, fallback); }
    public final String buildLabel(String message, String fallback) { return translateErrorMessage(message, fallback); }

    /**
     * Called by TransferOtherDataFragment before its screen view: it records which of the two other-data apps (mail, message) is present on that screen hit.
     */
    public final void sendOtherDataStatus(boolean mail, boolean message) {
        // The flags go into the pending screen hit as "true" or "false" under the fields mail and
        // message, and are cleared by the next sendScreenView.
        this.screenBuilder.set("mail", String.valueOf(mail));
        this.screenBuilder.set("message", String.valueOf(message));
    }
}
