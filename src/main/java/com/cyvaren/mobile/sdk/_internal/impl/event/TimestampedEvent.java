/*
 * Base of the bus events that carry an object and the time it refers to.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public abstract class TimestampedEvent {
    public final Object value;
    public final long timestamp;

    protected TimestampedEvent(Object value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
