// Stand-in for com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
// (firebase-crashlytics, not served by Maven Central): where Crashlytics sends its analytics events.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
