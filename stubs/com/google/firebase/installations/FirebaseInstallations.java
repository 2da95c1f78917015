// Stand-in for com.google.firebase.installations.FirebaseInstallations (firebase-installations, not served
// by Maven Central): hands out one installation id per process, made locally, through an already-complete Task.
package com.google.firebase.installations;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import java.util.UUID;
import java.util.concurrent.Executor;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        return new Task<String>() {
            public boolean isComplete() { return true; }
            public boolean isSuccessful() { return true; }
            public String getResult() { return id; }
            public Exception getException() { return null; }
            // The executor is ignored: the listener runs at once on the calling thread, not on
            // that executor as Play services does.
            public Task<String> addOnCompleteListener(Executor executor, OnCompleteListener<String> listener) {
                listener.onComplete(this);
                return this;
            }
            public Task<String> addOnFailureListener(Executor executor, OnFailureListener listener) { return this; }
        };
    }
}
