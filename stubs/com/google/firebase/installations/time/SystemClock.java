// Stand-in for com.google.firebase.installations.time.SystemClock (firebase-installations, not
// served by Maven Central): the wall clock singleton. Only the members the tree calls.
package com.google.firebase.installations.time;

public class SystemClock {
    private static SystemClock singleton;

    private SystemClock() {
    }

    public static SystemClock getInstance() {
        if (singleton == null) {
            singleton = new SystemClock();
        }
        return singleton;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
