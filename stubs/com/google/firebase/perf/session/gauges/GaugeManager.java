// Stand-in for com.google.firebase.perf.session.gauges.GaugeManager (firebase-perf, not served by
// Maven Central): schedules the CPU and memory gauges and flushes their readings. Only the members
// the tree calls; nothing is collected or sent.
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.v1.ApplicationProcessState;

public class GaugeManager {

    /**
     * Sends the readings gathered so far for the session (private in firebase-perf, where the
     * scheduled flush lambda calls it).
     */
    public void syncFlush(String sessionId, ApplicationProcessState appState) {
    }

    /**
     * The shrunk build's name for one of the provider lambdas of GaugeManager's private
     * constructor (the gauge executor, CpuGaugeCollector or MemoryGaugeCollector); which one is
     * not known, so the name is kept. Supplies nothing here.
     */
    public static Object b() {
        return null;
    }
}
