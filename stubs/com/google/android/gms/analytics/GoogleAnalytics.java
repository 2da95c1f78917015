// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (com.google.android.gms:play-services-analytics,
// not served by Maven Central). Only what app.device.AnalyticsTracker calls: getInstance, setLocalDispatchPeriod and
// newTracker(configResId). Nothing is dispatched; trackers only record their hits (Tracker.hits).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public int localDispatchPeriod;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        this.localDispatchPeriod = dispatchPeriodInSeconds;
    }

    /** The tracker configuration resource is not read: the stand-in has no tracking id to send to. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
