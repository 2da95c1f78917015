// Stand-in for com.google.firebase.FirebaseApp (firebase-common, not served by Maven Central):
// the Firebase app instance. Only the members the tree calls.
package com.google.firebase;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    public String getPersistenceKey() {
        // Fixed here; the library encodes the app's name and application id.
        return DEFAULT_APP_NAME;
    }
}
