// Stand-in for com.google.firebase.perf.v1.AndroidMemoryReading (firebase-perf, not served by
// Maven Central; a protobuf-lite message there): one heap reading. Only the members the tree calls.
package com.google.firebase.perf.v1;

public final class AndroidMemoryReading {
    private long clientTimeUs;
    private int usedAppJavaHeapMemoryKb;

    private AndroidMemoryReading() {
    }

    public long getClientTimeUs() {
        return clientTimeUs;
    }

    public int getUsedAppJavaHeapMemoryKb() {
        return usedAppJavaHeapMemoryKb;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final AndroidMemoryReading instance = new AndroidMemoryReading();

        private Builder() {
        }

        public Builder setClientTimeUs(long value) {
            instance.clientTimeUs = value;
            return this;
        }

        public Builder setUsedAppJavaHeapMemoryKb(int value) {
            instance.usedAppJavaHeapMemoryKb = value;
            return this;
        }

        public AndroidMemoryReading build() {
            // Returns the builder's own reading, so a later setter changes it; protobuf-lite
            // builders copy before such a change.
            return instance;
        }
    }
}
