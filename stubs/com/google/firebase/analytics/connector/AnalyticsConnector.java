// Stand-in for com.google.firebase.analytics.connector.AnalyticsConnector (firebase-measurement-
// connector, not served by Maven Central). The tree only names the type.
package com.google.firebase.analytics.connector;

public interface AnalyticsConnector {
}
