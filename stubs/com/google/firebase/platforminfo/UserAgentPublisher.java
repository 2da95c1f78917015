// Stand-in for com.google.firebase.platforminfo.UserAgentPublisher (firebase-common, not served by
// Maven Central). The tree only names the type.
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
}
