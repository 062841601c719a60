package com.cyvaren.mobile.sdk.al;

import b.h_2;
import b.j;

import com.cyvaren.mobile.sdk._internal.SdkLog;

/**
 * Passes the task through unchanged and only logs its error when the z() check on the task holds.
 */
public class ErrorLoggingContinuation<T> implements h_2<T, j<T>> {
    private final String tag;

    public ErrorLoggingContinuation(String tag) {
        this.tag = tag;
    }

    @Override
    public j<T> then(j<T> task) {
        if (task.z()) {
            SdkLog.e(this.tag, "Exception", task.u());
        }
        return task;
    }
}
