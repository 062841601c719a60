/*
 * How long a request to an extraction server may take: a time in the given unit.
 */
package com.cyvaren.mobile.sdk.extract.server;

import java.util.concurrent.TimeUnit;

public class TimeOutParameters {
    private final long timeOut;
    private final TimeUnit unit;

    public TimeOutParameters(long timeOut, TimeUnit unit) {
        this.timeOut = timeOut;
        this.unit = unit;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public TimeUnit getUnit() {
        return unit;
    }
}
