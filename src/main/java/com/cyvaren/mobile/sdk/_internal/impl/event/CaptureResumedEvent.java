/*
 * Signals that capture resumed and whether it was focused; toString gives the class name and flag
 * for logging.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class CaptureResumedEvent {

    public final boolean focused;

    public CaptureResumedEvent(boolean focused)
    {
        this.focused = focused;
    }

    public String toString()
    {
        return CaptureResumedEvent.class.getSimpleName() + ".  Focused: " + focused;
    }
}
