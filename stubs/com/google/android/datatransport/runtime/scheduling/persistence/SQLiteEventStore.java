// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
// (transport-runtime, not served by Maven Central): the SQLite store of pending events. Only the
// members the tree uses; PROTOBUF_ENCODING is private there.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.Encoding;

public class SQLiteEventStore {
    public static final Encoding PROTOBUF_ENCODING = Encoding.of("proto");

    public interface Function<T, U> {
        U apply(T input);
    }
}
