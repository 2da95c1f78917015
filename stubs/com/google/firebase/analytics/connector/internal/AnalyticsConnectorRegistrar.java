// Stand-in for com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
// (play-services-measurement-api, not served by Maven Central). Only the component-factory lambda
// body the tree calls; it hands back a connector that does nothing.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.ComponentContainer;

public class AnalyticsConnectorRegistrar {
    public static AnalyticsConnector _lambda$getComponents$0(ComponentContainer container) {
        // The container is never read; Firebase's factory takes the app, context and event
        // subscriber from it.
        return new AnalyticsConnector() {
        };
    }
}
