// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationException
// (transport-runtime, not served by Maven Central): thrown when the event store cannot be locked or
// opened in time.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
