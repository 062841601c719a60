package com.cyvaren.mobile.sdk._internal.impl.event;

/**
 * Sets the minimum time in milliseconds between two focusing rounds.
 */
public final class FocusIntervalEvent {
    public final int interval;

    public FocusIntervalEvent(int interval) {
        this.interval = interval;
    }
}
