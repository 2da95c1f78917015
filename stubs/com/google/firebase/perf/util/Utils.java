// Stand-in for com.google.firebase.perf.util.Utils (firebase-perf, not served by Maven Central).
// Only the members the tree calls.
package com.google.firebase.perf.util;

public class Utils {
    public static int saturatedIntCast(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}
