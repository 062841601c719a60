/*
 * Posted on the bus when an error is logged: the error, and a cause that replaces the error's own
 * cause when it is not null.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;

public final class ErrorLogEvent {
    public final ErrorInfo errorInfo;
    public final String errorCause;

    public ErrorLogEvent(ErrorInfo errorInfo, String errorCause) {
        this.errorInfo = errorInfo;
        this.errorCause = errorCause;
    }
}
