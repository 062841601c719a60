/*
 * Carries the auto-capture enabled and locked flags; the shorter constructors default missing
 * flags to false, so the no-argument form means disabled and unlocked.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

public final class AutoCaptureEvent {

    public final boolean enabled;
    public final boolean locked;

    public AutoCaptureEvent()
    {
        this(false, false);
    }

    public AutoCaptureEvent(boolean enabled)
    {
        this(enabled, false);
    }

    public AutoCaptureEvent(boolean enabled, boolean locked)
    {
        this.enabled = enabled;
        this.locked  = locked;
    }
}
