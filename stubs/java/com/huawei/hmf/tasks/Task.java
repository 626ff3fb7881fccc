// Stand-in for com.huawei.hmf.tasks.Task (Huawei HMS SDK, not served by any registry).
// Written from the app's callers: an already finished result that reports success or its exception.
package com.huawei.hmf.tasks;

public class Task<TResult> {
    private final Exception exception;

    public Task(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** The task is already finished, so the listener is told at once. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
