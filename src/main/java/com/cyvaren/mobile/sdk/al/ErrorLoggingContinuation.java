package com.cyvaren.mobile.sdk.al;

import bolts.Continuation;
import bolts.Task;

import com.cyvaren.mobile.sdk._internal.Logger;

/**
 * Passes the task through unchanged and only logs its error when the task is faulted.
 */
public class ErrorLoggingContinuation<T> implements Continuation<T, Task<T>> {
    private final String tag;

    public ErrorLoggingContinuation(String tag) {
        this.tag = tag;
    }

    @Override
    public Task<T> then(Task<T> task) {
        if (task.isFaulted()) {
            Logger.logError(this.tag, "Exception", task.getError());
        }
        return task;
    }
}
