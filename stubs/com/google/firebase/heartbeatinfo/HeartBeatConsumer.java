// Stand-in for com.google.firebase.heartbeatinfo.HeartBeatConsumer (firebase-common, not served by
// Maven Central): a marker for SDKs that want heart beats sent. The tree only names the type.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatConsumer {
}
