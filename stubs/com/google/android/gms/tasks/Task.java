// Stand-in for com.google.android.gms.tasks.Task (play-services-tasks, not served by Maven Central):
// the result of an asynchronous operation. Only the members the tree calls.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Passes a null executor; the library calls such a listener on the main thread.
        return addOnCompleteListener(null, listener);
    }
}
