/*
 * Passes null as the first TimestampedEvent argument, so only the timestamp is carried.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class TimestampEvent extends TimestampedEvent {

    public TimestampEvent(long timestamp)
    {
        super(null, timestamp);
    }
}
