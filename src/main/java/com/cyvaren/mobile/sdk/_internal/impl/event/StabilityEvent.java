/*
 * Carries an integer stability value; toString renders it after the class name for logging.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class StabilityEvent {

    public final int stability;

    public StabilityEvent(int stability)
    {
        this.stability  = stability;
    }

    public String toString()
    {
        return StabilityEvent.class.getSimpleName() + ".  Stability: " + stability;
    }
}
