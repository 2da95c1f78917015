// Stand-in for com.google.android.gms.tasks.OnFailureListener (play-services-tasks, not served by
// Maven Central): told when a Task fails.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
