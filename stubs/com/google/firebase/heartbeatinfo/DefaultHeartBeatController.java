// Stand-in for com.google.firebase.heartbeatinfo.DefaultHeartBeatController (firebase-common, not
// served by Maven Central): records which SDKs ran on which day. Only the constructor the tree
// calls; it keeps what it is given and records nothing.
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Set;

public class DefaultHeartBeatController {
    private final Context applicationContext;
    private final String persistenceKey;
    private final Set<HeartBeatConsumer> consumers;
    private final Provider<UserAgentPublisher> userAgentProvider;

    public DefaultHeartBeatController(Context context, String persistenceKey,
            Set<HeartBeatConsumer> consumers, Provider<UserAgentPublisher> userAgentProvider) {
        this.applicationContext = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
    }
}
