// Stand-in for com.google.firebase.perf.logging.AndroidLogger (firebase-perf, not served by Maven
// Central): Firebase Performance's logcat logger. Only the members the tree calls.
package com.google.firebase.perf.logging;

import android.util.Log;

public class AndroidLogger {
    private static volatile AndroidLogger instance;

    public static AndroidLogger getInstance() {
        if (instance == null) {
            synchronized (AndroidLogger.class) {
                if (instance == null) {
                    instance = new AndroidLogger();
                }
            }
        }
        return instance;
    }

    public void warn(String msg) {
        // Always logs; Firebase Performance logs only when its logcat output is enabled.
        Log.w("FirebasePerformance", msg);
    }
}
