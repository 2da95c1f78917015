// Stand-in for com.google.firebase.perf.util.StorageUnit (firebase-perf, not served by Maven
// Central): byte-size units. Only the members the tree calls.
package com.google.firebase.perf.util;

public enum StorageUnit {
    BYTES(1L);

    private final long numBytes;

    StorageUnit(long numBytes) {
        this.numBytes = numBytes;
    }

    public long toKilobytes(long value) {
        return value * numBytes / 1024L;
    }
}
