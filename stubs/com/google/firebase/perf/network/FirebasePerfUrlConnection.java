// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf, not served by Maven
// Central): nothing is measured here, so a connection is handed back as it is. Only the member the tree calls.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
