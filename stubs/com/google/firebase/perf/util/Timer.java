// Stand-in for com.google.firebase.perf.util.Timer (firebase-perf, not served by Maven Central):
// a wall-clock start time in microseconds plus a monotonic clock for durations. Only the members
// the tree calls.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public class Timer {
    private final long wallClockMicros;
    private final long highResTime;

    public Timer() {
        this.wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.highResTime = TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }

    public long getMicros() {
        return wallClockMicros;
    }

    public long getDurationMicros() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime()) - highResTime;
    }
}
