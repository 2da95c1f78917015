// Stand-in for com.google.android.gms.analytics.Tracker (com.google.android.gms:play-services-analytics, not served
// by Maven Central). Only what app.device.AnalyticsTracker calls: set(key, value) and send(hit). A sent hit is the
// tracker's own fields merged with the hit's parameters, recorded in hits and sent nowhere.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    public final List<Map<String, String>> hits = new ArrayList<>();

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        hits.add(hit);
    }
}
