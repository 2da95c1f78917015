/*
 * Holds an Android Context and a lazy AnalyticsConnector provider, which ComponentFactory supplies
 * for kind 0, together with a map that starts empty.
 */
package app.component;

import android.content.Context;

import java.util.HashMap;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

public final class ComponentHolder {
    public final Context context;
    public final Provider<AnalyticsConnector> provider;
    /**
     * The map is raw-typed, so it accepts keys and values of any type.
     */
    public final HashMap instances = new HashMap();

    public ComponentHolder(Context context, Provider<AnalyticsConnector> provider) {
        this.context = context;
        this.provider = provider;
    }
}
